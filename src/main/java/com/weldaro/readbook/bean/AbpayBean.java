/*
 * Read-only holder of six string fields, each with a getter. Nothing in the class assigns them, so
 * each stays null unless it is filled by reflection, for example by a JSON parser.
 */
package com.weldaro.readbook.bean;

public class AbpayBean {

    private String nonceStr;
    private String orderInfo;
    private String platform;
    private String prepayId;
    private String sign;
    private String timeStamp;

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}

package com.weldaro.readbook.config;

/**
 * Constants of the older screens; the values are those of the current Constants.
 */
public class AppConstant {

    public static final String WECHAT_APPID = Constants.WX_APP_ID;

    public static final String FOLDER_SHARE = Constants.FOLDER_HY_SHARE;
}

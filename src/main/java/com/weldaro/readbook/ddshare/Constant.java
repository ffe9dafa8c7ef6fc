package com.weldaro.readbook.ddshare;

/**
 * 钉钉登录: the sign-in code DingTalk returned to DDShareActivity, "" until one arrives.
 */
public class Constant {

    public static String ddCode = "";
}

/*
 * Groups six public string fields, among them an image, key, url and activity address, into one
 * serializable object.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;

/**
 * desc:咪咕
 */
public class MiGuBean  implements Serializable {

    public static final long serialVersionUID = -1883628200631511463L;

    public String miguSta;
    public String miguLib;
    public String img;
    public String key;
    public String url;
    public String activityAddr;

}

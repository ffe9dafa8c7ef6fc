/*
 * Groups a person's account, name, head image, class number, phone number, school name and class
 * info as serializable string fields.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;

public class PersonalInfoBean implements Serializable{
    private static final long serialVersionUID = -8372246712340933342L;

    public String account;

    public String name;

    public String headImg;

    public String classNumber;

    public String phoneNumber;

    public String schoolName;

    public String classInfo;
}

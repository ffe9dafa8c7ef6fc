/*
 * Serializable holder for a single string, newPortrait, with no other state.
 */
package com.weldaro.readbook.bean.teacher;

import java.io.Serializable;

public class UpHeadBean implements Serializable {

    private static final long serialVersionUID = -6531548009867142826L;
    public String newPortrait;
}

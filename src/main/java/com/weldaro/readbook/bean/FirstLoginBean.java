/*
 * Wraps a single jwt string in a serializable object.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;

public class FirstLoginBean implements Serializable {
    private static final long serialVersionUID = -6781846292013977821L;

    public String jwt;

}

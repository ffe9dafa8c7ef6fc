/*
 * Holds a jwt and a hasMobile string; toString prints both values in single quotes.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;

public class WexinLoginBean implements Serializable {
    private static final long serialVersionUID = 769285999067302497L;

    public String jwt;
    public String hasMobile;


    @Override
    public String toString() {
        return "WexinLoginBean{" +
                "jwt='" + jwt + '\'' +
                ", hasMobile='" + hasMobile + '\'' +
                '}';
    }
}

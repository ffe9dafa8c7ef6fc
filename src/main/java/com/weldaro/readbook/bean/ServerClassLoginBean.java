/*
 * Wraps a gradeId string; toString prints it under the label ServerModel on an indented line.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;

public class ServerClassLoginBean implements Serializable{
    private static final long serialVersionUID = -809863847588532061L;

    /**
     * gradeId : 11068590
     */

    public String gradeId;

    @Override
    public String toString() {
        return "ServerModel{" +
                "\n\tgradeId='" + gradeId + '\'' +
                "\n}";
    }
}

/*
 * Holds a profile: id and productionAmt as ints, plus name, grade, class, school and head image
 * strings. A nested StudentInfoBean separately carries name, class, school and head image.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;

public class ServerPersonInfoBean implements Serializable {
    private static final long serialVersionUID = -2238639653220362940L;

    /**
     * id : 118
     * gradeName : 小一
     * productionAmt : 0
     * className : 小一
     */

    public int id;
    public String gradeName;
    public int productionAmt;
    public String name;
    public String className;
    public String schoolName;
    public String headImg;


    /**
     * StudentInfoBean is static and not tied to an outer instance, so it can be created on its
     * own.
     */
    public static class StudentInfoBean implements Serializable {
        private static final long serialVersionUID = 2649699756042051507L;
        /**
         * className : WS 001 班
         */

        public String name;
        public String className;
        public String schoolName;
        public String headImg;
    }
}

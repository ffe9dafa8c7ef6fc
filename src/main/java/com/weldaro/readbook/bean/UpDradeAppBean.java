/*
 * Describes an app update with two pairs of version and url: one at the top level with a desc, and
 * one inside latest.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;

public class UpDradeAppBean  implements Serializable {
    public static final long serialVersionUID = 1611699187387766139L;

    /**
     * desc :
     * version : 1.01.01
     * url :
     */

    public LatestBean latest;
    public String desc;
    public String version;
    public String url;

    public static class LatestBean implements Serializable {
        private static final long serialVersionUID = -6762499520930172074L;
        /**
         * version : 1.12.9
         */

        public String url;
        public String version;
    }
}

/*
 * Holds growth data: a types object with coRead and task counters, plus a list of entries with id,
 * title, type, creation time and link.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class GrowthBean  implements Serializable{


    /**
     * types : {"coRead":0,"task":0}
     */

    public Growthtype types;
    public List<Growthcontent> growth;

    public static class Growthtype  implements Serializable{
        /**
         * coRead : 0
         * task : 0
         */

        public String coRead;
        public String task;
    }

    public static class Growthcontent  implements Serializable{
        /**
         * id : 148
         * title : 魔术的两把剪刀
         * type : share
         * createdAt : 2020-06-20 13:24:13
         * link :
         */

        public String id;
        public String title;
        public String type;
        public String createdAt;
        public String link;
    }
}

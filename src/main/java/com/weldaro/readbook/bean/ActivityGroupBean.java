package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the fields. Adding or renaming a field
 * changes it.
 */
public class ActivityGroupBean  implements Serializable{


    /**
     * grpId : 6052
     * grpName : 4444
     * grpBk : null
     * startTime : 20-06-24 13:00:00
     * endTime : 20-06-24 14:00:00
     * part : 4
     * purchased : 0
     * title :
     * shrTitle : 系列4将分享
     * shrDesc : desc of share activity
     * goodsId : 232
     */

    public List<GroupsBean> groups;

    public static class GroupsBean  implements Serializable{
        public String grpId;
        public String grpName;
        public String grpBk;
        public String startTime;
        public String endTime;
        /**
         * part and purchased stay strings, such as "4" and "0" in the sample.
         */
        public String part;
        public String purchased;
        public String title;
        public String shrTitle;
        public String shrDesc;
        public String shrIcon;
        public String link;
        public String goodsId;
    }
}

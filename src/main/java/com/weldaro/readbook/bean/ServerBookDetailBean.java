/*
 * Describes one book: identity and display strings, an int bookLevel, and status flags kept as
 * strings. It also holds four nested objects: readInfo for a reading user, radio with names and
 * play counts, activity with a link, and task with two int flags. Any of the nested objects can be
 * null, so each needs a null check before its fields are read.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;

public class ServerBookDetailBean implements Serializable {


    public static final long serialVersionUID = 7417685511298662777L;
    /**
     * tagName : 唱歌与唱戏
     * bookName : 你是耳朵的耳朵
     * bookId : 1766
     * bookPicture : 8b9584b5-7a6c-47d7-ac8d-b685c148192c
     * bookLevel : 3
     * description : 一段耳朵与耳机的奇妙旅程。
     * bookPdf : af19a15a-126e-4604-8652-5cfb1f3c6958
     * hasQuestion : 是
     * subStatus : 5
     * objStatus : 0
     * isRead : 0
     * isCollection : 0
     * epub : 394d03e704b1f0eb
     * readInfo : {"id":"0","name":"","amt":0,"role":0} //最新点读用户信息
     * radio  点读本参加活动需添加里面的信息
     * link  link不为空需要显示邀请标识  为空不需要显示标识
     */

    public String tagName;
    public String bookName;
    public String bookId;
    public String bookWriter;
    public String bookPicture;
    /**
     * bookLevel is the only int at this level; subStatus, objStatus, isRead and isCollection stay
     * strings, as in the sample values 5 and 0.
     */
    public int bookLevel;
    public String description;
    public String bookPdf;
    public String hasQuestion;
    public String subStatus;
    public String objStatus;
    public String isRead;
    public String isCollection;
    public String epub;
    public ReadInfoBean readInfo;
    public RadioBean radio;
    public String bookPress;
    public ActivityBean activity;
    public TaskBean task;


    /**
     * hasTask and expire are primitive ints, so a new instance reads 0 for both until they are
     * set.
     */
    public static class TaskBean  implements Serializable{
        public int hasTask;
        public int expire;
    }

    public static class ActivityBean  implements Serializable{
        public String link;
    }

    /**
     * id, amt and role are ints, matching the sample readInfo where each is 0; name stays a string
     * and may be empty.
     */
    public static class ReadInfoBean implements Serializable {
        /**
         * id : 0
         * name :
         * amt : 0
         * role : 0
         */

        public int id;
        public String name;
        public int amt;
        public int role;
    }

    /**
     * amt and playAmt are separate int counters next to the string name, link, className and
     * grpName.
     */
    public static class RadioBean  implements Serializable {
        private static final long serialVersionUID = -8544417538765553384L;
        /**
         * name : 允许孩子打开电视吗？
         * link : http://example.com
         * className : WS 001 班
         * amt : 33
         */

        public String name;
        public String link;
        public String className;
        public String grpName;
        public int amt;
        public int playAmt;
    }
}

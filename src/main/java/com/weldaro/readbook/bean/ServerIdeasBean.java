/*
 * Holds a list of shared posts. Each SharesBean carries text, times, ids, counters, and an author
 * in UserBean. It also holds school and class blocks, an image list, an optional book, a wx
 * forwarding block, praise state, activity info and a DataBean of question and answer media. Every
 * field is public and unguarded, so nested objects and the image list may be null.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class ServerIdeasBean implements Serializable {


    public static final long serialVersionUID = 1411218785097223082L;

    public List<SharesBean> shares;


    public static class SharesBean implements Serializable {
        public static final long serialVersionUID = -6987205910361588521L;
        /**
         * id : 5
         * role : Student
         * collectionId : 557
         * gradeClass : {"name":"WS 001 班"}
         * time : 2017.11.21
         * text : [坏笑]ct[困]
         * image : ddd
         * audio :
         * commentAmount : 7
         * action : null
         */

        public String id;
        /**
         * Three time-like strings, time, shareTime and createdAt, sit side by side; each is read
         * on its own, and no conversion between them exists here.
         */
        public String text;
        public String time;
        public String title;
        public String shareTime;
        public String createdAt;
        public int collectionId;//代表分享书本的ID，如果为非书本里的只有id和collectionId字段
        public String audio;
        /**
         * commentAmount and praiseAmount are primitive ints, so a new instance reads 0 for both
         * until they are set.
         */
        public int commentAmount;
        public UserBean user;
        public SchoolBean school;
        public GradeClassBean gradeClass;
        /**
         * image is a list of strings, so a post can hold several images or none.
         */
        public List<String> image;
        public BookBean book;//日签分享的类型
        public TransPondBean wx;//转发到微信的数据如需转发需显示箭头
        public String praised;//代表是否点赞 0为没点赞 1为点赞
        public int praiseAmount;//记录点赞数量
        /**
         * isSelected is a plain boolean that starts false.
         */
        public boolean isSelected;
        public String activityName;//学生如果参与活动，表示那一类的Id
        public String activityLink;//学生参加活动的link
        public String role;//当老师发表自己的见解role可能为空
        public String is_sub;//记录老师是否关注该学生
        public String tag;//老师发表自己见解时tag可能存在 tag不为空时需用该字段

        /**
         * myPraise and totalPraise are int counters kept apart from the praised string and
         * praiseAmount; updating one pair leaves the other unchanged.
         */
        public int myPraise;
        public int totalPraise;
        public String creationType;
        public String creation;
        public String groupName;
        public String resId;
        public DataBean data;
        public String contentId;
        /**
         * shrType is an int, unlike the string creationType.
         */
        public int shrType;

        /**
         * DataBean keeps question text and image, answer text and url, and a resource string.
         * resType, ansType, voiceTime and count are ints that default to 0.
         */
        public static class DataBean implements Serializable{
            public static final long serialVersionUID = 4954410296263938772L;

            public String qus;
            public String qusImg;
            public String ansText;
            public String res;
            public String ansUrl;
            public int resType;
            public int ansType;
            public int voiceTime;
            public String url;
            public int count;
        }

        /**
         * BookBean reuses DataBean's serialVersionUID value; as separate classes they still
         * serialize independently.
         */
        public static class BookBean implements Serializable {
            public static final long serialVersionUID = 4954410296263938772L;
            public String id;
            public String name;
            public String img;
            public String bookWriter;
        }

        public static class UserBean implements Serializable {

            public static final long serialVersionUID = 8052546139592865083L;

            public String name;
            public String img;
            public String id;
            public String className;
            public String school;
            /**
             * isMine is an int flag, not a boolean, so callers compare it with a number.
             */
            public int isMine;
        }

        public static class SchoolBean implements Serializable {
            public static final long serialVersionUID = -810312146735972852L;

            public String name;
        }

        public static class GradeClassBean implements Serializable {
            public static final long serialVersionUID = -8790005944715826156L;
            /**
             * name : WS 001 班
             */

            public String name;
        }

        /**
         * TransPondBean groups title, icon, desc and url for the wx forwarding block; its
         * serialVersionUID is private while the other nested types declare theirs public.
         */
        public static class TransPondBean implements Serializable {
            private static final long serialVersionUID = -6932164759663069755L;
            /**
             * title : 蓝月亮科学探索计划—未来宇航员课程
             * icon : http:///resource/uploads/21fc44ae-4128-41dd-8009-1258d5fd08fa.gif
             * desc : 我的想法测试，我的想法测试，我的想法测试······
             * url : https://www.taobao.com
             */

            public String title;
            public String icon;
            public String desc;
            public String url;
        }
    }
}

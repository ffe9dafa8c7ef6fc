/*
 * Holds a list of comments. Each has id, role, text, audio, group_statues, creation time, a user,
 * an optional parent comment and an isSelected flag. The parent comment carries id, role, text,
 * time and its own user, without audio or group_statues.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class declares no serialVersionUID. Java then computes one from the class's structure,
 * so adding or removing a member changes it and makes previously serialized data unreadable.
 */
public class ShareCommentsBean  implements Serializable{


    public List<CommentsBean> comments;

    public static class CommentsBean implements Serializable {
        private static final long serialVersionUID = -8174203140436246039L;
        /**
         * id : 2
         * role : Teacher
         * text : 老师说：[微笑][微笑]你以前的点读，老师都点赞了，这样子的想法，老师还是第一次看到，CT[微笑][微笑]
         * audio :
         * group_statues : 0
         * created : 2017-11-01 01:22:14
         * isSelected : true
         */

        public String id;
        public String role;
        public String text;
        public String audio;
        public String group_statues;
        public String created;
        public UserBean user;
        public ParentCommentBean parentComment;
        /**
         * isSelected is a plain boolean that starts false for every new comment.
         */
        public boolean isSelected;


        public static class UserBean  implements Serializable {
            private static final long serialVersionUID = 162108408012360368L;
            /**
             * id : 31
             * className : WS 001 班
             * img : https://default-image.path/study-group-default-image.png
             */

            public String id;
            public String name;
            public String schoolName;
            public String className;
            public String img;
        }

        /**
         * ParentCommentBean has no audio or group_statues, so those values can't be read from a
         * parent comment.
         */
        public static class ParentCommentBean implements Serializable {
            private static final long serialVersionUID = -3331804200564263984L;
            /**
             * id : 2
             * role : Teacher
             * text : 老师说：[微笑][微笑]你以前的点读，老师都点赞了，这样子的想法，老师还是第一次看到，CT[微笑][微笑]
             * created : 2017-11-01 01:22:14
             */

            public String id;
            public String role;
            public String text;
            public String created;
            public  UserBeanX user;


            /**
             * UserBeanX has the same five fields as UserBean but is a separate type, so moving a
             * user between the two needs a field-by-field copy.
             */
            public static class UserBeanX  implements Serializable {
                private static final long serialVersionUID = -358239323328050836L;
                /**
                 * id : 31
                 * className : WS 001 班
                 * img : https://default-image.path/study-group-default-image.png
                 */

                public String id;
                public String name;
                public String schoolName;
                public String className;
                public String img;
            }
        }
    }
}

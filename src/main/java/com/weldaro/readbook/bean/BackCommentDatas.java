/*
 * Holds one comment record as nested serializable data. The outer object wraps a single row with
 * the comment's text, audio, status and creation time. The row also carries the posting student
 * and a parentComment block, which has its own text and a smaller student record with only name
 * and image. All members are public fields with no logic, so callers must null-check each nested
 * object before reading through it.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;

public class BackCommentDatas  implements Serializable{
    /**
     * A fixed serialVersionUID lets stored or passed instances deserialize after the class is
     * recompiled, as long as field changes stay compatible.
     */
    private static final long serialVersionUID = 7821040128718119061L;

    public RowBean row;

    public static class RowBean implements Serializable {
        private static final long serialVersionUID = -7654245663919208007L;
        /**
         * id : 16308
         * text : [掌声][掌声]
         * audio :
         * group_statues : 0
         * created : 2017-12-04 23:12:36
         */

        public String id;
        public String text;
        public String audio;
        /**
         * group_statues is text, as in the sample "0", so callers compare it as a string, not a
         * number.
         */
        public String group_statues;
        public String created;
        public StudentBean student;
        public ParentCommentBean parentComment;

        public static class StudentBean implements Serializable {
            private static final long serialVersionUID = -4808932330890400090L;
            /**
             * className : 小一
             */

            public String name;
            public String img;
            public String sid;
            public String className;
            public String schoolName;
        }

        public static class ParentCommentBean implements Serializable {
            private static final long serialVersionUID = 6882728969933033639L;
            /**
             * text : [掌声]我测试来着~~~~~
             */

            public String text;
            public StudentBeanX student;

            public static class StudentBeanX implements Serializable {
                private static final long serialVersionUID = -5018200833941382394L;

                public String name;
                public String img;
            }
        }
    }
}

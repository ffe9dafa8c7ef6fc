/*
 * Holds a list of tasks, each with its times, a completion rate kept as a string, the class it
 * belongs to, a book and an id.
 */
package com.weldaro.readbook.bean.teacher;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//教师任务列表bean
public class TeacherTaskBean implements Serializable {

    public static final long serialVersionUID = -4525852793595405921L;

    public List<TasksBean> tasks;

    public static class TasksBean implements Serializable {

        private static final long serialVersionUID = -7721684784314405475L;

        public String createTime;
        public String completeRate;
        /**
         * Maps the JSON key "class" onto this field, because class is a reserved word in Java and
         * cannot be a field name.
         */
        @SerializedName("class")
        public ClassBean classX;
        public String yearMonth;
        public String completeTime;
        /**
         * The book type is declared inside ClassBean, but here it is the task's own field and not
         * a member of the class object.
         */
        public ClassBean.BookBean book;
        public int id;

        public static class ClassBean implements Serializable {
            private static final long serialVersionUID = -2844473527044635047L;

            public int id;
            public String name;

            public static class BookBean implements Serializable {
                private static final long serialVersionUID = -4663094218305435581L;

                public String img;
                public int id;
                public String name;
                public String writer;
            }
        }
    }
}

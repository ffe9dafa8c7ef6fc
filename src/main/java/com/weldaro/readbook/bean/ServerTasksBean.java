/*
 * Holds a list of tasks. Each TasksBean has ids for class, teacher, book and student, and a nested
 * BookBean with press, name, writer, level, file and picture strings. It also has times, day
 * counters and a state object with check, read, object, subject and finished flags. The state type
 * is declared inside BookBean, so the task's state field refers to it as BookBean.StateBean.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class ServerTasksBean  implements Serializable {
    private static final long serialVersionUID = -1866534784710547397L;


    /**
     * tasks : [{"id":"91","online_grades_gid":"11011065","teacher_id":"11011082","online_books_bid":"1275","book":{"bid":"1275","book_press":"文化发展出版社","book_name":"红包","book_writer":"《红包》编写组","book_level":"3","book_pdf":"a7e72626-9ab4-4363-a9fc-b595a5f59126","book_picture":"0712407e-49e1-4d3a-b1e4-87254f7533eb","book_pages":"23","book_time":"","have_question":"是","status":"1","create_time":"2017-10-23 17:22:55","is_hot":"关于人文点读","desc":""},"tag_kinds":"3","status":"1","task_type":"常规","end_time":"2017-10-20 02:59:00","create_time":"2017-10-20 18:33:01","complete_time":"2017-12-01 15:10:06","rest_day":0,"total_day":0,"online_students_sid":"11011072","tag_kind2":"0","state":{"check":"1","read":"0","object":"0","subject":"1","finished":"0"},"rate":"10%","complete_day":"0","score":null,"helper":"","overTime":"is_over"}]
     */

    public List<TasksBean> tasks;

    public static class TasksBean  implements Serializable{
        private static final long serialVersionUID = -4217468229381220594L;
        /**
         * id : 91
         * online_grades_gid : 11011065
         * teacher_id : 11011082
         * online_books_bid : 1275
         * book : {"bid":"1275","book_press":"文化发展出版社","book_name":"红包","book_writer":"《红包》编写组","book_level":"3","book_pdf":"a7e72626-9ab4-4363-a9fc-b595a5f59126","book_picture":"0712407e-49e1-4d3a-b1e4-87254f7533eb","book_pages":"23","book_time":"","have_question":"是","status":"1","create_time":"2017-10-23 17:22:55","is_hot":"关于人文点读","desc":""}
         * tag_kinds : 3
         * status : 1
         * task_type : 常规
         * end_time : 2017-10-20 02:59:00
         * create_time : 2017-10-20 18:33:01
         * complete_time : 2017-12-01 15:10:06
         * rest_day : 0
         * total_day : 0
         * online_students_sid : 11011072
         * tag_kind2 : 0
         * state : {"check":"1","read":"0","object":"0","subject":"1","finished":"0"}
         * rate : 10%
         * complete_day : 0
         * score : null
         * helper :
         * overTime : is_over
         */

        public String id;
        public String online_grades_gid;
        public String teacher_id;
        /**
         * online_books_bid and the nested book's bid hold the same id in the sample, 1275. They
         * are separate fields, so updating one leaves the other unchanged.
         */
        public String online_books_bid;
        public BookBean book;
        public String tag_kinds;
        public String status;
        public String task_type;
        /**
         * end_time, create_time and complete_time are strings in the form 2017-10-20 02:59:00 and
         * need parsing before any date comparison.
         */
        public String end_time;
        public String create_time;
        public String complete_time;
        /**
         * rest_day and total_day are primitive ints, so a new task reads 0 days until they are
         * set.
         */
        public int rest_day;
        public int total_day;
        public String online_students_sid;
        public String tag_kind2;
        /**
         * Moving StateBean out of BookBean changes this field's declared type and every reference
         * to BookBean.StateBean.
         */
        public BookBean.StateBean state;
        /**
         * rate includes a percent sign, as in "10%", so the sign must be stripped before parsing
         * it as a number.
         */
        public String rate;
        /**
         * complete_day stays a string, unlike the int rest_day and total_day.
         */
        public String complete_day;
        public String helper;
        /**
         * group_statues, link and banner sit next to the sample fields; the sample JSON has no
         * values for them.
         */
        public String group_statues;
        public String link;
        public String banner;
        /**
         * overTime holds text such as "is_over", not a boolean.
         */
        public String overTime;


        /**
         * have_question and desc are declared before the sample comment but belong to the same
         * book block as the fields after it.
         */
        public static class BookBean  implements Serializable{
            private static final long serialVersionUID = -1686756928637072224L;

            public String have_question;

            public String desc;
            /**
             * bid : 1275
             * book_press : 文化发展出版社
             * book_name : 红包
             * book_writer : 《红包》编写组
             * book_level : 3
             * book_pdf : a7e72626-9ab4-4363-a9fc-b595a5f59126
             * book_picture : 0712407e-49e1-4d3a-b1e4-87254f7533eb
             * book_pages : 23
             * book_time :
             * have_question : 是
             * status : 1
             * create_time : 2017-10-23 17:22:55
             * is_hot : 关于人文点读
             * desc :
             */

            public String bid;
            public String book_press;
            public String book_name;
            public String book_writer;
            /**
             * book_level and book_pages stay strings here, such as "3" and "23", while
             * ServerBookDetailBean keeps its level as an int.
             */
            public String book_level;
            public String book_pdf;
            public String book_picture;
            public String book_pages;
            public String book_time;
            public String status;
            public String create_time;
            public String is_hot	;


            /**
             * The five flags are strings such as "0" and "1", so checks on them must compare text.
             */
            public static class StateBean implements Serializable{
                private static final long serialVersionUID = 1914405122754002563L;
                /**
                 * check : 1
                 * read : 0
                 * object : 0
                 * subject : 1
                 * finished : 0
                 */

                public String check;
                public String read;
                public String object;
                public String subject;
                public String finished;
            }
        }
    }
}

/*
 * Holds per-student task entries for a class. Each entry has sid, student name, head image, bid, a
 * finish flag, group_statues and a nested score.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class ServerManagerBean implements Serializable {


    public static final long serialVersionUID = 4813887511476308693L;

    public List<ClassTasksBean> classTasks;


    public static class ClassTasksBean implements Serializable {
        public static final long serialVersionUID = -7831507635418264085L;
        public String sid;
        /**
         * finish : 1
         * score : {"subject":0.0,"read":1.3333333333333333,"total":1,"object":0}
         * bid : 89
         * group_statues : 0
         */

        public String finish;
        public String studentName;
        public ScoreBean score;
        public String headImg;
        public String bid;
        public String group_statues;

        /**
         * All four score parts are strings. The sample read value 1.3333333333333333 needs
         * Double.parseDouble. Likewise, subject "0.0" fails Integer.parseInt, while total "1"
         * parses either way.
         */
        public static class ScoreBean implements Serializable {
            public static final long serialVersionUID = -5232279379000009509L;
            /**
             * subject : 0.0
             * read : 1.3333333333333333
             * total : 1
             * object : 0
             */

            public String subject;
            public String read;
            public String total;
            public String object;
        }
    }
}

/*
 * Holds a list of open questions. Each has id, question text, ans_type, quesPic and book name. An
 * answer object carries voice time, voice url, text, head image and student name.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class ServerSubQuesBean implements Serializable{
    private static final long serialVersionUID = -1686841364331879632L;

    public List<SubjectsBean> subjects;

    public static class SubjectsBean implements Serializable {
        private static final long serialVersionUID = 3406898883320913642L;
        /**
         * id : 2
         * zhuguan_question : 萌芽阶段主要发生了怎样的变化？
         * ans_type : text
         * quesPic :
         * book_name : 大树是什么时候长高的
         */

        public String id;
        public String zhuguan_question;
        /**
         * ans_type is text such as "text", so answer kinds are told apart by string comparison.
         */
        public String ans_type;
        public String quesPic;
        public String book_name;
        public AnswerBean answer;

        public static class AnswerBean implements Serializable {
            private static final long serialVersionUID = -1375389619657261943L;
            /**
             * voice_time : 0
             * voice_url :
             * desc : 老幼皆含笑，无手不方张。孩子逐日长，大树随岁成。万般不动手，万事不得成。
             * headimg : https://default-image.path/study-group-default-image.png
             */

            public String voice_time;
            public String voice_url;
            public String desc;
            public String headimg;
            public String student_name;
        }
    }
}

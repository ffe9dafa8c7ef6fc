/*
 * Holds a list of four-option questions. Each has option texts answerA to answerD and a
 * right_answer letter. It also has the book name, creation time, status, book id, role and answer.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class ServerObjQuesBean implements Serializable {

    private static final long serialVersionUID = -269610656282930853L;
    /**
     * objects : [{"qid":"13","question":"听觉的主要器官是什么？","answerA":"耳朵","answerB":"鼻子","answerC":"嘴","answerD":"眼睛","right_answer":"A","book_name":"听觉","create_time":"2017-11-24 16:10:35","status":"1","online_books_bid":"136","role":"","answer":""}]
     */

    public List<ObjectsBean> objects;

    public static class ObjectsBean implements Serializable {
        private static final long serialVersionUID = 3377992414498209084L;
        /**
         * qid : 13
         * question : 听觉的主要器官是什么？
         * answerA : 耳朵
         * answerB : 鼻子
         * answerC : 嘴
         * answerD : 眼睛
         * right_answer : A
         * book_name : 听觉
         * create_time : 2017-11-24 16:10:35
         * status : 1
         * online_books_bid : 136
         * role :
         * answer :
         */

        public String qid;
        public String question;
        public String answerA;
        public String answerB;
        public String answerC;
        public String answerD;
        /**
         * right_answer is a letter such as "A", so checking a choice maps the letter to answerA
         * through answerD.
         */
        public String right_answer;
        public String book_name;
        public String create_time;
        public String status;
        public String online_books_bid;
        public String role;
        /**
         * answer is empty in the sample, so a blank string is a normal value here.
         */
        public String answer	;
        /**
         * Lists all thirteen fields in declaration order, each in single quotes; a null field
         * prints as 'null'.
         */
        @Override
        public String toString() {
            return "ObjectsBean{" +
                    "qid='" + qid + '\'' +
                    ", question='" + question + '\'' +
                    ", answerA='" + answerA + '\'' +
                    ", answerB='" + answerB + '\'' +
                    ", answerC='" + answerC + '\'' +
                    ", answerD='" + answerD + '\'' +
                    ", right_answer='" + right_answer + '\'' +
                    ", book_name='" + book_name + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", status='" + status + '\'' +
                    ", online_books_bid='" + online_books_bid + '\'' +
                    ", role='" + role + '\'' +
                    ", answer='" + answer + '\'' +
                    '}';
        }
    }
}

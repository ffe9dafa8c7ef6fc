/*
 * Carries a list of questions under data.questions, each holding an id and question text but no
 * answer. Every level is a plain field left null until assigned, so check the wrapper and the list
 * before iterating.
 */
package com.weldaro.readbook.bean.settings;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class CommonQuestionsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<QuestionsBean> questions;

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public static class QuestionsBean {

            private int id;
            private String question;

            public int getId() {
                return id;
            }

            public String getQuestion() {
                return question;
            }
        }
    }
}

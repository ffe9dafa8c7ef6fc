/*
 * Carries one question with its answer text, nested as data then question. Each level is a
 * separate field that stays null until assigned, so getData() and getQuestion() must both be
 * non-null before the answer can be read.
 */
package com.weldaro.readbook.bean.settings;

import com.weldaro.readbook.base.BaseBean;

public class CommonQuestionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private QuestionBean question;

        public QuestionBean getQuestion() {
            return question;
        }

        public static class QuestionBean {

            private String answer;
            private String question;

            public String getAnswer() {
                return answer;
            }

            public String getQuestion() {
                return question;
            }
        }
    }
}

/*
 * Models a nested result: a DataBean with a list of ClassTasksBean entries. Each entry holds a
 * bid, a student id and name, a head image, a finish int and a ScoreBean of four int scores. Only
 * getters exist, so each field keeps whatever value code outside this class stored in it, and
 * nested objects that are never assigned stay null.
 */
package com.weldaro.readbook.bean.task;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class ClassTaskBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ClassTasksBean> classTasks;

        public List<ClassTasksBean> getClassTasks() {
            return classTasks;
        }

        public static class ClassTasksBean {

            private String bid;
            /**
             * Kept as an int rather than a boolean, so any test for zero or nonzero, or comparison
             * with a value, is up to the caller.
             */
            private int finish;
            private String headImg;
            private ScoreBean score;
            private int sid;
            private String studentName;

            public String getBid() {
                return bid;
            }

            public int getFinish() {
                return finish;
            }

            public String getHeadImg() {
                return headImg;
            }

            public ScoreBean getScore() {
                return score;
            }

            public int getSid() {
                return sid;
            }

            public String getStudentName() {
                return studentName;
            }

            /**
             * total is a separate field, not computed from object, read and subject, so nothing
             * here makes it equal their sum.
             */
            public static class ScoreBean {

                private int object;
                private int read;
                private int subject;
                private int total;

                public int getObject() {
                    return object;
                }

                public int getRead() {
                    return read;
                }

                public int getSubject() {
                    return subject;
                }

                public int getTotal() {
                    return total;
                }
            }
        }
    }
}

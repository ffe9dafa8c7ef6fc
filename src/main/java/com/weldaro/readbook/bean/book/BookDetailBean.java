/*
 * Models a book detail response: BaseBean is extended with a data payload whose nested classes
 * describe the book, an activity link, an AI book match, a radio entry, recommended book ids and a
 * task. Everything is read-only and no constructor or setter assigns anything, so values arrive
 * reflectively. Missing objects read null and missing ints read 0. Callers must null-check data
 * and each nested object before chaining getters.
 */
package com.weldaro.readbook.bean.book;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class BookDetailBean extends BaseBean {

    private DataBean data;

    /**
     * Returns null when no payload was filled, so check it before reaching into DataBean.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ActivityBean activity;
        private AiBookBean aiBook;
        private int bookId;
        private String bookName;
        private String bookPicture;
        private String bookWriter;
        private String description;
        private String epub;
        /**
         * isHtml, objStatus and subStatus are ints rather than booleans, so callers compare them
         * against numbers, and each reads 0 when absent.
         */
        private int isHtml;
        private int objStatus;
        private RadioBean radio;
        /**
         * Null or empty when there are no recommendations. Each element carries only an id, so it
         * has no name or cover of its own.
         */
        private List<RecommendBooksBean> recommendBooks;
        private int subStatus;
        private TaskBean task;

        public ActivityBean getActivity() {
            return activity;
        }

        public AiBookBean getAiBook() {
            return aiBook;
        }

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookPicture() {
            return bookPicture;
        }

        public String getBookWriter() {
            return bookWriter;
        }

        public String getDescription() {
            return description;
        }

        public String getEpub() {
            return epub;
        }

        public int getIsHtml() {
            return isHtml;
        }

        public int getObjStatus() {
            return objStatus;
        }

        public RadioBean getRadio() {
            return radio;
        }

        public List<RecommendBooksBean> getRecommendBooks() {
            return recommendBooks;
        }

        public int getSubStatus() {
            return subStatus;
        }

        public TaskBean getTask() {
            return task;
        }

        public static class ActivityBean {

            private String link;

            public String getLink() {
                return link;
            }
        }

        public static class AiBookBean {

            /**
             * similarity is an int here, whereas BookDetailOnlineBean's AI match uses a String
             * similarLevel, so the two classes cannot be read the same way.
             */
            private int similarity;
            private String url;

            public int getSimilarity() {
                return similarity;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * amt and playAmt are separate int counters, and both read 0 when absent.
         */
        public static class RadioBean {

            private int amt;
            private String className;
            private String link;
            private String name;
            private int playAmt;
            private String schoolName;

            public int getAmt() {
                return amt;
            }

            public String getClassName() {
                return className;
            }

            public String getLink() {
                return link;
            }

            public String getName() {
                return name;
            }

            public int getPlayAmt() {
                return playAmt;
            }

            public String getSchoolName() {
                return schoolName;
            }
        }

        public static class RecommendBooksBean {

            private int id;

            public int getId() {
                return id;
            }
        }

        /**
         * Both fields are ints with no unit or range enforced here. BookDetailOnlineBean's
         * TaskBean has hasTask but no expire.
         */
        public static class TaskBean {

            private int expire;
            private int hasTask;

            public int getExpire() {
                return expire;
            }

            public int getHasTask() {
                return hasTask;
            }
        }
    }
}

/*
 * Models an online book detail response: BaseBean is extended with a data payload describing the
 * book's identity and press, epub and web URLs, read mode, read info, radio, AI match, activity
 * link, recommended books and task. It parallels BookDetailBean but its types differ: the AI match
 * level is a String, each recommendation carries a cover and name, and the task has only hasTask.
 * All fields are read-only and filled reflectively, so null-check data and every nested object
 * before chaining getters.
 */
package com.weldaro.readbook.bean.book;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class BookDetailOnlineBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ActivityBean activity;
        private AiBookBean aiBook;
        private int bookId;
        private String bookName;
        private String bookPicture;
        private String bookPress;
        private String bookWriter;
        private String description;
        /**
         * epubUrl and webUrl are independent Strings. Either may be null, since nothing here
         * guarantees that one of them is present.
         */
        private String epubUrl;
        private RadioBean radio;
        /**
         * Groups an amt count with the id and name of a read entry, and is null when absent.
         */
        private ReadInfoBean readInfo;
        /**
         * readMode is an int with no range enforced here, and it reads 0 when absent.
         */
        private int readMode;
        /**
         * Null or empty when there are no recommendations. The getter returns the list itself, not
         * a copy.
         */
        private List<RecommendBooksBean> recommendBooks;
        private TaskBean task;
        private String webUrl;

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

        public String getBookPress() {
            return bookPress;
        }

        public String getBookWriter() {
            return bookWriter;
        }

        public String getDescription() {
            return description;
        }

        public String getEpubUrl() {
            return epubUrl;
        }

        public RadioBean getRadio() {
            return radio;
        }

        public ReadInfoBean getReadInfo() {
            return readInfo;
        }

        public int getReadMode() {
            return readMode;
        }

        public List<RecommendBooksBean> getRecommendBooks() {
            return recommendBooks;
        }

        public TaskBean getTask() {
            return task;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public static class ActivityBean {

            private String link;

            public String getLink() {
                return link;
            }
        }

        public static class AiBookBean {

            /**
             * similarLevel is a String, unlike the int similarity in BookDetailBean, so any
             * comparison must be done as text.
             */
            private String similarLevel;
            private String url;

            public String getSimilarLevel() {
                return similarLevel;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Same fields as BookDetailBean's RadioBean, but a separate class, so an instance of one
         * cannot be passed where the other is expected.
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

        public static class ReadInfoBean {

            private int amt;
            private int id;
            private String name;

            public int getAmt() {
                return amt;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Each recommendation carries a cover and name alongside the id, so a list can be shown
         * from this data alone.
         */
        public static class RecommendBooksBean {

            private String cover;
            private int id;
            private String name;

            public String getCover() {
                return cover;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Holds only hasTask. Unlike BookDetailBean's TaskBean, there is no expire field.
         */
        public static class TaskBean {

            private int hasTask;

            public int getHasTask() {
                return hasTask;
            }
        }
    }
}

/*
 * Response extending BaseBean whose data gathers many pieces at once: user, school, grade and
 * class names, a head image, a level, numeric status values, discover titles, and three nested
 * groups (other, popup and thrCom). Each nested type is a plain holder with getters only, so every
 * value arrives from outside. The getters return stored references, including the lists, without
 * copying.
 */
package com.weldaro.readbook.bean.init;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class InitBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String className;
        private List<DiscoverTitlesBean> discoverTitles;
        private String gradeName;
        private String headImg;
        /**
         * level is a single String here, while ThrComBean.levels is a list of strings; neither is
         * converted to a number.
         */
        private String level;
        /**
         * Int status whose values have no meaning encoded here; it reads 0 when never assigned, so
         * a stored 0 cannot be told apart from a missing value.
         */
        private int mobileBindStatus;
        private OtherBean other;
        private PopupBean popup;
        /**
         * praiseMax is a plain int, and this class checks no bound on it.
         */
        private int praiseMax;
        private String schoolName;
        private ThrComBean thrCom;
        private String userName;

        public String getClassName() {
            return className;
        }

        public List<DiscoverTitlesBean> getDiscoverTitles() {
            return discoverTitles;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getLevel() {
            return level;
        }

        public int getMobileBindStatus() {
            return mobileBindStatus;
        }

        public OtherBean getOther() {
            return other;
        }

        public PopupBean getPopup() {
            return popup;
        }

        public int getPraiseMax() {
            return praiseMax;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public ThrComBean getThrCom() {
            return thrCom;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Each discover title pairs a name with a url string.
         */
        public static class DiscoverTitlesBean {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * discoverList is held as a single String, not a list; nothing here splits or parses it.
         */
        public static class OtherBean {

            private String activityAddr;
            private String discoverList;
            private int recAmt;

            public String getActivityAddr() {
                return activityAddr;
            }

            public String getDiscoverList() {
                return discoverList;
            }

            public int getRecAmt() {
                return recAmt;
            }
        }

        /**
         * Popup payload with seven strings plus an int bid and an int type; date is kept as a
         * String, so no date parsing happens here.
         */
        public static class PopupBean {

            private String auth;
            private int bid;
            private String date;
            private String desc;
            private String img;
            private String name;
            private String sentence;
            private int type;
            private String url;

            public String getAuth() {
                return auth;
            }

            public int getBid() {
                return bid;
            }

            public String getDate() {
                return date;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getSentence() {
                return sentence;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Groups a list of grades, each an int id and a name, with a list of level strings.
         */
        public static class ThrComBean {

            private List<GradeBean> grade;
            private List<String> levels;

            public List<GradeBean> getGrade() {
                return grade;
            }

            public List<String> getLevels() {
                return levels;
            }

            /**
             * Has the same id and name shape as PublishClassesBean.DataBean.GradeBean, but it is a
             * separate type that does not implement Parcelable.
             */
            public static class GradeBean {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}

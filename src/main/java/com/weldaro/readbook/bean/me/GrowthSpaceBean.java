/*
 * Response extending BaseBean whose data holds a list of growth entries, each with an id, a title,
 * a link, a type and a creation time.
 */
package com.weldaro.readbook.bean.me;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class GrowthSpaceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GrowthBean> growth;

        public List<GrowthBean> getGrowth() {
            return growth;
        }

        public static class GrowthBean {

            /**
             * createdAt and type stay plain strings; this class neither parses the time nor limits
             * the type to known values.
             */
            private String createdAt;
            private int id;
            private String link;
            private String title;
            private String type;

            public String getCreatedAt() {
                return createdAt;
            }

            public int getId() {
                return id;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }
    }
}

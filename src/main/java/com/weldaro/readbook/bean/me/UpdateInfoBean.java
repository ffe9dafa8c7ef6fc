/*
 * Read-only holder nested three deep: the BaseBean subclass wraps a DataBean, which wraps one
 * LatestBean of description, url and version strings. A reader goes through getData().getLatest(),
 * and either object stays null if never assigned.
 */
package com.weldaro.readbook.bean.me;

import com.weldaro.readbook.base.BaseBean;

public class UpdateInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private LatestBean latest;

        public LatestBean getLatest() {
            return latest;
        }

        public static class LatestBean {

            private String desc;
            private String url;
            private String version;

            public String getDesc() {
                return desc;
            }

            public String getUrl() {
                return url;
            }

            public String getVersion() {
                return version;
            }
        }
    }
}

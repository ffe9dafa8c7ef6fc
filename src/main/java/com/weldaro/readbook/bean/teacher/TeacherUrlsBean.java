package com.weldaro.readbook.bean.teacher;

import java.util.List;

/**
 * Holds a list of UrlsBean entries, each pairing a name with a url string; both are read only
 * through getters.
 */
public class TeacherUrlsBean {

    private List<UrlsBean> urls;

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public static class UrlsBean {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}

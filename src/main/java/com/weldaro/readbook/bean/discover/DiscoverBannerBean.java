/*
 * Holds a list of slideshow entries, each with an int position and three strings: slide, url and
 * urlType.
 */
package com.weldaro.readbook.bean.discover;

import java.util.List;

public class DiscoverBannerBean {

    private List<SlideshowsBean> slideshows;

    public List<SlideshowsBean> getSlideshows() {
        return slideshows;
    }

    /**
     * These fields have no setters, so within this class they stay 0 or null unless assigned from
     * outside.
     */
    public static class SlideshowsBean {

        private int position;
        private String slide;
        private String url;
        private String urlType;

        public int getPosition() {
            return position;
        }

        public String getSlide() {
            return slide;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlType() {
            return urlType;
        }
    }
}

/*
 * Holds a list of banners; each banner has an image url string and a linked string.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class ServerNewsBean  implements Serializable {
    private static final long serialVersionUID = -3109737071352639223L;


    public List<BannerBean> banner;

    public static class BannerBean implements Serializable {
        private static final long serialVersionUID = -1756481775059447117L;
        /**
         * bannerUrl : http:///resource/uploads/banner1.jpg
         */

        public String bannerUrl;
        public String linked;
    }
}

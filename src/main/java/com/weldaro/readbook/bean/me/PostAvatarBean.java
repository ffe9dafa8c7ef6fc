/*
 * Response extending BaseBean whose data holds one newPortrait string, returned exactly as stored.
 */
package com.weldaro.readbook.bean.me;

import com.weldaro.readbook.base.BaseBean;

public class PostAvatarBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String newPortrait;

        public String getNewPortrait() {
            return newPortrait;
        }
    }
}

/*
 * Read-only upload result: the BaseBean subclass wraps a DataBean with a file path, a uuid and an
 * audioScore typed as Object, which callers must cast themselves.
 */
package com.weldaro.readbook.bean.post;

import com.weldaro.readbook.base.BaseBean;

public class UploadPostBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private Object audioScore;
        private String filePath;
        private String uuid;

        public Object getaudioScore() {
            return audioScore;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getUuid() {
            return uuid;
        }
    }
}

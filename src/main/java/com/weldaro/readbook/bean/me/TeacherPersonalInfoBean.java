/*
 * Read-only holder for one teacher profile: the outer bean extends BaseBean and wraps a DataBean
 * of four strings (account, picture, name and school name) with getters only.
 */
package com.weldaro.readbook.bean.me;

import com.weldaro.readbook.base.BaseBean;

public class TeacherPersonalInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String account;
        private String headImg;
        private String name;
        private String schoolName;

        public String getAccount() {
            return account;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }

        public String getSchoolName() {
            return schoolName;
        }
    }
}

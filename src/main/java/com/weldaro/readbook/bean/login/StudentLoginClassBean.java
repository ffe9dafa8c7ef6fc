/*
 * Response extending BaseBean whose data holds only an int gradeId, which reads 0 until assigned.
 */
package com.weldaro.readbook.bean.login;

import com.weldaro.readbook.base.BaseBean;

public class StudentLoginClassBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int gradeId;

        public int getGradeId() {
            return gradeId;
        }
    }
}

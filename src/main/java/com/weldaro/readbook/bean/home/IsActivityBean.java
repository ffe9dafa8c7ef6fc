/*
 * Wraps one nested object whose only value is an integer isExists; data stays null until setData
 * is called, and isExists starts at 0.
 */
package com.weldaro.readbook.bean.home;

public class IsActivityBean {

    private ActivityBean data;

    public ActivityBean getData() {
        return data;
    }

    public void setData(ActivityBean data) {
        this.data = data;
    }

    public static class ActivityBean {
        public void setIsExists(int isExists) {
            this.isExists = isExists;
        }

        public int getIsExists() {
            return isExists;
        }

        private int isExists;

    }
}

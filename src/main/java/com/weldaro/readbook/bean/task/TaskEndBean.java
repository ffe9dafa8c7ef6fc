/*
 * Wraps one payload of task figures. Remaining and total day counts and a rate are held as
 * strings, while several status values, a score, a standard and a gold amount are held as ints.
 * The nested DataBean is a passive holder with no checks or derived values.
 */
package com.weldaro.readbook.bean.task;

import com.weldaro.readbook.base.BaseBean;

public class TaskEndBean extends BaseBean {

    /**
     * Null until setData runs, so readers of getData() must check for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * rest_day, total_day and rate are strings, so working out a ratio or difference from them
         * requires parsing first.
         */
        private String rest_day;
        private String total_day;
        private String rate;
        /**
         * Every int field starts at 0, so an unset status reads the same as an explicit 0.
         */
        private int readStatus;
        private int objectStatus;
        private int subjectStatus;
        private int score;
        private int subStandard;
        private int gold;

        public String getRest_day() {
            return rest_day;
        }

        public void setRest_day(String rest_day) {
            this.rest_day = rest_day;
        }

        public String getTotal_day() {
            return total_day;
        }

        public void setTotal_day(String total_day) {
            this.total_day = total_day;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public int getObjectStatus() {
            return objectStatus;
        }

        public void setObjectStatus(int objectStatus) {
            this.objectStatus = objectStatus;
        }

        public int getSubjectStatus() {
            return subjectStatus;
        }

        public void setSubjectStatus(int subjectStatus) {
            this.subjectStatus = subjectStatus;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getSubStandard() {
            return subStandard;
        }

        public void setSubStandard(int subStandard) {
            this.subStandard = subStandard;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }
    }
}

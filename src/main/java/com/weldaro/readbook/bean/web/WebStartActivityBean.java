/*
 * Names a screen to open and carries a nested ParamsBean of ids and status values, all with
 * getters only. Unset int fields read as 0 and unset booleans as false, so a missing id cannot be
 * told apart from an id of 0.
 */
package com.weldaro.readbook.bean.web;

public class WebStartActivityBean {

    private String name;
    private ParamsBean params;

    public String getName() {
        return name;
    }

    /**
     * Returns null when no params were set, so check it before reading any id.
     */
    public ParamsBean getParams() {
        return params;
    }

    /**
     * bookId, classId, courseId and taskId are ints, and expire and offline are booleans. read,
     * objStatus, subStatus and recentDay are plain ints whose values this class does not define.
     */
    public static class ParamsBean {

        private int bookId;
        private String bookName;
        private int classId;
        private int courseId;
        private boolean expire;
        private int objStatus;
        private boolean offline;
        private int read;
        private int recentDay;
        private int subStatus;
        private int taskId;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public int getClassId() {
            return classId;
        }

        public int getCourseId() {
            return courseId;
        }

        public boolean isExpire() {
            return expire;
        }

        public int getObjStatus() {
            return objStatus;
        }

        public boolean isOffline() {
            return offline;
        }

        public int getRead() {
            return read;
        }

        public int getRecentDay() {
            return recentDay;
        }

        public int getSubStatus() {
            return subStatus;
        }

        public int getTaskId() {
            return taskId;
        }
    }
}

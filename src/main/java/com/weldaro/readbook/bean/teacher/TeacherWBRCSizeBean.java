/*
 * Plain holder for two int counts, finished and in-progress reading courses, with no logic; both
 * default to 0 until set, and nothing ties them to any total.
 */
package com.weldaro.readbook.bean.teacher;

public class TeacherWBRCSizeBean {

    private int finishedCourseAmt; // 已完成阅读课数量
    private int underwayCourseAmt; // 进行中阅读课数量

    public int getFinishedCourseAmt() {
        return finishedCourseAmt;
    }

    public void setFinishedCourseAmt(int finishedCourseAmt) {
        this.finishedCourseAmt = finishedCourseAmt;
    }

    public int getUnderwayCourseAmt() {
        return underwayCourseAmt;
    }

    public void setUnderwayCourseAmt(int underwayCourseAmt) {
        this.underwayCourseAmt = underwayCourseAmt;
    }
}

/*
 * Plain holder for three teacher-side int counts covering e-books shown, finished tasks and tasks
 * in progress; it has no logic, and each count stays 0 until its setter runs.
 */
package com.weldaro.readbook.bean.teacher;

public class TeacherEBookReadingCourseSizeBean {

    private int amt; // 显示电子书数量
    private int finishedTaskAmt; // 完成任务数量
    private int underwayTaskAmt; // 进行中的任务数量

    public int getAmt() {
        return amt;
    }

    public void setAmt(int amt) {
        this.amt = amt;
    }

    public int getFinishedTaskAmt() {
        return finishedTaskAmt;
    }

    public void setFinishedTaskAmt(int finishedTaskAmt) {
        this.finishedTaskAmt = finishedTaskAmt;
    }

    public int getUnderwayTaskAmt() {
        return underwayTaskAmt;
    }

    public void setUnderwayTaskAmt(int underwayTaskAmt) {
        this.underwayTaskAmt = underwayTaskAmt;
    }
}

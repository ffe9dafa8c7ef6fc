/*
 * Mutable state for one item in a whole-book reading test list: display flags, reading and course
 * flags, a course level and state, and a current and total size pair. Every field starts as false
 * or 0. Nothing links the fields, so no setter checks currentSize against totalSize or keeps the
 * flags consistent with each other.
 */
package com.weldaro.readbook.bean.home;

/**
 * 整本阅读测试
 */
public class TestWholeBookReadingBean {


    /**
     * The boolean getters keep the is prefix while the setters drop it, so setShowTitle updates
     * isShowTitle. Tools that map bean properties by these method names see showTitle, not
     * isShowTitle.
     */
    private boolean isShowTitle;//是否显示
    private boolean isShowMore;//是否显示
    private boolean isExpand;//是否展开
    /**
     * 是否结束阅读
     */
    private boolean isEnd;

    /**
     * 是否为本学期
     */
    private boolean isThisSemester;

    /**
     * 是否为重点阅读
     */
    private boolean isIntensiveReading;


    /**
     * 是否有关联课程
     */
    private boolean hasCourse;

    /**
     * 是否完成
     */
    private boolean isFinish;


    /**
     * Neither courseLevel nor courseState is range-checked, so any int is stored as given.
     */
    private int courseLevel;

    /**
     * 课程学习状态
     */
    private int courseState;

    /**
     * Both counts default to 0, so code deriving a ratio from them has to handle a totalSize of 0.
     */
    private int currentSize;
    private int totalSize;

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public boolean isThisSemester() {
        return isThisSemester;
    }

    public void setThisSemester(boolean thisSemester) {
        isThisSemester = thisSemester;
    }

    public boolean isIntensiveReading() {
        return isIntensiveReading;
    }

    public void setIntensiveReading(boolean intensiveReading) {
        isIntensiveReading = intensiveReading;
    }

    public boolean isHasCourse() {
        return hasCourse;
    }

    public void setHasCourse(boolean hasCourse) {
        this.hasCourse = hasCourse;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }


    public int getCourseLevel() {
        return courseLevel;
    }

    public void setCourseLevel(int courseLevel) {
        this.courseLevel = courseLevel;
    }

    public int getCourseState() {
        return courseState;
    }

    public void setCourseState(int courseState) {
        this.courseState = courseState;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}

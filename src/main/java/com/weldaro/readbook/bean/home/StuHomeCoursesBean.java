/*
 * Holds a list of course entries, each with a cover, a name, a course id, a reading status and two
 * unit counts.
 */
package com.weldaro.readbook.bean.home;

import java.util.List;

public class StuHomeCoursesBean {

    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean {

        private String bookCover;
        private String bookName;
        private int courseId;
        private String readingStatus;
        /**
         * Both counts default to 0, so an entry whose counts were never filled reports 0 of 0.
         */
        private int studentUnitsNum;
        private int unitsNum;

        public String getBookCover() {
            return bookCover;
        }

        public String getBookName() {
            return bookName;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getReadingStatus() {
            return readingStatus;
        }

        public int getStudentUnitsNum() {
            return studentUnitsNum;
        }

        public int getUnitsNum() {
            return unitsNum;
        }
    }
}

/*
 * Mutable data holder for one chapter event: a message, a chapter number, a chapter string, a
 * total page count and two word counts. The constructor sets all six fields and each field has its
 * own getter and setter.
 */
package com.gallelio.add_api;

public class ChapterEvent {
    private String message;
    private int chapter;
    private String strBuilderChapter;
    private int totalPages;
    private int totalWordNum;
    private int readWordNum;

    /**
     * Stores the arguments as given without any checks, so readWordNum may exceed totalWordNum and
     * any count may be zero or negative.
     */
    public ChapterEvent(String message, int chapter, String strBuilderChapter, int totalPages, int totalWordNum, int readWordNum) {
        this.message = message;
        this.chapter = chapter;
        this.strBuilderChapter = strBuilderChapter;
        this.totalPages = totalPages;
        this.totalWordNum = totalWordNum;
        this.readWordNum = readWordNum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public String getStrBuilderChapter() {
        return strBuilderChapter;
    }

    public void setStrBuilderChapter(String strBuilderChapter) {
        this.strBuilderChapter = strBuilderChapter;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalWordNum() {
        return totalWordNum;
    }

    public void setTotalWordNum(int totalWordNum) {
        this.totalWordNum = totalWordNum;
    }

    public int getReadWordNum() {
        return readWordNum;
    }

    public void setReadWordNum(int readWordNum) {
        this.readWordNum = readWordNum;
    }
}

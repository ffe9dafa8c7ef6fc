/*
 * Mutable record for one highlight, filled through the full constructor or the setters and read
 * back unchanged through the getters. Two nested enums give the sync fields their stored forms:
 * HighlightSync maps to an int, 0 or 1, and HighlightSyncType maps to its constant's name as a
 * string.
 */
package com.gallelio.model;

import java.util.Date;

/**
 * A highlight or note of a book, as kept in HighLightTable. sync tells whether the server has it,
 * syncType which change is still to be sent.
 */
public class Highlight {

    public enum HighlightSync {
        NotSync(0), Sync(1);

        private final int value;

        HighlightSync(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any value other than 1 reads as NotSync, so 0 or an unexpected number is treated as not
         * yet on the server.
         */
        public static HighlightSync enumValueOf(int value) {
            return value == 1 ? Sync : NotSync;
        }
    }

    public enum HighlightSyncType {
        Add, Upd, Del;

        /**
         * The stored text is the constant's name, "Add", "Upd" or "Del", which enumValueOf turns
         * back into the constant.
         */
        public String getValue() {
            return name();
        }

        public static HighlightSyncType enumValueOf(String value) {
            // valueOf throws IllegalArgumentException for any other string and
            // NullPointerException for null; unlike HighlightSync.enumValueOf there is no
            // fallback.
            return valueOf(value);
        }
    }

    /**
     * id is the int key of the row, separate from the highlightId string.
     */
    private int id;
    private String bookId;
    private String content;
    private Date date;
    private String highlightId;
    private String note;
    private int chapter;
    private HighlightSync sync;
    private HighlightSyncType syncType;

    public Highlight() {
    }

    public Highlight(int id, String bookId, String content, Date date, String highlightId, String note,
                     int chapter, HighlightSync sync, HighlightSyncType syncType) {
        this.id = id;
        this.bookId = bookId;
        this.content = content;
        this.date = date;
        this.highlightId = highlightId;
        this.note = note;
        this.chapter = chapter;
        this.sync = sync;
        this.syncType = syncType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getHighlightId() {
        return highlightId;
    }

    public void setHighlightId(String highlightId) {
        this.highlightId = highlightId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public HighlightSync getSync() {
        return sync;
    }

    public void setSync(HighlightSync sync) {
        this.sync = sync;
    }

    public HighlightSyncType getSyncType() {
        return syncType;
    }

    public void setSyncType(HighlightSyncType syncType) {
        this.syncType = syncType;
    }
}

/*
 * Plain data holder for one stored highlight: HighLightTable.fromCursor fills it from a database
 * row, and toContentValues reads it back through the HighLightListener getters when saving or
 * updating. Each field maps to one column of highlight_table.
 */
package com.weldaro.reader.bean;

import com.weldaro.reader.listener.HighLightListener;

import java.io.Serializable;
import java.util.Date;

/**
 * One highlight (with its optional note) as kept in HighLightTable. rangy is where it sits in its
 * chapter, written "start$end$chapter$type$" (character offsets in the chapter's text).
 */
public class HighlightBean implements HighLightListener, Serializable {
    /**
     * Row key assigned by the table's AUTOINCREMENT column. It is set only when a row is read back
     * and is never written by toContentValues, so a new bean holds 0.
     */
    private int id;
    private String bookId;
    private String content;
    private Date date;
    /**
     * getColor() returns this same value, so a highlight's color class and its type are one
     * string, stored in the type column.
     */
    private String type;
    private int pageNumber;
    private String pageId;
    private String rangy;
    private String note;
    /**
     * HighLightTable matches on this key: saveHighlightIfNotExists skips a UUID already stored,
     * and updateHighlight rewrites the row carrying it.
     */
    private String uuid;
    /**
     * HighLightTable writes 0 on every save or update, and updateHighlight reads 1 as already
     * synced.
     */
    private int sync;
    /**
     * Either "add" or "upd", as HighLightTable writes it.
     */
    private String syncType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getColor() {
        return type;
    }

    @Override
    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public String getRangy() {
        return rangy;
    }

    public void setRangy(String rangy) {
        this.rangy = rangy;
    }

    @Override
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    @Override
    public String getSyncType() {
        return syncType;
    }

    public void setSyncType(String syncType) {
        this.syncType = syncType;
    }
}

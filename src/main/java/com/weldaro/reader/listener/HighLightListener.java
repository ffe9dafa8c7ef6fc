/*
 * Read-only view of one highlight: its time, text, page and book ids, note, color and sync fields.
 * HighLightAction tells whether the highlight is new, deleted or modified.
 */
package com.weldaro.reader.listener;

import java.util.Date;

/**
 * 高亮接口
 */
public interface HighLightListener {

    enum HighLightAction {
        NEW, DELETE, MODIFY


    }

    Date getDate();

    String getContent();

    String getPageId();

    int getPageNumber();

    String getBookId();

    String getUUID();

    String getRangy();

    String getNote();

    String getSyncType();

    String getColor();

    int getSync();
}

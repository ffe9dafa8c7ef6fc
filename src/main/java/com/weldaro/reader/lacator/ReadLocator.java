package com.weldaro.reader.lacator;

import java.io.Serializable;

/**
 * Where a book was left: its id, the href and spine index of the chapter on screen, and when.
 * FolioActivity hands one to ReadLocatorListener as the reader closes.
 */
public class ReadLocator implements Serializable {
    private final String bookId;
    private final String href;
    private final int chapterIndex;
    private final long created;

    public ReadLocator(String bookId, String href, int chapterIndex, long created) {
        this.bookId = bookId;
        this.href = href;
        this.chapterIndex = chapterIndex;
        this.created = created;
    }

    public String getBookId() {
        return bookId;
    }

    public String getHref() {
        return href;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public long getCreated() {
        return created;
    }
}

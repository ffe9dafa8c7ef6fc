/*
 * Mutable event value that carries a type string, a chapter position and a Highlight together. The
 * constructor sets all three, and each field has its own getter and setter with no checks on any
 * value.
 */
package com.gallelio.add_api;

import com.gallelio.model.Highlight;

public class Frag_selectedEvent {
    String type;
    int mChapterPosition;
    Highlight mHighlight;

    public Frag_selectedEvent(String type, int chapterPosition, Highlight highlight) {
        this.type = type;
        mChapterPosition = chapterPosition;
        mHighlight = highlight;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChapterPosition() {
        return mChapterPosition;
    }

    public void setChapterPosition(int chapterPosition) {
        mChapterPosition = chapterPosition;
    }

    public Highlight getHighlight() {
        return mHighlight;
    }

    public void setHighlight(Highlight highlight) {
        mHighlight = highlight;
    }
}

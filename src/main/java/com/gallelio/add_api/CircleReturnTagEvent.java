package com.gallelio.add_api;

/**
 * EventBus event sent back to the reader when a note is published, saved, edited or deleted:
 * the selected text, the operation, the kind ("text" or "record") and the highlight.
 */
public class CircleReturnTagEvent {

    public String selectedText;
    public int operation;
    public String type;
    public String highlightId;
    public String highlightNote;

    public CircleReturnTagEvent(String selectedText, int operation, String type, String highlightId, String highlightNote) {
        this.selectedText = selectedText;
        this.operation = operation;
        this.type = type;
        this.highlightId = highlightId;
        this.highlightNote = highlightNote;
    }
}

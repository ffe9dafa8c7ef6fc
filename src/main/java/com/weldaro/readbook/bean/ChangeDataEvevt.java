/*
 * Immutable value object carrying a share id, a list position, two counters and optionally a
 * message. It is built by one of two constructors and read back through getters.
 */
package com.weldaro.readbook.bean;

public class ChangeDataEvevt {

    private int commentCount;
    private String message;
    private int position;
    private String shareId;
    private int zanCount;

    /**
     * This constructor never sets message, so getMessage returns null for objects built this way.
     */
    public ChangeDataEvevt(String shareId, int position, int zanCount, int commentCount) {
        this.shareId = shareId;
        this.position = position;
        this.zanCount = zanCount;
        this.commentCount = commentCount;
    }

    /**
     * The parameter order is shareId, message, position, zanCount and commentCount. The three ints
     * sit side by side, so passing them in the wrong order still compiles.
     */
    public ChangeDataEvevt(String shareId, String message, int position, int zanCount, int commentCount) {
        this.shareId = shareId;
        this.message = message;
        this.position = position;
        this.zanCount = zanCount;
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getMessage() {
        return message;
    }

    public String getShareId() {
        return shareId;
    }

    public int getZanCount() {
        return zanCount;
    }
}

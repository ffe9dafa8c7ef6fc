/*
 * Event value object with two build paths. One constructor fills the type, position, id and
 * shareid; the other fills the type and a BackCommentDatas.RowBean. Whatever a path skips stays
 * null, or 0 for position.
 */
package com.weldaro.readbook.bean;

public class notifyCommentDataEvent {

    private String fromType;
    private String id;
    private int position;
    private BackCommentDatas.RowBean row;
    private String shareid;

    /**
     * Arguments run type, position, id, shareid, which is not field order; row stays null on this
     * path.
     */
    public notifyCommentDataEvent(String fromType, int position, String id, String shareid) {
        this.fromType = fromType;
        this.position = position;
        this.id = id;
        this.shareid = shareid;
    }

    public notifyCommentDataEvent(String fromType, BackCommentDatas.RowBean row) {
        this.fromType = fromType;
        this.row = row;
    }

    public String getFromType() {
        return fromType;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public String getShareid() {
        return shareid;
    }
}

package com.weldaro.reader.bean.note;

import java.util.List;

/**
 * Answer of GET highlight/batchget: the notes (highlights with their notes) the server keeps for
 * the signed-in reader, as {code, msg, data:{rows:[...]}}.
 */
public class NoteBean {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;
    }

    /**
     * One stored note, in the fields the reader posts with highlight/batchsave.
     */
    public static class RowsBean {
        private int id;
        private String bookId;
        private int chapter;
        private String content;
        private String date;
        private String highlightId;
        private String note;
        private String sync;
        private String syncType;
        private String type;
    }
}

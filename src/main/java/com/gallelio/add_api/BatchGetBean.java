package com.gallelio.add_api;

import java.util.List;

/**
 * The reader back-end's highlight/batchget answer: the user's highlights and notes.
 */
public class BatchGetBean {

    public List<RowsBean> rows;

    public static class RowsBean {
        public String bookId;
        public int chapter;
        public String content;
        /**
         * "yyyy-MM-dd HH:mm:ss"
         */
        public String date;
        public String highlightId;
        public String note;
    }
}

package com.weldaro.reader.bean.post;

/**
 * Answer of the reader's POST calls (highlight/batchsave): {code, msg}.
 */
public class ReaderPostBean {
    private String code;
    private String msg;
}

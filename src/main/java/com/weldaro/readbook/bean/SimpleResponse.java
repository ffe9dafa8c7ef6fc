/*
 * Holds only a code and msg; toLzyResponse lifts them into the generic envelope.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;

public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = 7376699933353364596L;
    public int code;
    public String msg;

    /**
     * Builds a raw LzyResponse and copies code and msg into it. data and meta stay null, so
     * callers must not read them from the result.
     */
    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse<>();
        lzyResponse.code = code;
        lzyResponse.msg = msg;
        return lzyResponse;
    }
}

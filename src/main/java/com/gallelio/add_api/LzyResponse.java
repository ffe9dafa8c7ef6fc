package com.gallelio.add_api;

import java.io.Serializable;

/**
 * Envelope of the reader back-end's answers: code (200 is success), msg and the data.
 */
public class LzyResponse<T> implements Serializable {

    public int code;
    public String msg;
    public T data;
}

/*
 * Generic response envelope with an int code, a msg, and data and meta that share the same type
 * parameter T. A response whose meta has a different shape from its data therefore can't be typed
 * with a single T.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 4994124715119276726L;
    /**
     * code : 0
     * msg : success
     * meta : 0
     * data : {}
     */

    public int code;
    public String msg;
    public T data;
    public T meta;

    @Override
    public String toString() {
        // Prints each field on its own tab-indented line, with meta before data.
        return "LzyResponse{\n" +
                "\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tmeta=" + meta +
                "\n\tdata=" + data +
                "\n}";
    }
}

/*
 * Holds a numeric code and message and copies both into a fresh LzyResponse through toLzyResponse,
 * so code expecting that type can use it; it is serializable with a fixed version id.
 */
package com.gallelio.model;

import com.gallelio.add_api.LzyResponse;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = 7376699933353364596L;
    public int code;
    public String msg;

    public LzyResponse toLzyResponse() {
        LzyResponse response = new LzyResponse();
        response.code = this.code;
        response.msg = this.msg;
        return response;
    }
}

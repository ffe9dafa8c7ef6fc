/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), written for this app's callers: a DELETE request that sends
 * its params as a form (or multipart) body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "DELETE";
    }
}

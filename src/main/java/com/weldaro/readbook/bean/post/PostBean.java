/*
 * Result holder whose data field is an untyped Object, returned as is.
 */
package com.weldaro.readbook.bean.post;

import com.weldaro.readbook.base.BaseBean;

public class PostBean extends BaseBean {

    private Object data;

    public Object getData() {
        return data;
    }
}

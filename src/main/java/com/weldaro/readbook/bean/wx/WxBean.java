/*
 * Serializable pair of an int error code and an int type. Unlike the web beans it has setters, so
 * it can be filled in before it is passed on.
 */
package com.weldaro.readbook.bean.wx;

import java.io.Serializable;

public class WxBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private int errCode;
    private int type;

    public int getErrCode() {
        return errCode;
    }

    public int getType() {
        return type;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}

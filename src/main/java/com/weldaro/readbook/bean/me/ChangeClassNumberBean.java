/*
 * Holds a single int identityId, which can be read but not set in this class.
 */
package com.weldaro.readbook.bean.me;

public class ChangeClassNumberBean {

    private int identityId;

    public int getIdentityId() {
        return identityId;
    }
}

/*
 * Holds a single mutable resource prefix string and applies no checks when it is read or set.
 */
package com.weldaro.readbook.bean.app;

public class ResFrontBean {

    private String resourcePrefix;

    public String getResourcePrefix() {
        return resourcePrefix;
    }

    public void setResourcePrefix(String resourcePrefix) {
        this.resourcePrefix = resourcePrefix;
    }

}

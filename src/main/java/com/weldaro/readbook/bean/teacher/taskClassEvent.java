/*
 * Carries a message and a className, fixed in the constructor and read through getters.
 */
package com.weldaro.readbook.bean.teacher;

public class taskClassEvent {

    private String className;
    private String message;

    /**
     * Takes message first, then className.
     */
    public taskClassEvent(String message, String className) {
        this.message = message;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public String getMessage() {
        return message;
    }
}

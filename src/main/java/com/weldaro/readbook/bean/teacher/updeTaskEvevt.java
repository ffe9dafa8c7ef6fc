/*
 * Immutable pair of a message and a class id, both set once by the constructor and only read
 * afterwards.
 */
package com.weldaro.readbook.bean.teacher;

public class updeTaskEvevt {

    private String classId;
    private String message;

    /**
     * Takes the message first and the class id second, the reverse of the field order.
     */
    public updeTaskEvevt(String message, String classId) {
        this.message = message;
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Holds one name string that, unlike most beans here, can be changed through setName.
 */
package com.weldaro.readbook.bean.teacher;

public class TeacherWBRCTabBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

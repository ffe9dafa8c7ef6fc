/*
 * Holds a single jwt string read through getJwt; nothing in this class assigns it.
 */
package com.weldaro.readbook.bean.teacher;

public class TeacherGetStudentJwtBean {

    private String jwt;

    public String getJwt() {
        return jwt;
    }
}

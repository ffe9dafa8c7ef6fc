/*
 * Holds one jwt string exposed through getJwt, the same shape as TeacherGetStudentJwtBean.
 */
package com.weldaro.readbook.bean.teacher;

public class TeacherStudentJwtBean {

    private String jwt;

    public String getJwt() {
        return jwt;
    }
}

/*
 * Serializable holder for a list of grade entries, each an id and a name, and a list of level
 * strings, with the same shape as TeacherBean's teacher-common part.
 */
package com.weldaro.readbook.bean.teacher;

import java.io.Serializable;
import java.util.List;

public class TeacherCommonBean implements Serializable {
    public static final long serialVersionUID = 7967167263689981426L;
    public List<GradeBean> grade;
            public List<String> levels;

    public static class GradeBean implements Serializable {

        private static final long serialVersionUID = 7601050417812005816L;

        public int id;
        public String name;
    }
}

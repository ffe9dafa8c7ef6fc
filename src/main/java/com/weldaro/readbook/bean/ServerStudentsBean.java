/*
 * Holds a class roster: a list of students, each with sid, head image and name, plus one grade
 * info block with grade, class and school names.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class ServerStudentsBean implements Serializable{
    private static final long serialVersionUID = 7785608155639288736L;

    public List<StudentsBean> students;
    public GradeInfoBean gradeInfo;

    /**
     * StudentsBean and GradeInfoBean are inner, not static, classes. Each instance keeps a
     * reference to an enclosing ServerStudentsBean, and code outside must create one with
     * outer.new StudentsBean().
     */
    public class StudentsBean implements Serializable{
        private static final long serialVersionUID = -1476518658849661242L;
        /**
         * sid : 11011017
         * students_headimg : https://default-image.path
         */

        public String sid;
        public String students_headimg;
        public String students_name;
    }

    public class GradeInfoBean implements  Serializable{
        private static final long serialVersionUID = -1471073405743055098L;
        /**
         * gradeName : 阅读小组1
         * className : 阅读小组1
         */

        public String gradeName;
        public String className;
        public String schoolName;
    }
}

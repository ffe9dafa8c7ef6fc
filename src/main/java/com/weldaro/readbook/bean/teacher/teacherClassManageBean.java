/*
 * Wraps a ClassManageBean holding a class number string and a list of classStudentsBean entries,
 * each with a head image, an int id, a name and a pin. That entry has the same four fields as
 * ClasStudentListBean.studentBean but is a separate type, so a list of one cannot be passed where
 * a list of the other is expected. Only getters are exposed, so nothing in this class assigns the
 * fields.
 */
package com.weldaro.readbook.bean.teacher;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class teacherClassManageBean extends BaseBean {

    private ClassManageBean data;

    public ClassManageBean getData() {
        return data;
    }

    public static class ClassManageBean {

        private String classNumber;
        private List<classStudentsBean> students;

        public String getClassNumber() {
            return classNumber;
        }

        public List<classStudentsBean> getStudents() {
            return students;
        }

        public static class classStudentsBean {

            private String headImg;
            private int id;
            private String name;
            private String pin;

            public String getHeadImg() {
                return headImg;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPin() {
                return pin;
            }
        }
    }
}

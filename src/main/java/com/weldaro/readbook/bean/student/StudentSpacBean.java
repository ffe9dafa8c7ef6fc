/*
 * Serializable wrapper around one space object that holds a person's profile counts, class,
 * school, role and a list of recent books, each book given by id, name and cover.
 */
package com.weldaro.readbook.bean.student;

import java.io.Serializable;
import java.util.List;

public class StudentSpacBean implements Serializable {

    private static final long serialVersionUID = 4234701258504619248L;

    public SpaceBean space;

    /**
     * Declares no serialVersionUID, so the serialization id is computed from the class's shape and
     * changes whenever a field is added, removed or retyped.
     */
    public static class SpaceBean implements Serializable {

        public int shareAmt;
        public String name;
        public String headImg;
        public int praisedAmt;
        public String className;
        public String gradeName;
        public int role;
        public int readAmt;
        public String school;
        public int id;
        public int visitAmt;
        public List<recentBookBean> recentBooks;
    }

    public static class recentBookBean implements Serializable {
        private static final long serialVersionUID = 3323758764593686673L;

        public int id;
        public String name;
        public String cover;
    }
}

/*
 * Holds a student list for a detail view and lets it cross a Parcel as one unit. The outer bean
 * writes the list through writeTypedList, which calls each StudentsBean's writeToParcel, and
 * rebuilds it through StudentsBean.CREATOR. Each student writes its eight fields in declaration
 * order, mixing ints and strings, and both the constructor and readFromParcel must read them in
 * that same order.
 */
package com.weldaro.readbook.bean.teacher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeacherWBRCDetailStudentsBean implements Parcelable {

    /**
     * Null until set; a null list survives a round trip as null because writeTypedList writes -1
     * for it.
     */
    private List<StudentsBean> students;

    public List<StudentsBean> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsBean> students) {
        this.students = students;
    }




    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.students);
    }

    /**
     * Discards the current list and builds a new one from the Parcel, matching what the Parcel
     * constructor does.
     */
    public void readFromParcel(Parcel source) {
        this.students = source.createTypedArrayList(StudentsBean.CREATOR);
    }

    public TeacherWBRCDetailStudentsBean() {
    }

    protected TeacherWBRCDetailStudentsBean(Parcel in) {
        this.students = in.createTypedArrayList(StudentsBean.CREATOR);
    }

    public static final Parcelable.Creator<TeacherWBRCDetailStudentsBean> CREATOR = new Parcelable.Creator<TeacherWBRCDetailStudentsBean>() {
        @Override
        public TeacherWBRCDetailStudentsBean createFromParcel(Parcel source) {
            return new TeacherWBRCDetailStudentsBean(source);
        }

        @Override
        public TeacherWBRCDetailStudentsBean[] newArray(int size) {
            return new TeacherWBRCDetailStudentsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class StudentsBean implements Parcelable {

        private int id;
        private String name;
        private String headImg;
        private int role;
        /**
         * completeness is an int while courseProgress is free text; nothing here keeps the two
         * consistent with each other.
         */
        private int completeness;
        private String courseProgress;
        private int studentCourseId;
        /**
         * updatedAt is held as a 32-bit int rather than a long, so it is written and read with
         * writeInt and readInt.
         */
        private int updatedAt;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getCompleteness() {
            return completeness;
        }

        public void setCompleteness(int completeness) {
            this.completeness = completeness;
        }

        public String getCourseProgress() {
            return courseProgress;
        }

        public void setCourseProgress(String courseProgress) {
            this.courseProgress = courseProgress;
        }

        public int getStudentCourseId() {
            return studentCourseId;
        }

        public void setStudentCourseId(int studentCourseId) {
            this.studentCourseId = studentCourseId;
        }

        public int getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(int updatedAt) {
            this.updatedAt = updatedAt;
        }

        /**
         * The order is id, name, headImg, role, completeness, courseProgress, studentCourseId,
         * updatedAt. A Parcel carries no field names, so moving one write without moving both
         * reads assigns every later value to the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.headImg);
            dest.writeInt(this.role);
            dest.writeInt(this.completeness);
            dest.writeString(this.courseProgress);
            dest.writeInt(this.studentCourseId);
            dest.writeInt(this.updatedAt);
        }

        /**
         * Overwrites this instance's fields in place, in the same order as writeToParcel, for
         * callers that reuse an object instead of creating one.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.name = source.readString();
            this.headImg = source.readString();
            this.role = source.readInt();
            this.completeness = source.readInt();
            this.courseProgress = source.readString();
            this.studentCourseId = source.readInt();
            this.updatedAt = source.readInt();
        }

        public StudentsBean() {
        }

        /**
         * Used by CREATOR; it duplicates readFromParcel, so a field added to one must also be
         * added to the other and to writeToParcel.
         */
        protected StudentsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.headImg = in.readString();
            this.role = in.readInt();
            this.completeness = in.readInt();
            this.courseProgress = in.readString();
            this.studentCourseId = in.readInt();
            this.updatedAt = in.readInt();
        }

        /**
         * Feeds createTypedArrayList in the outer bean; newArray only allocates an empty typed
         * array of the given size.
         */
        public static final Parcelable.Creator<StudentsBean> CREATOR = new Parcelable.Creator<StudentsBean>() {
            @Override
            public StudentsBean createFromParcel(Parcel source) {
                return new StudentsBean(source);
            }

            @Override
            public StudentsBean[] newArray(int size) {
                return new StudentsBean[size];
            }
        };

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}

/*
 * Holds a student list for a unit-level detail view and can cross a Parcel whole. The outer
 * writeTypedList calls each StudentsBean's writeToParcel, and the Parcel constructor rebuilds the
 * list through StudentsBean.CREATOR. Each student carries six fields written in declaration order,
 * with a single unitProgress string where the other detail student bean has completeness and
 * course fields.
 */
package com.weldaro.readbook.bean.teacher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeacherWBRCDetailUnitDetailStudentsBean implements Parcelable {

    /**
     * Null until set; writeTypedList stores a null list as -1, which createTypedArrayList reads
     * back as null, not as an empty list.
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
     * Replaces the list outright with one read in the same layout the Parcel constructor uses.
     */
    public void readFromParcel(Parcel source) {
        this.students = source.createTypedArrayList(StudentsBean.CREATOR);
    }

    public TeacherWBRCDetailUnitDetailStudentsBean() {
    }

    protected TeacherWBRCDetailUnitDetailStudentsBean(Parcel in) {
        this.students = in.createTypedArrayList(StudentsBean.CREATOR);
    }

    public static final Parcelable.Creator<TeacherWBRCDetailUnitDetailStudentsBean> CREATOR = new Parcelable.Creator<TeacherWBRCDetailUnitDetailStudentsBean>() {
        @Override
        public TeacherWBRCDetailUnitDetailStudentsBean createFromParcel(Parcel source) {
            return new TeacherWBRCDetailUnitDetailStudentsBean(source);
        }

        @Override
        public TeacherWBRCDetailUnitDetailStudentsBean[] newArray(int size) {
            return new TeacherWBRCDetailUnitDetailStudentsBean[size];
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
         * Progress is free text, carried through the Parcel as a string without parsing.
         */
        private String unitProgress;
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

        public String getUnitProgress() {
            return unitProgress;
        }

        public void setUnitProgress(String unitProgress) {
            this.unitProgress = unitProgress;
        }

        public int getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(int updatedAt) {
            this.updatedAt = updatedAt;
        }

        /**
         * The sequence is id, name, headImg, role, unitProgress, updatedAt. A Parcel has no field
         * names, so both readers below must consume exactly this sequence, or later fields receive
         * the wrong values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.headImg);
            dest.writeInt(this.role);
            dest.writeString(this.unitProgress);
            dest.writeInt(this.updatedAt);
        }

        /**
         * Overwrites this instance in place; keep its order identical to the Parcel constructor.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.name = source.readString();
            this.headImg = source.readString();
            this.role = source.readInt();
            this.unitProgress = source.readString();
            this.updatedAt = source.readInt();
        }

        public StudentsBean() {
        }

        /**
         * Reached through CREATOR; mirrors readFromParcel line for line.
         */
        protected StudentsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.headImg = in.readString();
            this.role = in.readInt();
            this.unitProgress = in.readString();
            this.updatedAt = in.readInt();
        }

        /**
         * Lets the outer bean's createTypedArrayList rebuild each student; newArray allocates an
         * empty array of the requested size.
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

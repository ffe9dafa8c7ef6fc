/*
 * Carries a list of student entries that can cross Android component boundaries through a Parcel.
 * The outer object delegates its list to writeTypedList and createTypedArrayList. Each
 * StudentsBean writes three strings followed by six ints. The Parcel constructor, readFromParcel
 * and writeToParcel must keep one shared field order, or values land in the wrong fields. The
 * getter and setter pass the list reference through without copying it.
 */
package com.weldaro.readbook.bean.focuson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 关注孩子
 */
public class FocusOnStudentBean implements Parcelable {


    /**
     * May be null; a null list is written as a marker and read back as null, not as an empty list.
     */
    private List<StudentsBean> students;


    /**
     * Entry point Android uses to recreate this object or allocate arrays of it, delegating to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<FocusOnStudentBean> CREATOR = new Parcelable.Creator<FocusOnStudentBean>() {
        @Override
        public FocusOnStudentBean createFromParcel(Parcel source) {
            return new FocusOnStudentBean(source);
        }

        @Override
        public FocusOnStudentBean[] newArray(int size) {
            return new FocusOnStudentBean[size];
        }
    };

    public List<StudentsBean> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsBean> students) {
        this.students = students;
    }

    /**
     * One student row with parcel order studentsName, studentsHeadimg and url, then sid,
     * unReadNum, accuracyLower50Num, unitRate, objRate and subRate.
     */
    public static class StudentsBean implements Parcelable {

        private String studentsName;
        private String studentsHeadimg;
        private String url;
        private int sid;
        private int unReadNum;
        private int accuracyLower50Num;
        private int unitRate;
        private int objRate;
        private int subRate;

        /**
         * Leaves every string null and every count and rate at 0, for building entries without a
         * Parcel.
         */
        public StudentsBean() {

        }

        /**
         * Must read the same types in the same order as writeToParcel. For example, swapping
         * unitRate and objRate on only one side would silently exchange their values after a round
         * trip.
         */
        protected StudentsBean(Parcel in) {
            this.studentsName = in.readString();
            this.studentsHeadimg = in.readString();
            this.url = in.readString();
            this.sid = in.readInt();
            this.unReadNum = in.readInt();
            this.accuracyLower50Num = in.readInt();
            this.unitRate = in.readInt();
            this.objRate = in.readInt();
            this.subRate = in.readInt();
        }

        public static final Creator<StudentsBean> CREATOR = new Creator<StudentsBean>() {
            @Override
            public StudentsBean createFromParcel(Parcel in) {
                return new StudentsBean(in);
            }

            @Override
            public StudentsBean[] newArray(int size) {
                return new StudentsBean[size];
            }
        };

        public String getstudentsName() {
            return studentsName;
        }

        public void setStudentsName(String studentsName) {
            this.studentsName = studentsName;
        }

        public String getStudentsHeadimg() {
            return studentsHeadimg;
        }

        public void setStudentsHeadimg(String studentsHeadimg) {
            this.studentsHeadimg = studentsHeadimg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        public int getAccuracyLower50Num() {
            return accuracyLower50Num;
        }

        public void setAccuracyLower50Num(int accuracyLower50Num) {
            this.accuracyLower50Num = accuracyLower50Num;
        }

        public int getUnitRate() {
            return unitRate;
        }

        public void setUnitRate(int unitRate) {
            this.unitRate = unitRate;
        }

        public int getObjRate() {
            return objRate;
        }

        public void setObjRate(int objRate) {
            this.objRate = objRate;
        }

        public int getSubRate() {
            return subRate;
        }

        public void setSubRate(int subRate) {
            this.subRate = subRate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings come before ints here. A new field needs the same slot here, in the Parcel
         * constructor and in readFromParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.studentsName);
            dest.writeString(this.studentsHeadimg);
            dest.writeString(this.url);
            dest.writeInt(this.sid);
            dest.writeInt(this.unReadNum);
            dest.writeInt(this.accuracyLower50Num);
            dest.writeInt(this.unitRate);
            dest.writeInt(this.objRate);
            dest.writeInt(this.subRate);
        }

        /**
         * Refills this existing instance from a Parcel positioned at the start of a StudentsBean
         * record, in the same order as the Parcel constructor, replacing all nine fields.
         */
        public void readFromParcel(Parcel source) {
            this.studentsName = source.readString();
            this.studentsHeadimg = source.readString();
            this.url = source.readString();
            this.sid = source.readInt();
            this.unReadNum = source.readInt();
            this.accuracyLower50Num = source.readInt();
            this.unitRate = source.readInt();
            this.objRate = source.readInt();
            this.subRate = source.readInt();
        }


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a count and then each element through StudentsBean.writeToParcel, which is the
        // layout createTypedArrayList expects when reading.
        dest.writeTypedList(this.students);
    }

    public void readFromParcel(Parcel source) {
        this.students = source.createTypedArrayList(StudentsBean.CREATOR);
    }

    public FocusOnStudentBean() {
    }

    /**
     * Rebuilds the list with StudentsBean.CREATOR, so it depends on the element layout matching
     * writeToParcel.
     */
    protected FocusOnStudentBean(Parcel in) {
        this.students = in.createTypedArrayList(StudentsBean.CREATOR);
    }
}

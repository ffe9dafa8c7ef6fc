/*
 * Response extending BaseBean whose data holds a teacher profile: name, image, school, a report
 * url, a class count, a class report of three int counts, and a list of classes. Only ClassesBean
 * implements Parcelable, so a single class entry can be put in an Intent or Bundle and rebuilt
 * through its CREATOR.
 */
package com.weldaro.readbook.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class TeacherMeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * classCount is stored on its own and is not derived from classes.size(); nothing here
         * keeps the two equal.
         */
        private int classCount;
        private ClassReportBean classReport;
        private List<ClassesBean> classes;
        private String img;
        private String name;
        private String reportUrl;
        private String school;

        public int getClassCount() {
            return classCount;
        }

        public ClassReportBean getClassReport() {
            return classReport;
        }

        public List<ClassesBean> getClasses() {
            return classes;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public String getSchool() {
            return school;
        }

        public static class ClassReportBean {

            private int activityCount;
            private int readCount;
            private int taskCount;

            public int getActivityCount() {
                return activityCount;
            }

            public int getReadCount() {
                return readCount;
            }

            public int getTaskCount() {
                return taskCount;
            }
        }

        public static class ClassesBean implements Parcelable {

            private String className;
            /**
             * grade is a String here, unlike the int grade in StudentPersonalInfoBean's class
             * object.
             */
            private String grade;
            private int id;
            private int studentCount;

            /**
             * This no-argument constructor leaves the strings null and the counts 0; the parcel
             * constructor below is the other way to build an entry.
             */
            public ClassesBean() {
            }

            public String getClassName() {
                return className;
            }

            public String getGrade() {
                return grade;
            }

            public int getId() {
                return id;
            }

            public int getStudentCount() {
                return studentCount;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.className);
                dest.writeString(this.grade);
                dest.writeInt(this.id);
                dest.writeInt(this.studentCount);
            }

            protected ClassesBean(Parcel in) {
                this.className = in.readString();
                this.grade = in.readString();
                this.id = in.readInt();
                this.studentCount = in.readInt();
            }

            /**
             * createFromParcel builds one entry from the parcel; newArray only allocates an array
             * of nulls of the given size.
             */
            public static final Creator<ClassesBean> CREATOR = new Creator<ClassesBean>() {
                @Override
                public ClassesBean createFromParcel(Parcel source) {
                    return new ClassesBean(source);
                }

                @Override
                public ClassesBean[] newArray(int size) {
                    return new ClassesBean[size];
                }
            };
        }
    }
}

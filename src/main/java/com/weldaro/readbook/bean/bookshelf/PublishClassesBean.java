/*
 * Response extending BaseBean whose data holds a list of grades, each with an int id and a name,
 * that can be written to and rebuilt from an Android Parcel.
 */
package com.weldaro.readbook.bean.bookshelf;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class PublishClassesBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GradeBean> grade;

        public List<GradeBean> getGrade() {
            return grade;
        }

        /**
         * Parcelable, so a grade entry can be placed in an Intent or Bundle and rebuilt through
         * CREATOR.
         */
        public static class GradeBean implements Parcelable {

            private int id;
            private String name;

            public GradeBean() {
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.name);
            }

            /**
             * Reads the int first and then the string, the same order writeToParcel wrote them;
             * swapping the reads would misread the parcel.
             */
            protected GradeBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
            }

            public static final Creator<GradeBean> CREATOR = new Creator<GradeBean>() {
                @Override
                public GradeBean createFromParcel(Parcel source) {
                    return new GradeBean(source);
                }

                @Override
                public GradeBean[] newArray(int size) {
                    // Only allocates the array; every slot starts null.
                    return new GradeBean[size];
                }
            };
        }
    }
}

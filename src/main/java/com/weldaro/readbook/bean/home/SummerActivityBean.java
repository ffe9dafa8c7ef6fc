/*
 * Holds activity data whose popups are a list of lists; getPopups hands back one inner list by its
 * position. Only PopupsBean, which holds an image URL and a web URL, can be written to and rebuilt
 * from an Android Parcel.
 */
package com.weldaro.readbook.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SummerActivityBean {

    private ActivityBean data;

    public ActivityBean getData() {
        return data;
    }

    public static class ActivityBean {

        /**
         * For popups [[a], [b, c]], getPopups(1) returns [b, c].
         */
        private List<List<PopupsBean>> popups;

        /**
         * popups holds one list per group; the caller reads one group by its index.
         */
        public List<PopupsBean> getPopups(int index) {
            // Delegates straight to List.get, so a null popups throws NullPointerException and an
            // index outside 0..size-1 throws IndexOutOfBoundsException.
            return popups.get(index);
        }

        public static class PopupsBean implements Parcelable {

            private String imgUrl;
            private String webUrl;

            public PopupsBean() {
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getWebUrl() {
                return webUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.imgUrl);
                dest.writeString(this.webUrl);
            }

            /**
             * Reads imgUrl and then webUrl, matching the write order; reversing either side would
             * swap the two URLs.
             */
            protected PopupsBean(Parcel in) {
                this.imgUrl = in.readString();
                this.webUrl = in.readString();
            }

            public static final Creator<PopupsBean> CREATOR = new Creator<PopupsBean>() {
                @Override
                public PopupsBean createFromParcel(Parcel source) {
                    return new PopupsBean(source);
                }

                @Override
                public PopupsBean[] newArray(int size) {
                    return new PopupsBean[size];
                }
            };
        }
    }
}

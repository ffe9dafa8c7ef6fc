/*
 * Carries one feedback image path plus a flag marking the trailing add-image placeholder, and can
 * be passed through a Parcel. writeToParcel and the Parcel constructor must handle img first and
 * the flag second, in that same order.
 */
package com.weldaro.readbook.bean.settings;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackImageBean implements Parcelable {

    private String img;
    private boolean isAdd; // 用来表示是最后一张图片的 +图片

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
    }

    public FeedbackImageBean() {
    }

    protected FeedbackImageBean(Parcel in) {
        this.img = in.readString();
        this.isAdd = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FeedbackImageBean> CREATOR = new Parcelable.Creator<FeedbackImageBean>() {
        @Override
        public FeedbackImageBean createFromParcel(Parcel source) {
            return new FeedbackImageBean(source);
        }

        @Override
        public FeedbackImageBean[] newArray(int size) {
            return new FeedbackImageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

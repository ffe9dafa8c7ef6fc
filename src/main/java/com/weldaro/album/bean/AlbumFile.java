/*
 * Holds one picture's path, folder name and selection state. The setters let adapters and the
 * preview screen change it in place. writeToParcel and the Parcel constructor must use the same
 * field order, so a new field has to be added to both at the same position.
 */
package com.weldaro.album.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相册中的一张图片：本地路径、所在文件夹名、是否选中及选中序号（从1开始）。
 * Parcelable, so a list of them travels to AlbumPreviewActivity and back in a Bundle.
 */
public class AlbumFile implements Parcelable {

    private String path;
    private String bucketName;
    private boolean selected;
    /**
     * Order in which the file was picked, from 1. Meaningless while selected is false.
     */
    private int selectedNo;

    /**
     * Fields stay null, false and 0 until the setters are called.
     */
    public AlbumFile() {
    }

    protected AlbumFile(Parcel in) {
        path = in.readString();
        bucketName = in.readString();
        // The flag travels as one byte, written as 1 or 0; any nonzero byte reads back as true.
        selected = in.readByte() != 0;
        selectedNo = in.readInt();
    }

    /**
     * Android rebuilds Parcelable objects through a public static field that must be named
     * CREATOR.
     */
    public static final Creator<AlbumFile> CREATOR = new Creator<AlbumFile>() {
        @Override
        public AlbumFile createFromParcel(Parcel in) {
            return new AlbumFile(in);
        }

        @Override
        public AlbumFile[] newArray(int size) {
            return new AlbumFile[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectedNo() {
        return selectedNo;
    }

    public void setSelectedNo(int selectedNo) {
        this.selectedNo = selectedNo;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(bucketName);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(selectedNo);
    }
}

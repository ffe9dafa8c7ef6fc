/*
 * Carries a list of notifications: the BaseBean subclass wraps a DataBean whose list holds
 * NotificationsBean rows. Each row implements MultiItemEntity, so a multi-item adapter from the
 * BaseRecyclerViewAdapterHelper library picks the row's layout from getItemType. Each row also
 * implements Parcelable, so it can be written to a Parcel and rebuilt through CREATOR. Only the
 * creation time, item type and read value have setters, so those three are the only fields
 * changeable after construction.
 */
package com.weldaro.readbook.bean.notification;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class NotificationBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<NotificationsBean> notifications;

        /**
         * Returns the held list itself, not a copy.
         */
        public List<NotificationsBean> getNotifications() {
            return notifications;
        }

        public static class NotificationsBean implements Parcelable, MultiItemEntity {

            private String content;
            private String createdAt;
            private int id;
            /**
             * Only setItemType and the Parcel constructor assign this, so a row left untouched
             * reports type 0 to the adapter.
             */
            private int itemType;
            private int read;
            private String title;

            /**
             * Leaves every field at its Java default: null strings and zero ints.
             */
            public NotificationsBean() {
            }

            public String getContent() {
                return content;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public int getId() {
                return id;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public int getRead() {
                return read;
            }

            public void setRead(int read) {
                this.read = read;
            }

            public String getTitle() {
                return title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.content);
                dest.writeString(this.createdAt);
                dest.writeInt(this.id);
                dest.writeInt(this.itemType);
                dest.writeInt(this.read);
                dest.writeString(this.title);
            }

            protected NotificationsBean(Parcel in) {
                this.content = in.readString();
                this.createdAt = in.readString();
                this.id = in.readInt();
                this.itemType = in.readInt();
                this.read = in.readInt();
                this.title = in.readString();
            }

            /**
             * CREATOR is the static field Android looks up to rebuild a NotificationsBean from a
             * Parcel; newArray returns an array of the requested size with every slot null.
             */
            public static final Creator<NotificationsBean> CREATOR = new Creator<NotificationsBean>() {
                @Override
                public NotificationsBean createFromParcel(Parcel source) {
                    return new NotificationsBean(source);
                }

                @Override
                public NotificationsBean[] newArray(int size) {
                    return new NotificationsBean[size];
                }
            };
        }
    }
}

/*
 * Holds a list of DataBean entries, each pairing a BookBean (id, image, name) with a QusBean (id,
 * image, text, type). All three nested classes implement Android Parcelable, so an entry can
 * travel in an Intent or Bundle. DataBean writes book and then qus with writeParcelable, and each
 * child writes its own fields. The reading constructors must therefore follow the same order.
 * Outside the Parcel constructors, no code in these classes assigns a field; only getters and
 * public no-argument constructors are exposed.
 */
package com.weldaro.readbook.bean.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class TaskQuestionBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private BookBean book;
        private QusBean qus;

        public DataBean() {
        }

        public BookBean getBook() {
            return book;
        }

        public QusBean getQus() {
            return qus;
        }

        /**
         * 0 means no file descriptors are among the written contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each child is written as its class name followed by its own writeToParcel output, so
            // book and qus can each be null and are restored in this order.
            dest.writeParcelable(this.book, flags);
            dest.writeParcelable(this.qus, flags);
        }

        /**
         * Reads book before qus, matching writeToParcel. Swapping the two reads would put each
         * restored object into the wrong field and break restoring.
         */
        protected DataBean(Parcel in) {
            // Each child's own class loader is passed so that its CREATOR can be found.
            this.book = in.readParcelable(BookBean.class.getClassLoader());
            this.qus = in.readParcelable(QusBean.class.getClassLoader());
        }

        /**
         * Android finds this public static field by name whenever a DataBean is read back from a
         * Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class BookBean implements Parcelable {

            private int id;
            private String img;
            private String name;

            public BookBean() {
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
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
                // The order id, img, name must match the reads in the BookBean(Parcel) constructor
                // below.
                dest.writeInt(this.id);
                dest.writeString(this.img);
                dest.writeString(this.name);
            }

            protected BookBean(Parcel in) {
                this.id = in.readInt();
                this.img = in.readString();
                this.name = in.readString();
            }

            public static final Creator<BookBean> CREATOR = new Creator<BookBean>() {
                @Override
                public BookBean createFromParcel(Parcel source) {
                    return new BookBean(source);
                }

                @Override
                public BookBean[] newArray(int size) {
                    return new BookBean[size];
                }
            };
        }

        public static class QusBean implements Parcelable {

            private int id;
            private String img;
            private String text;
            private int type;

            public QusBean() {
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getText() {
                return text;
            }

            /**
             * A plain int with no range check here; callers interpret its values.
             */
            public int getType() {
                return type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written as int, string, string, int. The constructor reads the same four values
                // in the same order, with type last.
                dest.writeInt(this.id);
                dest.writeString(this.img);
                dest.writeString(this.text);
                dest.writeInt(this.type);
            }

            protected QusBean(Parcel in) {
                this.id = in.readInt();
                this.img = in.readString();
                this.text = in.readString();
                this.type = in.readInt();
            }

            public static final Creator<QusBean> CREATOR = new Creator<QusBean>() {
                @Override
                public QusBean createFromParcel(Parcel source) {
                    return new QusBean(source);
                }

                @Override
                public QusBean[] newArray(int size) {
                    return new QusBean[size];
                }
            };
        }
    }
}

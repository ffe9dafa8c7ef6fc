/*
 * Makes a list of shelf books passable through Android's Parcel mechanism, for example inside an
 * Intent or Bundle. The outer writeToParcel hands the list to writeTypedList, which calls each
 * BooksBean's writeToParcel in turn. On the way back, createTypedArrayList uses BooksBean.CREATOR
 * to rebuild each element through its protected Parcel constructor. For both classes, the read
 * order must match the write order field for field.
 */
package com.weldaro.readbook.bean.bookshelf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BookshelfBooksBean implements Parcelable {

    private List<BooksBean> books;

    /**
     * The no-arg constructor leaves books null. writeTypedList then writes a null marker, and the
     * read side gives back null rather than an empty list.
     */
    public BookshelfBooksBean() {
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.books);
    }

    protected BookshelfBooksBean(Parcel in) {
        // Must read exactly what writeToParcel wrote. It produces an ArrayList, or null when a
        // null list was written.
        this.books = in.createTypedArrayList(BooksBean.CREATOR);
    }

    /**
     * Parcelable requires this public static CREATOR. Android looks it up by this exact name to
     * rebuild instances from a Parcel.
     */
    public static final Creator<BookshelfBooksBean> CREATOR = new Creator<BookshelfBooksBean>() {
        @Override
        public BookshelfBooksBean createFromParcel(Parcel source) {
            return new BookshelfBooksBean(source);
        }

        @Override
        public BookshelfBooksBean[] newArray(int size) {
            return new BookshelfBooksBean[size];
        }
    };

    public static class BooksBean implements Parcelable {

        private String cover;
        private int id;
        private String name;
        private String writer;

        public BooksBean() {
        }

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getWriter() {
            return writer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order cover, id, name, writer must be matched exactly by the Parcel constructor
            // below. Reordering only one side would misread that field and every field after it.
            dest.writeString(this.cover);
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.writer);
        }

        protected BooksBean(Parcel in) {
            // Reads back in the same order as written. writeString and readString carry null
            // through, so null fields stay null.
            this.cover = in.readString();
            this.id = in.readInt();
            this.name = in.readString();
            this.writer = in.readString();
        }

        /**
         * The outer class's createTypedArrayList uses this to build each list element.
         */
        public static final Creator<BooksBean> CREATOR = new Creator<BooksBean>() {
            @Override
            public BooksBean createFromParcel(Parcel source) {
                return new BooksBean(source);
            }

            @Override
            public BooksBean[] newArray(int size) {
                return new BooksBean[size];
            }
        };
    }
}

/*
 * Carries a list of book entries that can pass between Android components through a Parcel. The
 * outer object writes its list with writeTypedList, and each BooksBean writes two strings followed
 * by five ints. Objects are rebuilt through CREATOR, the protected Parcel constructors or
 * readFromParcel, and all of these must read fields in the same order writeToParcel writes them.
 * The getter and setter share the list reference rather than copying it.
 */
package com.weldaro.readbook.bean.focuson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 关注
 */
public class FocusOnCourseBean implements Parcelable {


    /**
     * May be null; writeTypedList marks a null list, so reading it back gives null rather than an
     * empty list.
     */
    private List<BooksBean> books;

    /**
     * Android uses this to rebuild the object from a Parcel and to allocate typed arrays, and it
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<FocusOnCourseBean> CREATOR = new Parcelable.Creator<FocusOnCourseBean>() {
        @Override
        public FocusOnCourseBean createFromParcel(Parcel source) {
            return new FocusOnCourseBean(source);
        }

        @Override
        public FocusOnCourseBean[] newArray(int size) {
            return new FocusOnCourseBean[size];
        }
    };

    public List<BooksBean> getBooks() {
        return books;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }


    /**
     * One book row whose fields go through the Parcel as bookName and updatedAt, then courseId,
     * bookId, isRecommend, classId and bookType.
     */
    public static class BooksBean implements Parcelable {


        private String bookName;
        private String updatedAt;
        private int courseId;
        private int bookId;
        private int isRecommend;
        private int classId;
        private int bookType;

        /**
         * Reads in exactly the order writeToParcel writes. Adding or reordering a field on one
         * side only shifts every later value into the wrong field.
         */
        protected BooksBean(Parcel in) {
            this.bookName = in.readString();
            this.updatedAt = in.readString();
            this.courseId = in.readInt();
            this.bookId = in.readInt();
            this.isRecommend = in.readInt();
            this.classId = in.readInt();
            this.bookType = in.readInt();
        }

        public static final Creator<BooksBean> CREATOR = new Creator<BooksBean>() {
            @Override
            public BooksBean createFromParcel(Parcel in) {
                return new BooksBean(in);
            }

            @Override
            public BooksBean[] newArray(int size) {
                return new BooksBean[size];
            }
        };

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getisRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getBookType() {
            return bookType;
        }

        public void setBookType(int bookType) {
            this.bookType = bookType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any new field has to be added here and in both readers at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bookName);
            dest.writeString(this.updatedAt);
            dest.writeInt(this.courseId);
            dest.writeInt(this.bookId);
            dest.writeInt(this.isRecommend);
            dest.writeInt(this.classId);
            dest.writeInt(this.bookType);
        }

        /**
         * Overwrites this instance in place, using the same order as the Parcel constructor. The
         * Parcel must therefore be positioned at the start of a BooksBean that writeToParcel
         * wrote.
         */
        public void readFromParcel(Parcel source) {
            this.bookName = source.readString();
            this.updatedAt = source.readString();
            this.courseId = source.readInt();
            this.bookId = source.readInt();
            this.isRecommend = source.readInt();
            this.classId = source.readInt();
            this.bookType = source.readInt();
        }

        public BooksBean() {
        }


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by BooksBean.writeToParcel after a leading count, and
        // createTypedArrayList uses that count to rebuild the list.
        dest.writeTypedList(this.books);
    }

    public void readFromParcel(Parcel source) {
        this.books = source.createTypedArrayList(BooksBean.CREATOR);
    }

    public FocusOnCourseBean() {
    }

    /**
     * Mirrors writeToParcel by reading the list back through BooksBean.CREATOR.
     */
    protected FocusOnCourseBean(Parcel in) {
        this.books = in.createTypedArrayList(BooksBean.CREATOR);
    }

}

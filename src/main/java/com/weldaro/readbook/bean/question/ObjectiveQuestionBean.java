/*
 * Carries a list of objective question entries. The BaseBean subclass wraps a DataBean whose list
 * holds ObjectsBean items. Each item has a question text, four option strings answerA to answerD,
 * answer, right_answer, a book name and an int qid. Only ObjectsBean is Parcelable, so a single
 * item can be written to a Parcel and rebuilt through CREATOR, while the outer classes cannot.
 */
package com.weldaro.readbook.bean.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class ObjectiveQuestionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ObjectsBean> objects;

        /**
         * Returns the held list itself, not a copy, so caller edits change this bean.
         */
        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public static class ObjectsBean implements Parcelable {

            private String answer;
            private String answerA;
            private String answerB;
            private String answerC;
            private String answerD;
            private String book_name;
            private int qid;
            private String question;
            private String right_answer;

            /**
             * Leaves all strings null and qid 0.
             */
            public ObjectsBean() {
            }

            public String getAnswer() {
                return answer;
            }

            public String getAnswerA() {
                return answerA;
            }

            public String getAnswerB() {
                return answerB;
            }

            public String getAnswerC() {
                return answerC;
            }

            public String getAnswerD() {
                return answerD;
            }

            public String getBook_name() {
                return book_name;
            }

            public int getQid() {
                return qid;
            }

            public String getQuestion() {
                return question;
            }

            public String getRight_answer() {
                return right_answer;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.answer);
                dest.writeString(this.answerA);
                dest.writeString(this.answerB);
                dest.writeString(this.answerC);
                dest.writeString(this.answerD);
                dest.writeString(this.book_name);
                dest.writeInt(this.qid);
                dest.writeString(this.question);
                dest.writeString(this.right_answer);
            }

            /**
             * Mirrors writeToParcel exactly, so a new field needs a write and a read at the same
             * position in both methods.
             */
            protected ObjectsBean(Parcel in) {
                this.answer = in.readString();
                this.answerA = in.readString();
                this.answerB = in.readString();
                this.answerC = in.readString();
                this.answerD = in.readString();
                this.book_name = in.readString();
                this.qid = in.readInt();
                this.question = in.readString();
                this.right_answer = in.readString();
            }

            /**
             * CREATOR is the static field Android looks up to rebuild an ObjectsBean from a
             * Parcel; newArray returns an array of the requested size with every slot null.
             */
            public static final Creator<ObjectsBean> CREATOR = new Creator<ObjectsBean>() {
                @Override
                public ObjectsBean createFromParcel(Parcel source) {
                    return new ObjectsBean(source);
                }

                @Override
                public ObjectsBean[] newArray(int size) {
                    return new ObjectsBean[size];
                }
            };
        }
    }
}

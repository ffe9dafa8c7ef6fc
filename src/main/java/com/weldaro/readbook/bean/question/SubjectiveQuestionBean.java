/*
 * Carries a list of subjective questions and the answer state for each. The BaseBean subclass
 * wraps a DataBean list of SubjectsBean, and each SubjectsBean nests one AnswerBean. Both nested
 * levels implement Parcelable, and SubjectsBean embeds its answer through writeParcelable, so
 * parcelling a question also parcels the answer's current flags and times. AnswerBean has setters
 * for most of its fields, so callers update state in place on the object held by the question
 * list.
 */
package com.weldaro.readbook.bean.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class SubjectiveQuestionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SubjectsBean> subjects;

        /**
         * Returns the held list itself, not a copy.
         */
        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public static class SubjectsBean implements Parcelable {

            private int ans_type;
            private AnswerBean answer;
            private String book_name;
            private int id;
            private String quesPic;
            private String zhuguan_question;

            /**
             * Leaves answer and every string null and both ints 0.
             */
            public SubjectsBean() {
            }

            public int getAns_type() {
                return ans_type;
            }

            public AnswerBean getAnswer() {
                return answer;
            }

            /**
             * Replaces the nested answer object; the new one is what writeToParcel will embed, and
             * the old one is no longer reached from this question.
             */
            public void setAnswer(AnswerBean answer) {
                this.answer = answer;
            }

            public String getBook_name() {
                return book_name;
            }

            public int getId() {
                return id;
            }

            public String getQuesPic() {
                return quesPic;
            }

            public String getZhuguan_question() {
                return zhuguan_question;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.ans_type);
                dest.writeParcelable(this.answer, flags);
                dest.writeString(this.book_name);
                dest.writeInt(this.id);
                dest.writeString(this.quesPic);
                dest.writeString(this.zhuguan_question);
            }

            protected SubjectsBean(Parcel in) {
                this.ans_type = in.readInt();
                // Passing AnswerBean's class loader lets readParcelable find AnswerBean.CREATOR
                // when it rebuilds the nested answer.
                this.answer = in.readParcelable(AnswerBean.class.getClassLoader());
                this.book_name = in.readString();
                this.id = in.readInt();
                this.quesPic = in.readString();
                this.zhuguan_question = in.readString();
            }

            /**
             * CREATOR is the static field Android looks up to rebuild a SubjectsBean; newArray
             * returns an array of the requested size with every slot null.
             */
            public static final Creator<SubjectsBean> CREATOR = new Creator<SubjectsBean>() {
                @Override
                public SubjectsBean createFromParcel(Parcel source) {
                    return new SubjectsBean(source);
                }

                @Override
                public SubjectsBean[] newArray(int size) {
                    return new SubjectsBean[size];
                }
            };

            /**
             * Mutable answer state held inside one question. It has strings for countdown, start
             * and end times, description and voice url; ints for voice length and startX; and four
             * booleans: click, first, pause and play.
             */
            public static class AnswerBean implements Parcelable {

                private boolean click;
                private String countdownTime;
                private String desc;
                private String endTime;
                private boolean first;
                private boolean pause;
                private boolean play;
                private String startTime;
                private int startX;
                private int voice_len;
                private String voice_url;

                /**
                 * Leaves every flag false, every string null and both ints 0.
                 */
                public AnswerBean() {
                }

                public boolean isClick() {
                    return click;
                }

                public void setClick(boolean click) {
                    this.click = click;
                }

                public String getCountdownTime() {
                    return countdownTime;
                }

                public void setCountdownTime(String countdownTime) {
                    this.countdownTime = countdownTime;
                }

                public String getDesc() {
                    return desc;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                /**
                 * first has a setter but no getter here; its value still travels in the parcel as
                 * one byte.
                 */
                public void setFirst(boolean first) {
                    this.first = first;
                }

                public boolean isPause() {
                    return pause;
                }

                public void setPause(boolean pause) {
                    this.pause = pause;
                }

                public boolean isPlay() {
                    return play;
                }

                public void setPlay(boolean play) {
                    this.play = play;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                /**
                 * startX likewise has only a setter, and it is parcelled as an int.
                 */
                public void setStartX(int startX) {
                    this.startX = startX;
                }

                public int getVoice_len() {
                    return voice_len;
                }

                public String getVoice_url() {
                    return voice_url;
                }

                public void setVoice_url(String voice_url) {
                    this.voice_url = voice_url;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeByte(this.click ? (byte) 1 : (byte) 0);
                    dest.writeString(this.countdownTime);
                    dest.writeString(this.desc);
                    dest.writeString(this.endTime);
                    dest.writeByte(this.first ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.pause ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.play ? (byte) 1 : (byte) 0);
                    dest.writeString(this.startTime);
                    dest.writeInt(this.startX);
                    dest.writeInt(this.voice_len);
                    dest.writeString(this.voice_url);
                }

                /**
                 * Reads the eleven fields in the order writeToParcel wrote them. Adding a field
                 * needs a matching write and read at the same position in both methods, or every
                 * later field shifts.
                 */
                protected AnswerBean(Parcel in) {
                    this.click = in.readByte() != 0;
                    this.countdownTime = in.readString();
                    this.desc = in.readString();
                    this.endTime = in.readString();
                    this.first = in.readByte() != 0;
                    this.pause = in.readByte() != 0;
                    this.play = in.readByte() != 0;
                    this.startTime = in.readString();
                    this.startX = in.readInt();
                    this.voice_len = in.readInt();
                    this.voice_url = in.readString();
                }

                /**
                 * CREATOR is the static field that readParcelable in SubjectsBean's Parcel
                 * constructor uses to rebuild the nested answer; newArray returns an array of
                 * nulls of the requested size.
                 */
                public static final Creator<AnswerBean> CREATOR = new Creator<AnswerBean>() {
                    @Override
                    public AnswerBean createFromParcel(Parcel source) {
                        return new AnswerBean(source);
                    }

                    @Override
                    public AnswerBean[] newArray(int size) {
                        return new AnswerBean[size];
                    }
                };
            }
        }
    }
}

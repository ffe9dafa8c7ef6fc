package com.weldaro.readbook.bean.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

/**
 * Holds a list of DataBean entries plus a MetaBean whose total is a separate count from the list
 * size. Each DataBean mixes fields that have getters only, such as id, desc, url, timestamp and
 * user, with fields that have setters. Those include the click, play, pause and first flags,
 * startX, the time strings and the praise, play and comment amounts. DataBean and its nested
 * UserBean implement Android Parcelable, so an entry can be passed in a Bundle or Intent.
 * writeToParcel and the Parcel constructor must list fields in exactly the same order and types,
 * because a Parcel is read back in sequence with no field names.
 */
public class TaskAnswerListBean extends BaseBean {

    private List<DataBean> data;
    /**
     * Its total is independent of data.size(); nothing in this class keeps the two in step.
     */
    private MetaBean meta;

    public List<DataBean> getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public static class DataBean implements Parcelable {

        private boolean click;
        private int commentAmt;
        private String countdownTime;
        private String desc;
        private String endTime;
        private boolean first;
        private int id;
        private int myPraiseAmt;
        private boolean pause;
        private boolean play;
        private int playAmt;
        private int praiseAmt;
        private String startTime;
        private int startX;
        private int timestamp;
        private String url;
        private UserBean user;
        private int voiceTime;

        /**
         * This public no-argument constructor sits beside the protected Parcel constructor, so an
         * instance can also be created without a Parcel.
         */
        public DataBean() {
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public int getCommentAmt() {
            return commentAmt;
        }

        public void setCommentAmt(int commentAmt) {
            this.commentAmt = commentAmt;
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

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public int getId() {
            return id;
        }

        public int getMyPraiseAmt() {
            return myPraiseAmt;
        }

        public void setMyPraiseAmt(int myPraiseAmt) {
            this.myPraiseAmt = myPraiseAmt;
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

        public int getPlayAmt() {
            return playAmt;
        }

        public void setPlayAmt(int playAmt) {
            this.playAmt = playAmt;
        }

        public int getPraiseAmt() {
            return praiseAmt;
        }

        public void setPraiseAmt(int praiseAmt) {
            this.praiseAmt = praiseAmt;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getStartX() {
            return startX;
        }

        public void setStartX(int startX) {
            this.startX = startX;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getUrl() {
            return url;
        }

        public UserBean getUser() {
            return user;
        }

        public int getVoiceTime() {
            return voiceTime;
        }

        /**
         * Returns 0 because no written field is a file descriptor, the only special content this
         * flag reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean is written as a single byte, 1 for true and 0 for false. The Parcel
            // constructor turns it back with readByte() != 0, so any nonzero byte reads as true.
            dest.writeByte(this.click ? (byte) 1 : (byte) 0);
            dest.writeInt(this.commentAmt);
            dest.writeString(this.countdownTime);
            dest.writeString(this.desc);
            dest.writeString(this.endTime);
            dest.writeByte(this.first ? (byte) 1 : (byte) 0);
            dest.writeInt(this.id);
            dest.writeInt(this.myPraiseAmt);
            dest.writeByte(this.pause ? (byte) 1 : (byte) 0);
            dest.writeByte(this.play ? (byte) 1 : (byte) 0);
            dest.writeInt(this.playAmt);
            dest.writeInt(this.praiseAmt);
            dest.writeString(this.startTime);
            dest.writeInt(this.startX);
            dest.writeInt(this.timestamp);
            dest.writeString(this.url);
            // writeParcelable records the user's class and then calls UserBean.writeToParcel, so
            // the reader can locate UserBean.CREATOR to rebuild it.
            dest.writeParcelable(this.user, flags);
            dest.writeInt(this.voiceTime);
        }

        /**
         * Reads the fields in the same sequence writeToParcel wrote them. Adding, removing or
         * reordering a field on one side and not the other shifts every later read, which yields
         * wrong values or an exception.
         */
        protected DataBean(Parcel in) {
            this.click = in.readByte() != 0;
            this.commentAmt = in.readInt();
            this.countdownTime = in.readString();
            this.desc = in.readString();
            this.endTime = in.readString();
            this.first = in.readByte() != 0;
            this.id = in.readInt();
            this.myPraiseAmt = in.readInt();
            this.pause = in.readByte() != 0;
            this.play = in.readByte() != 0;
            this.playAmt = in.readInt();
            this.praiseAmt = in.readInt();
            this.startTime = in.readString();
            this.startX = in.readInt();
            this.timestamp = in.readInt();
            this.url = in.readString();
            // UserBean's class loader is passed so that the class recorded by writeParcelable can
            // be resolved. A user that was written as null comes back as null.
            this.user = in.readParcelable(UserBean.class.getClassLoader());
            this.voiceTime = in.readInt();
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild DataBean instances
         * from a Parcel. newArray only allocates an empty array of the requested size.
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

        /**
         * Holds four user fields with getters only. They are parcelled in the order id, img, info,
         * name.
         */
        public static class UserBean implements Parcelable {

            private int id;
            private String img;
            private String info;
            private String name;

            public UserBean() {
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getInfo() {
                return info;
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
                dest.writeString(this.img);
                dest.writeString(this.info);
                dest.writeString(this.name);
            }

            /**
             * Must read an int and then three strings, in exactly the order writeToParcel writes
             * them.
             */
            protected UserBean(Parcel in) {
                this.id = in.readInt();
                this.img = in.readString();
                this.info = in.readString();
                this.name = in.readString();
            }

            /**
             * Found through the class loader that DataBean passes to readParcelable, and used to
             * recreate the nested user.
             */
            public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel source) {
                    return new UserBean(source);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };
        }
    }

    /**
     * Unlike DataBean, this class is not Parcelable, so it cannot be written into a Parcel as it
     * stands.
     */
    public static class MetaBean {

        private int total;

        public int getTotal() {
            return total;
        }
    }
}

/*
 * Models a response whose data holds a list of shares; each share bundles a book, a user, a wx
 * object and a content DataBean, plus ids, counters and a tag. Every class nested under DataBeanX
 * implements Parcelable, so a whole share with its four children can be flattened into a Parcel
 * and rebuilt. SharesBean.writeToParcel nests each child with writeParcelable, and the matching
 * protected constructor reads values back in the same sequence, so the two must stay aligned. The
 * outer bean and DataBeanX are not Parcelable.
 */
package com.weldaro.readbook.bean.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaro.readbook.base.BaseBean;

import java.util.List;

public class ShareBean extends BaseBean {

    /**
     * Null until assigned, and getShares() on the wrapper can likewise return null.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Not Parcelable itself; only its SharesBean entries implement Parcelable.
     */
    public static class DataBeanX {

        private List<SharesBean> shares;

        public List<SharesBean> getShares() {
            return shares;
        }

        /**
         * One share entry. Most fields are read-only, but myPraise and totalPraise have setters,
         * so the entry can be changed in place, and writeToParcel copies whatever values they hold
         * at that moment.
         */
        public static class SharesBean implements Parcelable {

            private BookBean book;
            private int contentId;
            private int createdAt;
            private DataBean data;
            private int id;
            private int myPraise;
            private int resId;
            private int shrType;
            private String tag;
            private int totalPraise;
            private UserBean user;
            private WxBean wx;

            /**
             * Declaring the protected Parcel constructor removes Java's implicit default
             * constructor, so this explicit one keeps the bean constructible without a Parcel.
             */
            public SharesBean() {
            }

            public BookBean getBook() {
                return book;
            }

            public int getContentId() {
                return contentId;
            }

            public int getCreatedAt() {
                return createdAt;
            }

            public DataBean getData() {
                return data;
            }

            public int getId() {
                return id;
            }

            public int getMyPraise() {
                return myPraise;
            }

            public void setMyPraise(int myPraise) {
                this.myPraise = myPraise;
            }

            public int getResId() {
                return resId;
            }

            public int getShrType() {
                return shrType;
            }

            public String getTag() {
                return tag;
            }

            public int getTotalPraise() {
                return totalPraise;
            }

            public void setTotalPraise(int totalPraise) {
                this.totalPraise = totalPraise;
            }

            public UserBean getUser() {
                return user;
            }

            public WxBean getWx() {
                return wx;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The incoming flags are passed down so each child is written with the same flags.
                dest.writeParcelable(this.book, flags);
                dest.writeInt(this.contentId);
                dest.writeInt(this.createdAt);
                dest.writeParcelable(this.data, flags);
                dest.writeInt(this.id);
                dest.writeInt(this.myPraise);
                dest.writeInt(this.resId);
                dest.writeInt(this.shrType);
                // The only string field of the share itself; a null tag is written and read back
                // as null.
                dest.writeString(this.tag);
                dest.writeInt(this.totalPraise);
                dest.writeParcelable(this.user, flags);
                dest.writeParcelable(this.wx, flags);
            }

            /**
             * Rebuilds a share from a Parcel produced by writeToParcel. Each readParcelable call
             * gets the nested class's loader, which it uses to resolve the recorded class name and
             * find that class's CREATOR. Reading two ints in the wrong order would not fail; it
             * would silently swap values such as contentId and createdAt.
             */
            protected SharesBean(Parcel in) {
                // readParcelable returns null where writeParcelable was given null, so a share
                // with no book, data, user or wx round-trips with those fields still null.
                this.book = in.readParcelable(BookBean.class.getClassLoader());
                this.contentId = in.readInt();
                this.createdAt = in.readInt();
                this.data = in.readParcelable(DataBean.class.getClassLoader());
                this.id = in.readInt();
                this.myPraise = in.readInt();
                this.resId = in.readInt();
                this.shrType = in.readInt();
                this.tag = in.readString();
                this.totalPraise = in.readInt();
                this.user = in.readParcelable(UserBean.class.getClassLoader());
                this.wx = in.readParcelable(WxBean.class.getClassLoader());
            }

            /**
             * Android looks up this public static field by the name CREATOR when unparceling a
             * SharesBean, so the name and modifiers must stay as they are.
             */
            public static final Creator<SharesBean> CREATOR = new Creator<SharesBean>() {
                @Override
                public SharesBean createFromParcel(Parcel source) {
                    return new SharesBean(source);
                }

                @Override
                public SharesBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null; a Parcel uses
                    // it when reading a typed array of shares.
                    return new SharesBean[size];
                }
            };

            /**
             * Book attached to a share, with an id, image and name that are read-only once built
             * or unparceled.
             */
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
                    // Order int, string, string must mirror the protected constructor; a null img
                    // or name is written by writeString and read back as null.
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

            /**
             * Content of a share. The fields qus, qusImg, ansText, ansType, ansUrl, res, resType,
             * url and voiceTime are read-only. The fields click, count, countdownTime, endTime,
             * first, pause, play, startTime and startX have setters, so callers can change them on
             * a live object. writeToParcel copies those as well, so changed values carry over to
             * the rebuilt copy.
             */
            public static class DataBean implements Parcelable {

                private String ansText;
                private int ansType;
                private String ansUrl;
                private boolean click;
                private int count;
                private String countdownTime;
                private String endTime;
                private boolean first;
                private boolean pause;
                private boolean play;
                private String qus;
                private String qusImg;
                private String res;
                private int resType;
                private String startTime;
                private int startX;
                private String url;
                private int voiceTime;

                public DataBean() {
                }

                public String getAnsText() {
                    return ansText;
                }

                public int getAnsType() {
                    return ansType;
                }

                public String getAnsUrl() {
                    return ansUrl;
                }

                public boolean isClick() {
                    return click;
                }

                public void setClick(boolean click) {
                    this.click = click;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public String getCountdownTime() {
                    return countdownTime;
                }

                public void setCountdownTime(String countdownTime) {
                    this.countdownTime = countdownTime;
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

                public String getQus() {
                    return qus;
                }

                public String getQusImg() {
                    return qusImg;
                }

                public String getRes() {
                    return res;
                }

                public int getResType() {
                    return resType;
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

                public String getUrl() {
                    return url;
                }

                public int getVoiceTime() {
                    return voiceTime;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.ansText);
                    dest.writeInt(this.ansType);
                    dest.writeString(this.ansUrl);
                    dest.writeByte(this.click ? (byte) 1 : (byte) 0);
                    dest.writeInt(this.count);
                    dest.writeString(this.countdownTime);
                    dest.writeString(this.endTime);
                    dest.writeByte(this.first ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.pause ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.play ? (byte) 1 : (byte) 0);
                    dest.writeString(this.qus);
                    dest.writeString(this.qusImg);
                    dest.writeString(this.res);
                    dest.writeInt(this.resType);
                    dest.writeString(this.startTime);
                    dest.writeInt(this.startX);
                    dest.writeString(this.url);
                    dest.writeInt(this.voiceTime);
                }

                /**
                 * Reads all 18 values in write order: string, int, string, byte, int, string,
                 * string, byte, byte, byte, string, string, string, int, string, int, string, int.
                 * Trace for click: written as 1 when true, readByte returns 1, and 1 != 0 gives
                 * true.
                 */
                protected DataBean(Parcel in) {
                    this.ansText = in.readString();
                    this.ansType = in.readInt();
                    this.ansUrl = in.readString();
                    // Any nonzero byte counts as true, not only 1.
                    this.click = in.readByte() != 0;
                    this.count = in.readInt();
                    this.countdownTime = in.readString();
                    this.endTime = in.readString();
                    this.first = in.readByte() != 0;
                    this.pause = in.readByte() != 0;
                    this.play = in.readByte() != 0;
                    this.qus = in.readString();
                    this.qusImg = in.readString();
                    this.res = in.readString();
                    this.resType = in.readInt();
                    this.startTime = in.readString();
                    this.startX = in.readInt();
                    this.url = in.readString();
                    this.voiceTime = in.readInt();
                }

                /**
                 * Used when SharesBean's constructor calls readParcelable with DataBean's class
                 * loader to rebuild the nested content.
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
            }

            /**
             * User attached to a share, holding className, id, img, isMine, name and school, all
             * read-only once built or unparceled.
             */
            public static class UserBean implements Parcelable {

                private String className;
                private int id;
                private String img;
                /**
                 * An int rather than a boolean, so it is parceled with writeInt and keeps any
                 * value, not only 0 and 1.
                 */
                private int isMine;
                private String name;
                private String school;

                public UserBean() {
                }

                public String getClassName() {
                    return className;
                }

                public int getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public int getIsMine() {
                    return isMine;
                }

                public String getName() {
                    return name;
                }

                public String getSchool() {
                    return school;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.className);
                    dest.writeInt(this.id);
                    dest.writeString(this.img);
                    dest.writeInt(this.isMine);
                    dest.writeString(this.name);
                    dest.writeString(this.school);
                }

                protected UserBean(Parcel in) {
                    this.className = in.readString();
                    this.id = in.readInt();
                    this.img = in.readString();
                    this.isMine = in.readInt();
                    this.name = in.readString();
                    this.school = in.readString();
                }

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

            /**
             * Four string fields, title, desc, icon and url, read-only once built or unparceled.
             */
            public static class WxBean implements Parcelable {

                private String desc;
                private String icon;
                private String title;
                private String url;

                public WxBean() {
                }

                public String getDesc() {
                    return desc;
                }

                public String getIcon() {
                    return icon;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.desc);
                    dest.writeString(this.icon);
                    dest.writeString(this.title);
                    dest.writeString(this.url);
                }

                protected WxBean(Parcel in) {
                    this.desc = in.readString();
                    this.icon = in.readString();
                    this.title = in.readString();
                    this.url = in.readString();
                }

                /**
                 * Resolved by name when SharesBean's constructor reads the wx field with WxBean's
                 * class loader.
                 */
                public static final Creator<WxBean> CREATOR = new Creator<WxBean>() {
                    @Override
                    public WxBean createFromParcel(Parcel source) {
                        return new WxBean(source);
                    }

                    @Override
                    public WxBean[] newArray(int size) {
                        return new WxBean[size];
                    }
                };
            }
        }
    }
}

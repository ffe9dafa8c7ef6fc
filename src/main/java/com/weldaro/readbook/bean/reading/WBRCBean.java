/*
 * Holds a list of course entries and everything each one nests. WBRCBean wraps a list of
 * CoursesBean, and each course holds book, class-course, course, rank, student and student-course
 * objects plus a list of UnitsBean. Each unit in turn holds a StudentUnitBean and a list of
 * StudentUnitsBean. Every nested level implements Parcelable: single objects go through
 * writeParcelable, lists through writeTypedList, and the Parcel constructors rebuild them in the
 * same order. WBRCBean itself is neither a BaseBean subclass nor Parcelable.
 */
package com.weldaro.readbook.bean.reading;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WBRCBean {

    private List<CoursesBean> courses;

    /**
     * Returns the held list itself, so edits by a caller change this bean.
     */
    public List<CoursesBean> getCourses() {
        return courses;
    }

    /**
     * One course entry. Some fields have getters only, such as book, course, rank, student and
     * units. Others also have setters, such as title, expand, learning, unitsState and the
     * empty-view ints, so callers can change them on the held object, and those changes travel
     * when it is parcelled.
     */
    public static class CoursesBean implements Parcelable {

        private String actDesc;
        private String actName;
        private String actUrl;
        private BookBean book;
        private ClassCourseBean classCourse;
        private boolean comingSoon;
        private int completeness;
        private CourseBean course;
        private int courseLevel;
        private int emptyImg;
        private int emptyText;
        private boolean end;
        private int endDays;
        private boolean expand;
        private boolean finish;
        private int finishUnitSize;
        /**
         * An int despite its is-prefix, read through getIsActRes rather than a boolean is-getter,
         * and parcelled with writeInt.
         */
        private int isActRes;
        private boolean learning;
        private int learningUnitIndex;
        private boolean modify;
        private boolean modifyEnd;
        /**
         * publish and published are two separate booleans with their own setters, written as two
         * consecutive bytes.
         */
        private boolean publish;
        private boolean published;
        private RankBean rank;
        private boolean showMore;
        private boolean showSubTitle;
        private boolean showTitle;
        private StudentBean student;
        private StudentCourseBean studentCourse;
        private boolean thisSemester;
        private String title;
        private int totalUnitSize;
        private List<UnitsBean> units;
        private int unitsState;

        /**
         * Leaves all nested objects and the units list null, booleans false and numbers 0, so
         * getBook, getRank and the like return null on an object built this way.
         */
        public CoursesBean() {
        }

        public String getActDesc() {
            return actDesc;
        }

        public String getActName() {
            return actName;
        }

        public String getActUrl() {
            return actUrl;
        }

        public BookBean getBook() {
            return book;
        }

        public ClassCourseBean getClassCourse() {
            return classCourse;
        }

        public boolean isComingSoon() {
            return comingSoon;
        }

        public void setComingSoon(boolean comingSoon) {
            this.comingSoon = comingSoon;
        }

        public int getCompleteness() {
            return completeness;
        }

        public CourseBean getCourse() {
            return course;
        }

        public int getCourseLevel() {
            return courseLevel;
        }

        public void setCourseLevel(int courseLevel) {
            this.courseLevel = courseLevel;
        }

        public int getEmptyImg() {
            return emptyImg;
        }

        public void setEmptyImg(int emptyImg) {
            this.emptyImg = emptyImg;
        }

        public int getEmptyText() {
            return emptyText;
        }

        public void setEmptyText(int emptyText) {
            this.emptyText = emptyText;
        }

        public boolean isEnd() {
            return end;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }

        public int getEndDays() {
            return endDays;
        }

        public void setEndDays(int endDays) {
            this.endDays = endDays;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public boolean isFinish() {
            return finish;
        }

        public void setFinish(boolean finish) {
            this.finish = finish;
        }

        public int getFinishUnitSize() {
            return finishUnitSize;
        }

        public void setFinishUnitSize(int finishUnitSize) {
            this.finishUnitSize = finishUnitSize;
        }

        public int getIsActRes() {
            return isActRes;
        }

        public boolean isLearning() {
            return learning;
        }

        public void setLearning(boolean learning) {
            this.learning = learning;
        }

        public int getLearningUnitIndex() {
            return learningUnitIndex;
        }

        public void setLearningUnitIndex(int learningUnitIndex) {
            this.learningUnitIndex = learningUnitIndex;
        }

        public boolean isModify() {
            return modify;
        }

        public void setModify(boolean modify) {
            this.modify = modify;
        }

        public boolean isModifyEnd() {
            return modifyEnd;
        }

        public void setModifyEnd(boolean modifyEnd) {
            this.modifyEnd = modifyEnd;
        }

        public boolean isPublish() {
            return publish;
        }

        public void setPublish(boolean publish) {
            this.publish = publish;
        }

        public boolean isPublished() {
            return published;
        }

        public void setPublished(boolean published) {
            this.published = published;
        }

        public RankBean getRank() {
            return rank;
        }

        public boolean isShowMore() {
            return showMore;
        }

        public boolean isShowSubTitle() {
            return showSubTitle;
        }

        public void setShowSubTitle(boolean showSubTitle) {
            this.showSubTitle = showSubTitle;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }

        public StudentBean getStudent() {
            return student;
        }

        public StudentCourseBean getStudentCourse() {
            return studentCourse;
        }

        public boolean isThisSemester() {
            return thisSemester;
        }

        public void setThisSemester(boolean thisSemester) {
            this.thisSemester = thisSemester;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTotalUnitSize() {
            return totalUnitSize;
        }

        public void setTotalUnitSize(int totalUnitSize) {
            this.totalUnitSize = totalUnitSize;
        }

        /**
         * Returns the held units list itself, not a copy.
         */
        public List<UnitsBean> getUnits() {
            return units;
        }

        public int getUnitsState() {
            return unitsState;
        }

        public void setUnitsState(int unitsState) {
            this.unitsState = unitsState;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.actDesc);
            dest.writeString(this.actName);
            dest.writeString(this.actUrl);
            dest.writeParcelable(this.book, flags);
            dest.writeParcelable(this.classCourse, flags);
            // A boolean becomes byte 1 for true and 0 for false; reading it back with != 0 turns 1
            // into true.
            dest.writeByte(this.comingSoon ? (byte) 1 : (byte) 0);
            dest.writeInt(this.completeness);
            dest.writeParcelable(this.course, flags);
            dest.writeInt(this.courseLevel);
            dest.writeInt(this.emptyImg);
            dest.writeInt(this.emptyText);
            dest.writeByte(this.end ? (byte) 1 : (byte) 0);
            dest.writeInt(this.endDays);
            dest.writeByte(this.expand ? (byte) 1 : (byte) 0);
            dest.writeByte(this.finish ? (byte) 1 : (byte) 0);
            dest.writeInt(this.finishUnitSize);
            dest.writeInt(this.isActRes);
            dest.writeByte(this.learning ? (byte) 1 : (byte) 0);
            dest.writeInt(this.learningUnitIndex);
            dest.writeByte(this.modify ? (byte) 1 : (byte) 0);
            dest.writeByte(this.modifyEnd ? (byte) 1 : (byte) 0);
            dest.writeByte(this.publish ? (byte) 1 : (byte) 0);
            dest.writeByte(this.published ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.rank, flags);
            dest.writeByte(this.showMore ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showSubTitle ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showTitle ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.student, flags);
            dest.writeParcelable(this.studentCourse, flags);
            dest.writeByte(this.thisSemester ? (byte) 1 : (byte) 0);
            dest.writeString(this.title);
            dest.writeInt(this.totalUnitSize);
            // writeTypedList writes the list and then each UnitsBean through its own
            // writeToParcel, which in turn writes that unit's nested student data.
            dest.writeTypedList(this.units);
            dest.writeInt(this.unitsState);
        }

        /**
         * Rebuilds a course written by writeToParcel. Each nested read passes that nested class's
         * own class loader, so readParcelable can find the right CREATOR.
         */
        protected CoursesBean(Parcel in) {
            this.actDesc = in.readString();
            this.actName = in.readString();
            this.actUrl = in.readString();
            this.book = in.readParcelable(BookBean.class.getClassLoader());
            this.classCourse = in.readParcelable(ClassCourseBean.class.getClassLoader());
            this.comingSoon = in.readByte() != 0;
            this.completeness = in.readInt();
            this.course = in.readParcelable(CourseBean.class.getClassLoader());
            this.courseLevel = in.readInt();
            this.emptyImg = in.readInt();
            this.emptyText = in.readInt();
            this.end = in.readByte() != 0;
            this.endDays = in.readInt();
            this.expand = in.readByte() != 0;
            this.finish = in.readByte() != 0;
            this.finishUnitSize = in.readInt();
            this.isActRes = in.readInt();
            this.learning = in.readByte() != 0;
            this.learningUnitIndex = in.readInt();
            this.modify = in.readByte() != 0;
            this.modifyEnd = in.readByte() != 0;
            this.publish = in.readByte() != 0;
            this.published = in.readByte() != 0;
            this.rank = in.readParcelable(RankBean.class.getClassLoader());
            this.showMore = in.readByte() != 0;
            this.showSubTitle = in.readByte() != 0;
            this.showTitle = in.readByte() != 0;
            this.student = in.readParcelable(StudentBean.class.getClassLoader());
            this.studentCourse = in.readParcelable(StudentCourseBean.class.getClassLoader());
            this.thisSemester = in.readByte() != 0;
            this.title = in.readString();
            this.totalUnitSize = in.readInt();
            // Pairs with writeTypedList above: the list is rebuilt element by element through
            // UnitsBean.CREATOR, with no class loader needed because the element type is fixed.
            this.units = in.createTypedArrayList(UnitsBean.CREATOR);
            this.unitsState = in.readInt();
        }

        /**
         * CREATOR is the static field Android looks up to rebuild a CoursesBean from a Parcel;
         * newArray returns an array of the requested size with every slot null.
         */
        public static final Creator<CoursesBean> CREATOR = new Creator<CoursesBean>() {
            @Override
            public CoursesBean createFromParcel(Parcel source) {
                return new CoursesBean(source);
            }

            @Override
            public CoursesBean[] newArray(int size) {
                return new CoursesBean[size];
            }
        };

        /**
         * Book details: seven strings with getters only, parcelled in declaration order.
         */
        public static class BookBean implements Parcelable {

            private String cover;
            private String isbn;
            private String name;
            private String publicationDate;
            private String publishingHouse;
            private String translator;
            private String writer;

            public BookBean() {
            }

            public String getCover() {
                return cover;
            }

            public String getIsbn() {
                return isbn;
            }

            public String getName() {
                return name;
            }

            public String getPublicationDate() {
                return publicationDate;
            }

            public String getPublishingHouse() {
                return publishingHouse;
            }

            public String getTranslator() {
                return translator;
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
                dest.writeString(this.cover);
                dest.writeString(this.isbn);
                dest.writeString(this.name);
                dest.writeString(this.publicationDate);
                dest.writeString(this.publishingHouse);
                dest.writeString(this.translator);
                dest.writeString(this.writer);
            }

            protected BookBean(Parcel in) {
                this.cover = in.readString();
                this.isbn = in.readString();
                this.name = in.readString();
                this.publicationDate = in.readString();
                this.publishingHouse = in.readString();
                this.translator = in.readString();
                this.writer = in.readString();
            }

            /**
             * readParcelable in CoursesBean's Parcel constructor finds this CREATOR through
             * BookBean's class loader to rebuild the nested book.
             */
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
         * Class-course timing: endTime and startTime are longs and id is an int; this class
         * applies no unit or range check to the times.
         */
        public static class ClassCourseBean implements Parcelable {

            private long endTime;
            private int id;
            private long startTime;

            public ClassCourseBean() {
            }

            public long getEndTime() {
                return endTime;
            }

            public int getId() {
                return id;
            }

            public long getStartTime() {
                return startTime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.endTime);
                dest.writeInt(this.id);
                dest.writeLong(this.startTime);
            }

            protected ClassCourseBean(Parcel in) {
                this.endTime = in.readLong();
                this.id = in.readInt();
                this.startTime = in.readLong();
            }

            /**
             * Used by readParcelable in CoursesBean's Parcel constructor to rebuild the nested
             * class-course object.
             */
            public static final Creator<ClassCourseBean> CREATOR = new Creator<ClassCourseBean>() {
                @Override
                public ClassCourseBean createFromParcel(Parcel source) {
                    return new ClassCourseBean(source);
                }

                @Override
                public ClassCourseBean[] newArray(int size) {
                    return new ClassCourseBean[size];
                }
            };
        }

        /**
         * Course details: exercise amount, id and level ints plus a recommendation string,
         * read-only and parcelled in that order.
         */
        public static class CourseBean implements Parcelable {

            private int exerciseAmt;
            private int id;
            private int level;
            private String recommendation;

            public CourseBean() {
            }

            public int getExerciseAmt() {
                return exerciseAmt;
            }

            public int getId() {
                return id;
            }

            public int getLevel() {
                return level;
            }

            public String getRecommendation() {
                return recommendation;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.exerciseAmt);
                dest.writeInt(this.id);
                dest.writeInt(this.level);
                dest.writeString(this.recommendation);
            }

            protected CourseBean(Parcel in) {
                this.exerciseAmt = in.readInt();
                this.id = in.readInt();
                this.level = in.readInt();
                this.recommendation = in.readString();
            }

            /**
             * Used by readParcelable in CoursesBean's Parcel constructor to rebuild the nested
             * course object.
             */
            public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
                @Override
                public CourseBean createFromParcel(Parcel source) {
                    return new CourseBean(source);
                }

                @Override
                public CourseBean[] newArray(int size) {
                    return new CourseBean[size];
                }
            };
        }

        /**
         * Rank data: completePercent and rankNumber ints and a float sumScore.
         */
        public static class RankBean implements Parcelable {

            private int completePercent;
            private int rankNumber;
            private float sumScore;

            public RankBean() {
            }

            public int getCompletePercent() {
                return completePercent;
            }

            public int getRankNumber() {
                return rankNumber;
            }

            public float getSumScore() {
                return sumScore;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.completePercent);
                dest.writeInt(this.rankNumber);
                dest.writeFloat(this.sumScore);
            }

            protected RankBean(Parcel in) {
                this.completePercent = in.readInt();
                this.rankNumber = in.readInt();
                this.sumScore = in.readFloat();
            }

            /**
             * Used by readParcelable in CoursesBean's Parcel constructor to rebuild the nested
             * rank.
             */
            public static final Creator<RankBean> CREATOR = new Creator<RankBean>() {
                @Override
                public RankBean createFromParcel(Parcel source) {
                    return new RankBean(source);
                }

                @Override
                public RankBean[] newArray(int size) {
                    return new RankBean[size];
                }
            };
        }

        /**
         * Student picture and name strings, parcelled with headImg first, then name.
         */
        public static class StudentBean implements Parcelable {

            private String headImg;
            private String name;

            public StudentBean() {
            }

            public String getHeadImg() {
                return headImg;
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
                dest.writeString(this.headImg);
                dest.writeString(this.name);
            }

            protected StudentBean(Parcel in) {
                this.headImg = in.readString();
                this.name = in.readString();
            }

            /**
             * Used by readParcelable in CoursesBean's Parcel constructor to rebuild the nested
             * student.
             */
            public static final Creator<StudentBean> CREATOR = new Creator<StudentBean>() {
                @Override
                public StudentBean createFromParcel(Parcel source) {
                    return new StudentBean(source);
                }

                @Override
                public StudentBean[] newArray(int size) {
                    return new StudentBean[size];
                }
            };
        }

        /**
         * Student-course link: an int id and a progress string, kept as text with no parsing here.
         */
        public static class StudentCourseBean implements Parcelable {

            private int id;
            private String progress;

            public StudentCourseBean() {
            }

            public int getId() {
                return id;
            }

            public String getProgress() {
                return progress;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.progress);
            }

            protected StudentCourseBean(Parcel in) {
                this.id = in.readInt();
                this.progress = in.readString();
            }

            /**
             * Used by readParcelable in CoursesBean's Parcel constructor to rebuild the nested
             * student-course object.
             */
            public static final Creator<StudentCourseBean> CREATOR = new Creator<StudentCourseBean>() {
                @Override
                public StudentCourseBean createFromParcel(Parcel source) {
                    return new StudentCourseBean(source);
                }

                @Override
                public StudentCourseBean[] newArray(int size) {
                    return new StudentCourseBean[size];
                }
            };
        }

        /**
         * One unit of a course: id and position ints, title texts and urls, and an int unitState
         * and a frontText that both have setters. It also holds one StudentUnitBean and a list of
         * StudentUnitsBean, and both nested types are parcelled inside the unit.
         */
        public static class UnitsBean implements Parcelable {

            private String frontText;
            private int id;
            private int position;
            private StudentUnitBean studentUnit;
            private List<StudentUnitsBean> studentUnits;
            private String subtitle;
            private String title;
            private int unitState;
            private String unitUrl;
            private String url;

            public UnitsBean() {
            }

            public String getFrontText() {
                return frontText;
            }

            public void setFrontText(String frontText) {
                this.frontText = frontText;
            }

            public int getId() {
                return id;
            }

            public int getPosition() {
                return position;
            }

            public StudentUnitBean getStudentUnit() {
                return studentUnit;
            }

            /**
             * Returns the held list itself, not a copy.
             */
            public List<StudentUnitsBean> getStudentUnits() {
                return studentUnits;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }

            public int getUnitState() {
                return unitState;
            }

            public void setUnitState(int unitState) {
                this.unitState = unitState;
            }

            public String getUnitUrl() {
                return unitUrl;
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
                dest.writeString(this.frontText);
                dest.writeInt(this.id);
                dest.writeInt(this.position);
                dest.writeParcelable(this.studentUnit, flags);
                dest.writeTypedList(this.studentUnits);
                dest.writeString(this.subtitle);
                dest.writeString(this.title);
                dest.writeInt(this.unitState);
                dest.writeString(this.unitUrl);
                dest.writeString(this.url);
            }

            protected UnitsBean(Parcel in) {
                this.frontText = in.readString();
                this.id = in.readInt();
                this.position = in.readInt();
                // StudentUnitBean's class loader lets readParcelable find its CREATOR.
                this.studentUnit = in.readParcelable(StudentUnitBean.class.getClassLoader());
                // Rebuilt element by element through StudentUnitsBean.CREATOR, matching
                // writeTypedList above.
                this.studentUnits = in.createTypedArrayList(StudentUnitsBean.CREATOR);
                this.subtitle = in.readString();
                this.title = in.readString();
                this.unitState = in.readInt();
                this.unitUrl = in.readString();
                this.url = in.readString();
            }

            /**
             * createTypedArrayList in CoursesBean's Parcel constructor uses this CREATOR for every
             * element of the units list; newArray returns an array of nulls.
             */
            public static final Creator<UnitsBean> CREATOR = new Creator<UnitsBean>() {
                @Override
                public UnitsBean createFromParcel(Parcel source) {
                    return new UnitsBean(source);
                }

                @Override
                public UnitsBean[] newArray(int size) {
                    return new UnitsBean[size];
                }
            };

            /**
             * A progress string plus an updatedAt long, parcelled string first, then long; the
             * time stays a raw long with no conversion here.
             */
            public static class StudentUnitBean implements Parcelable {

                private String progress;
                private long updatedAt;

                public StudentUnitBean() {
                }

                public String getProgress() {
                    return progress;
                }

                public long getUpdatedAt() {
                    return updatedAt;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.progress);
                    dest.writeLong(this.updatedAt);
                }

                protected StudentUnitBean(Parcel in) {
                    this.progress = in.readString();
                    this.updatedAt = in.readLong();
                }

                /**
                 * Used by readParcelable in UnitsBean's Parcel constructor to rebuild the nested
                 * student unit.
                 */
                public static final Creator<StudentUnitBean> CREATOR = new Creator<StudentUnitBean>() {
                    @Override
                    public StudentUnitBean createFromParcel(Parcel source) {
                        return new StudentUnitBean(source);
                    }

                    @Override
                    public StudentUnitBean[] newArray(int size) {
                        return new StudentUnitBean[size];
                    }
                };
            }

            /**
             * Holds only a progress string, so its parcel form is that single string.
             */
            public static class StudentUnitsBean implements Parcelable {

                private String progress;

                public StudentUnitsBean() {
                }

                public String getProgress() {
                    return progress;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.progress);
                }

                protected StudentUnitsBean(Parcel in) {
                    this.progress = in.readString();
                }

                /**
                 * UnitsBean's Parcel constructor passes this CREATOR to createTypedArrayList to
                 * rebuild each element of studentUnits.
                 */
                public static final Creator<StudentUnitsBean> CREATOR = new Creator<StudentUnitsBean>() {
                    @Override
                    public StudentUnitsBean createFromParcel(Parcel source) {
                        return new StudentUnitsBean(source);
                    }

                    @Override
                    public StudentUnitsBean[] newArray(int size) {
                        return new StudentUnitsBean[size];
                    }
                };
            }
        }
    }
}

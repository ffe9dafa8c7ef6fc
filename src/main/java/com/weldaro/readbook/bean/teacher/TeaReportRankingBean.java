/*
 * Holds a ranking list of per-student report rows and lets the whole list cross a Parcel. The
 * outer bean writes the list with writeTypedList, which calls each ListBean's writeToParcel, and
 * reads it back through ListBean.CREATOR, so the outer and inner sides must change together. Each
 * row writes its three strings before its five ints, and every reader of a row must consume them
 * in exactly that sequence.
 */
package com.weldaro.readbook.bean.teacher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeaReportRankingBean implements Parcelable {


    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as the length marker -1, and createTypedArrayList turns that back
        // into null rather than an empty list.
        dest.writeTypedList(this.list);
    }

    /**
     * Replaces the list with a freshly built one instead of merging, reading the same layout the
     * Parcel constructor reads.
     */
    public void readFromParcel(Parcel source) {
        this.list = source.createTypedArrayList(ListBean.CREATOR);
    }

    public TeaReportRankingBean() {
    }

    protected TeaReportRankingBean(Parcel in) {
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public static final Parcelable.Creator<TeaReportRankingBean> CREATOR = new Parcelable.Creator<TeaReportRankingBean>() {
        @Override
        public TeaReportRankingBean createFromParcel(Parcel source) {
            return new TeaReportRankingBean(source);
        }

        @Override
        public TeaReportRankingBean[] newArray(int size) {
            return new TeaReportRankingBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class ListBean implements Parcelable {

        private int studentId;
        /**
         * Completed and total counts are separate ints; no ratio is derived from them here, and
         * the completion figure is kept in its own string field.
         */
        private int completedExerciseAmt; // 已完成解答数
        private int exerciseAmt; // 总解答数
        private int haveZan; // 点赞次数
        private String studentName; // 姓名
        private int rankNumber; // 排名
        /**
         * Score and completion are kept as text, so callers must parse them before comparing or
         * sorting them numerically.
         */
        private String sumScore; // 积分
        private String completePercent;// 完成度

        public int getStudentId() {
            return studentId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public int getCompletedExerciseAmt() {
            return completedExerciseAmt;
        }

        public void setCompletedExerciseAmt(int completedExerciseAmt) {
            this.completedExerciseAmt = completedExerciseAmt;
        }

        public int getExerciseAmt() {
            return exerciseAmt;
        }

        public void setExerciseAmt(int exerciseAmt) {
            this.exerciseAmt = exerciseAmt;
        }

        public int getHaveZan() {
            return haveZan;
        }

        public void setHaveZan(int haveZan) {
            this.haveZan = haveZan;
        }

        public int getRankNumber() {
            return rankNumber;
        }

        public void setRankNumber(int rankNumber) {
            this.rankNumber = rankNumber;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getSumScore() {
            return sumScore;
        }

        public void setSumScore(String sumScore) {
            this.sumScore = sumScore;
        }

        public String getCompletePercent() {
            return completePercent;
        }

        public void setCompletePercent(String completePercent) {
            this.completePercent = completePercent;
        }

        /**
         * The write order differs from the declaration order: name, score, completion, then
         * studentId, completedExerciseAmt, exerciseAmt, haveZan, rankNumber. Swapping any two
         * writes without changing both readers shifts every later value into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.studentName);
            dest.writeString(this.sumScore);
            dest.writeString(this.completePercent);
            dest.writeInt(this.studentId);
            dest.writeInt(this.completedExerciseAmt);
            dest.writeInt(this.exerciseAmt);
            dest.writeInt(this.haveZan);
            dest.writeInt(this.rankNumber);
        }

        /**
         * Refills an existing row in place using the same read sequence as the Parcel constructor
         * below; keep both in step with writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.studentName = source.readString();
            this.sumScore = source.readString();
            this.completePercent = source.readString();
            this.studentId = source.readInt();
            this.completedExerciseAmt = source.readInt();
            this.exerciseAmt = source.readInt();
            this.haveZan = source.readInt();
            this.rankNumber = source.readInt();
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.studentName = in.readString();
            this.sumScore = in.readString();
            this.completePercent = in.readString();
            this.studentId = in.readInt();
            this.completedExerciseAmt = in.readInt();
            this.exerciseAmt = in.readInt();
            this.haveZan = in.readInt();
            this.rankNumber = in.readInt();
        }

        /**
         * Rebuilds rows for createTypedArrayList in the outer bean; newArray supplies typed arrays
         * for array reads.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}

/*
 * Wraps a payload of three per-task counts, all held as strings rather than numbers.
 */
package com.weldaro.readbook.bean.task;

import com.weldaro.readbook.base.BaseBean;

//气泡，练习题 评论 点赞

public class ClassTaskInfoBean extends BaseBean {

    /**
     * Null until setData is called, so callers of getData() must handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each count starts as the string "0", so a getter returns "0" rather than null until
     * something assigns a value; callers must parse the text before doing arithmetic.
     */
    public static class DataBean {
        private String ansAmt = "0"; // 我的解答数
        private String commentAmt = "0"; // 评论数
        private String praiseAmt = "0"; // 点赞数

        public String getAnsAmt() {
            return ansAmt;
        }

        public void setAnsAmt(String ansAmt) {
            this.ansAmt = ansAmt;
        }

        public String getCommentAmt() {
            return commentAmt;
        }

        public void setCommentAmt(String commentAmt) {
            this.commentAmt = commentAmt;
        }

        public String getPraiseAmt() {
            return praiseAmt;
        }

        public void setPraiseAmt(String praiseAmt) {
            this.praiseAmt = praiseAmt;
        }
    }
}

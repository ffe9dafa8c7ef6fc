/*
 * Binds task comments to item_comment rows: author avatar, name and info line, comment text, date,
 * like count, and an optional quoted comment being replied to. convert reads the comment's user
 * and its commentRef, and missing or empty fields produce blank text or a hidden view. The delete
 * control appears only when both the author's id and type match the current user held by App. Taps
 * on the avatar, delete area, like and reply areas are reported as child clicks, and
 * LoadMoreModule adds paging.
 */
package com.weldaro.readbook.adapter.task;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.task.TaskCommentBean;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<TaskCommentBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    private final BaseActivity activity;

    public CommentAdapter(List<TaskCommentBean.DataBean> dataList, BaseActivity activity) {
        super(R.layout.item_comment, dataList);
        this.activity = activity;
        // These four ids are routed to the item child click listener registered on this adapter.
        addChildClickViewIds(R.id.iv_user, R.id.v_delete, R.id.ll_like, R.id.ll_reply);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskCommentBean.DataBean comment) {
        View itemView = holder.itemView;
        int pos = holder.getLayoutPosition();

        TaskCommentBean.DataBean.UserBean user = comment.getUser();
        TaskCommentBean.DataBean.CommentRefBean ref = comment.getCommentRef();

        ShapeImageView ivUser = holder.getView(R.id.iv_user);
        AppCompatTextView tvUser = holder.getView(R.id.tv_user);
        AppCompatTextView tvSchoolGrade = holder.getView(R.id.tv_school_grade);
        View vDelete = holder.getView(R.id.v_delete);
        AppCompatImageView ivDelete = holder.getView(R.id.iv_delete);
        ShapeConstraintLayout clOtherComment = holder.getView(R.id.cl_other_comment);
        AppCompatTextView tvOtherComment = holder.getView(R.id.tv_other_comment);
        AppCompatTextView tvNoOtherComment = holder.getView(R.id.tv_no_other_comment);
        AppCompatTextView tvComment = holder.getView(R.id.tv_comment);
        AppCompatTextView tvDate = holder.getView(R.id.tv_date);
        ShapeImageView ivLike = holder.getView(R.id.iv_like);
        AppCompatTextView tvLike = holder.getView(R.id.tv_like);

        // User type 1 selects the _s placeholder and other types the _t one. It is used when the
        // author has no image, when there is no user, and as the fallback for showAvatar.
        int head = App.getApp().getUserType() == 1 ? R.drawable.img_placeholder_avatar_s : R.drawable.img_placeholder_avatar_t;

        if (user != null) {
            if (TextUtils.isEmpty(user.getImg())) {
                ivUser.setImageResource(head);
            } else {
                ivUser.showAvatar(activity, getContext(), App.getApp().getResFront() + user.getImg(), head);
            }
            if (!TextUtils.isEmpty(user.getName())) {
                tvUser.setText(user.getName());
            } else {
                tvUser.setText("");
            }
            if (!TextUtils.isEmpty(user.getInfo())) {
                tvSchoolGrade.setText(user.getInfo());
            } else {
                tvSchoolGrade.setText("");
            }
            // 只有自己的评论可以删除
            if (String.valueOf(user.getId()).equals(App.getApp().getUserId_2())) {
                // Matching ids alone is not enough. The author's type must also equal the current
                // user type, so accounts of different types with the same numeric id are kept
                // apart. The id is compared as a string against getUserId_2().
                if (user.getType() == App.getApp().getUserType()) {
                    ViewUtil.visible(vDelete);
                    ViewUtil.visible(ivDelete);
                } else {
                    ViewUtil.gone(vDelete);
                    ViewUtil.gone(ivDelete);
                }
            } else {
                ViewUtil.gone(vDelete);
                ViewUtil.gone(ivDelete);
            }
        } else {
            // Without a user, the row falls back to the placeholder avatar and blank texts, and
            // hides the delete control.
            ivUser.setImageResource(head);
            tvUser.setText("");
            tvSchoolGrade.setText("");
            ViewUtil.gone(vDelete);
            ViewUtil.gone(ivDelete);
        }

        // Blank comment text hides the view instead of leaving an empty line.
        if (TextUtils.isEmpty(comment.getComment())) {
            ViewUtil.gone(tvComment);
        } else {
            ViewUtil.visible(tvComment);
            tvComment.setText(comment.getComment());
        }

        if (ref != null) {
            // A quoted comment with no text hides the whole quote block.
            if (TextUtils.isEmpty(ref.getComment())) {
                ViewUtil.gone(clOtherComment);
            } else {
                ViewUtil.visible(clOtherComment);
                // Enable 0 swaps the quote for tvNoOtherComment and 1 shows the quote. Any other
                // value leaves both text views as they were last bound.
                if (ref.getEnable() == 0) {
                    ViewUtil.gone(tvOtherComment);
                    ViewUtil.visible(tvNoOtherComment);
                } else if (ref.getEnable() == 1) {
                    ViewUtil.visible(tvOtherComment);
                    ViewUtil.gone(tvNoOtherComment);
                    String name;
                    // A missing user or name becomes an empty string, so name.length() in the span
                    // below never reads null.
                    if (ref.getUser() == null) {
                        name = "";
                    } else {
                        name = ref.getUser().getName() == null ? "" : ref.getUser().getName();
                    }

                    String _nameComment = getContext().getString(R.string.comment_9, name, ref.getComment());
                    SpannableString ds = new SpannableString(_nameComment);
                    // 被回复人的名字高亮
                    ds.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.app_green)), 0, name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvOtherComment.setText(ds);
                }
            }
        } else {
            ViewUtil.gone(clOtherComment);
        }

        // The numeric timestamp is turned into a string for TimeUtil.timedate, and
        // formatReadingTaskDate formats that result for display.
        tvDate.setText(TimeUtil.formatReadingTaskDate(TimeUtil.timedate(String.valueOf(comment.getTimestamp()))));

        // When myPraiseAmt is positive, both the icon and the count are selected, so their
        // selected states change together.
        ivLike.setSelected(comment.getMyPraiseAmt() > 0);

        tvLike.setText(String.valueOf(comment.getPraiseAmt()));
        tvLike.setSelected(comment.getMyPraiseAmt() > 0);
    }
}

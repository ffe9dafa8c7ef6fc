/*
 * Binds reading-course rows in a BaseQuickAdapter list. Each row is either a course card or, when
 * the bean carries a nonzero empty image resource, a placeholder with an image and text. For each
 * bean, convert first lays out the optional section title and subtitle and the card's top margin,
 * then fills the book cover and name. It then runs one of two paths: a teacher path driven by the
 * bean's modify, modify-end, publish, published and coming-soon flags, or a student path driven by
 * finish, learning, units and units state. The expanded flag lives on the bean, and expand and
 * collapse write it back, so a reused holder redraws in the same state. Taps reach listeners on
 * the adapter through the child view ids registered in the constructor.
 */
package com.weldaro.readbook.adapter.reading;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.weldaro.readbook.view.custom.ShapeView;
import com.lihang.ShadowLayout;

import java.util.List;

/**
 * LoadMoreModule makes BaseQuickAdapter's load-more support available to this adapter. Every row
 * uses the single layout passed to super, so the large and small card looks and the empty
 * placeholder are switched by visibility inside that layout, not by view types.
 */
public class WBRCAdapter extends BaseQuickAdapter<WBRCBean.CoursesBean, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Used only as the first argument to ShapeImageView.showRoundCorner when the two book covers
     * are loaded.
     */
    private final BaseActivity activity;
    /**
     * Shared image request handed to both cover loads; the adapter never builds one of its own.
     */
    private final GlideRequest<Drawable> glideRequest;
    /**
     * Chooses the binding path for the card body: true runs the teacher state flags, false runs
     * the student progress and unit preview. It also changes how the title block, subtitle and
     * card margin are laid out.
     */
    private final boolean isTeacher;
    /**
     * When false, no row ever shows a title or subtitle, and the card top margin depends only on
     * whether the row is at position 0. When true, each bean's own showTitle flag decides for its
     * row.
     */
    private final boolean hasTitle;
    /**
     * Forwarded to setTitle on every bind. When true, the title icon is shown and the title text
     * gets a wider left margin.
     */
    private final boolean showTitleIcon;

    /**
     * The list becomes the base adapter's data. All five fields are final, so switching between
     * teacher and student layout or title modes requires constructing a new adapter.
     */
    public WBRCAdapter(List<WBRCBean.CoursesBean> data, BaseActivity activity, GlideRequest<Drawable> glideRequest,
                       boolean isTeacher, boolean hasTitle, boolean showTitleIcon) {
        super(R.layout.item_wbrc, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
        this.isTeacher = isTeacher;
        this.hasTitle = hasTitle;
        this.showTitleIcon = showTitleIcon;
        // sl_content is registered for long clicks here and for plain clicks on the next line, so
        // the card body answers both.
        addChildLongClickViewIds(R.id.sl_content);
        // Taps on each of these ids are delivered to the adapter's child click listener. The two
        // unit rows are registered by their include roots, layout_unit_top and layout_unit_bottom,
        // so a listener can tell the top unit from the bottom one by view id.
        addChildClickViewIds(R.id.tv_more, R.id.sl_content, R.id.tv_front_l, R.id.v_modify_l, R.id.tv_publish_l, R.id.v_expand_collapse_l, R.id.v_expand_collapse_s, R.id.layout_unit_top, R.id.layout_unit_bottom);
    }

    /**
     * Runs on every bind, including rebinds of reused holders. For this reason, any view hidden in
     * one state must be shown or restyled again in the states that need it. The order is: activity
     * tag, then title area and card margin, then content or placeholder, then role-specific state.
     * A later step can override a margin or visibility set by an earlier one.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, WBRCBean.CoursesBean bean) {
        View view = holder.itemView;
        // Read only to tell the first row apart, since row 0 gets a different top margin for the
        // title block or the card.
        int position = holder.getLayoutPosition();
        View layout_wbr_title = holder.getView(R.id.layout_wbr_title);
        AppCompatImageView iv_title = holder.getView(R.id.iv_title);
        AppCompatTextView tv_title = holder.getView(R.id.tv_title);
        AppCompatTextView tv_more = holder.getView(R.id.tv_more);
        View ll_sub_title = holder.getView(R.id.ll_sub_title);
        AppCompatTextView tv_sub_title = holder.getView(R.id.tv_sub_title);
        ShadowLayout sl_content = holder.getView(R.id.sl_content);
        ShapeConstraintLayout cl_book_l = holder.getView(R.id.cl_book_l);
        ShapeImageView iv_book_l = holder.getView(R.id.iv_book_l);
        AppCompatImageView iv_tea_recommended_l = holder.getView(R.id.iv_tea_recommended_l);
        AppCompatImageView iv_Recommended_l = holder.getView(R.id.iv_Recommended_l);
        AppCompatTextView tv_book_l = holder.getView(R.id.tv_book_l);
        AppCompatImageView iv_intensive_reading_l = holder.getView(R.id.iv_intensive_reading_l);
        AppCompatTextView tv_front_l = holder.getView(R.id.tv_front_l);
        AppCompatTextView tv_course_level_l = holder.getView(R.id.tv_course_level_l);
        AppCompatTextView tv_course_state_l = holder.getView(R.id.tv_course_state_l);
        AppCompatImageView iv_front_l = holder.getView(R.id.iv_front_l);
        View v_expand_collapse_l = holder.getView(R.id.v_expand_collapse_l);
        AppCompatTextView tv_expand_collapse_l = holder.getView(R.id.tv_expand_collapse_l);
        AppCompatImageView iv_expand_collapse_l = holder.getView(R.id.iv_expand_collapse_l);
        View v_modify_l = holder.getView(R.id.v_modify_l);
        AppCompatTextView tv_task_end_time = holder.getView(R.id.tv_task_end_time);
        ShapeTextView tv_modify_l = holder.getView(R.id.tv_modify_l);
        ShapeTextView tv_publish_l = holder.getView(R.id.tv_publish_l);
        AppCompatImageView iv_finish_l = holder.getView(R.id.iv_finish_l);
        ShapeView v_mask_l = holder.getView(R.id.v_mask_l);
        ShapeConstraintLayout cl_book_s = holder.getView(R.id.cl_book_s);
        ShapeImageView iv_book_s = holder.getView(R.id.iv_book_s);
        AppCompatImageView iv_tea_recommended_s = holder.getView(R.id.iv_tea_recommended_s);
        AppCompatImageView iv_Recommended_s = holder.getView(R.id.iv_Recommended_s);
        AppCompatTextView tv_book_s = holder.getView(R.id.tv_book_s);
        AppCompatImageView iv_intensive_reading_s = holder.getView(R.id.iv_intensive_reading_s);
        AppCompatTextView tv_course_state_s = holder.getView(R.id.tv_course_state_s);
        AppCompatImageView iv_front_s = holder.getView(R.id.iv_front_s);
        View v_expand_collapse_s = holder.getView(R.id.v_expand_collapse_s);
        AppCompatTextView tv_expand_collapse_s = holder.getView(R.id.tv_expand_collapse_s);
        AppCompatImageView iv_expand_collapse_s = holder.getView(R.id.iv_expand_collapse_s);
        ShapeConstraintLayout cl_units = holder.getView(R.id.cl_units);
        ShadowLayout sl_unit_shadow_top = holder.getView(R.id.sl_unit_shadow_top);
        ShapeView v_unit_shadow_top = holder.getView(R.id.v_unit_shadow_top);
        View layout_unit_top = holder.getView(R.id.layout_unit_top);
        // Both unit rows come from the same included layout, so their children share ids. They are
        // looked up inside each include root, because a search from the item view would stop at
        // the first match and always return the top row's views.
        ShapeConstraintLayout cl_unit_top = layout_unit_top.findViewById(R.id.cl_unit);
        ShapeTextView tv_unit_position_top = layout_unit_top.findViewById(R.id.tv_unit_position);
        AppCompatTextView tv_unit_top = layout_unit_top.findViewById(R.id.tv_unit);
        AppCompatTextView tv_unit_sub_top = layout_unit_top.findViewById(R.id.tv_unit_sub);
        ShapeTextView tv_unit_btn_top = layout_unit_top.findViewById(R.id.tv_unit_btn);
        AppCompatImageView iv_unit_state_top = layout_unit_top.findViewById(R.id.iv_unit_state);
        ShadowLayout sl_unit_shadow_bottom = holder.getView(R.id.sl_unit_shadow_bottom);
        ShapeView v_unit_shadow_bottom = holder.getView(R.id.v_unit_shadow_bottom);
        View layout_unit_bottom = holder.getView(R.id.layout_unit_bottom);
        ShapeConstraintLayout cl_unit_bottom = layout_unit_bottom.findViewById(R.id.cl_unit);
        ShapeTextView tv_unit_position_bottom = layout_unit_bottom.findViewById(R.id.tv_unit_position);
        AppCompatTextView tv_unit_bottom = layout_unit_bottom.findViewById(R.id.tv_unit);
        AppCompatTextView tv_unit_sub_bottom = layout_unit_bottom.findViewById(R.id.tv_unit_sub);
        ShapeTextView tv_unit_btn_bottom = layout_unit_bottom.findViewById(R.id.tv_unit_btn);
        AppCompatImageView iv_unit_state_bottom = layout_unit_bottom.findViewById(R.id.iv_unit_state);
        ShapeView v_unit_mask_bottom = layout_unit_bottom.findViewById(R.id.v_unit_mask);
        ConstraintLayout cl_empty = holder.getView(R.id.cl_empty);
        AppCompatImageView iv_empty = holder.getView(R.id.iv_empty);
        AppCompatTextView tv_empty = holder.getView(R.id.tv_empty);
        ShapeTextView tv_activity = holder.getView(R.id.tv_activity);
        // A null or empty activity name takes the tag out of the layout; otherwise the tag shows
        // the name unchanged.
        if (bean.getActName() == null || "".equals(bean.getActName())) {
            ViewUtil.gone(tv_activity);
        } else {
            ViewUtil.visible(tv_activity);
            tv_activity.setText(bean.getActName());
        }
        // This block settles only the title area, the subtitle and the card's top margin. Card
        // margins are set only when emptyImg is 0, so a placeholder row is never given a card
        // margin here.
        if (hasTitle) {
            if (bean.isShowTitle()) {
                ViewUtil.visible(layout_wbr_title);
                // setTitle chooses the icon, the title's left margin and the text from
                // showTitleIcon and the bean's title and level.
                setTitle(showTitleIcon, bean, iv_title, tv_title);
                if (isTeacher) {
                    // A teacher subtitle sits under the title with an x20 top margin, and
                    // setSubTitle then sets the card margin. Note that each teacher state block
                    // further down also calls gone on ll_sub_title when its flag is true.
                    if (bean.isShowSubTitle()) {
                        ViewUtil.setMargins(getContext(), ll_sub_title, 0, R.dimen.x20, 0, 0);
                        ViewUtil.visible(ll_sub_title);
                        setSubTitle(bean, tv_sub_title, sl_content);
                    } else {
                        ViewUtil.gone(ll_sub_title);
                        // With no subtitle under a title, the card's top margin is x4_; the
                        // no-title teacher branch below uses x36_ instead.
                        if (bean.getEmptyImg() == 0) {
                            ViewUtil.setMargins(getContext(), sl_content, R.dimen.x10, R.dimen.x4_, R.dimen.x10, 0);
                        }
                    }
                } else {
                    // Students never get a subtitle row; the more link simply follows the bean's
                    // showMore flag.
                    if (bean.isShowMore()) {
                        ViewUtil.visible(tv_more);
                    } else {
                        ViewUtil.gone(tv_more);
                    }
                    // The first row's title block gets an x10 top margin and every later row gets
                    // x14.
                    if (position == 0) {
                        ViewUtil.setMargins(getContext(), layout_wbr_title, 0, R.dimen.x10, 0, 0);
                    } else {
                        ViewUtil.setMargins(getContext(), layout_wbr_title, 0, R.dimen.x14, 0, 0);
                    }
                    ViewUtil.gone(ll_sub_title);
                    if (bean.getEmptyImg() == 0) {
                        ViewUtil.setMargins(getContext(), sl_content, R.dimen.x10, R.dimen.x4_, R.dimen.x10, 0);
                    }
                }
            } else {
                // With no title on this row, a teacher subtitle uses an x4_ top margin instead of
                // x20. Without a subtitle, the card margin is x36_.
                ViewUtil.gone(layout_wbr_title);
                if (isTeacher) {
                    if (bean.isShowSubTitle()) {
                        ViewUtil.setMargins(getContext(), ll_sub_title, 0, R.dimen.x4_, 0, 0);
                        ViewUtil.visible(ll_sub_title);
                        setSubTitle(bean, tv_sub_title, sl_content);
                    } else {
                        ViewUtil.gone(ll_sub_title);
                        if (bean.getEmptyImg() == 0) {
                            ViewUtil.setMargins(getContext(), sl_content, R.dimen.x10, R.dimen.x36_, R.dimen.x10, 0);
                        }
                    }
                } else {
                    // Student rows without a title use x4_ as the card margin at position 0 and
                    // x36_ elsewhere, the same split used when the adapter has no titles at all.
                    ViewUtil.gone(ll_sub_title);
                    if (bean.getEmptyImg() == 0) {
                        if (position == 0) {
                            ViewUtil.setMargins(getContext(), sl_content, R.dimen.x10, R.dimen.x4_, R.dimen.x10, 0);
                        } else {
                            ViewUtil.setMargins(getContext(), sl_content, R.dimen.x10, R.dimen.x36_, R.dimen.x10, 0);
                        }
                    }
                }
            }
        } else {
            // hasTitle false: title and subtitle are gone on every row, and only the position
            // decides the card margin.
            ViewUtil.gone(layout_wbr_title);
            ViewUtil.gone(ll_sub_title);
            if (bean.getEmptyImg() == 0) {
                if (position == 0) {
                    ViewUtil.setMargins(getContext(), sl_content, R.dimen.x10, R.dimen.x4_, R.dimen.x10, 0);
                } else {
                    ViewUtil.setMargins(getContext(), sl_content, R.dimen.x10, R.dimen.x36_, R.dimen.x10, 0);
                }
            }
        }
        // A zero emptyImg means a real course card. Any other value is used as a drawable resource
        // id by the placeholder branch at the end.
        if (bean.getEmptyImg() == 0) {
            ViewUtil.visible(sl_content);
            ViewUtil.gone(cl_empty);
            // Without a book, the cover and name views are not updated by this bind.
            if (bean.getBook() != null) {
                // The large and small looks get the same cover and name, so expand and collapse
                // only switch visibility and need no new load.
                iv_book_l.showRoundCorner(activity, glideRequest, bean.getBook().getCover(), R.dimen.x16);
                iv_book_s.showRoundCorner(activity, glideRequest, bean.getBook().getCover(), R.dimen.x16);
                tv_book_l.setText(bean.getBook().getName());
                tv_book_s.setText(bean.getBook().getName());
            }
            // The level line is filled for both roles before the paths split.
            tv_course_level_l.setText(getContext().getString(R.string.reading_12, bean.getCourseLevel()));
            // Teacher path: the five state flags are tested one after another rather than as
            // else-if. If more than one is true, the later block wins for every view both touch.
            // Each block sets the front, state, modify, publish, mask, end-time and subtitle
            // views, so a single true flag fully defines those views.
            if (isTeacher) {
                // For teachers the this-semester flag drives iv_Recommended_l and _s. The student
                // path drives iv_tea_recommended_l and _s instead, and neither path touches the
                // other pair.
                if (bean.isThisSemester()) {
                    ViewUtil.visible(iv_Recommended_l);
                    ViewUtil.visible(iv_Recommended_s);
                } else {
                    ViewUtil.gone(iv_Recommended_l);
                    ViewUtil.gone(iv_Recommended_s);
                }
                // Modify state: front icon without the front label, the unit count via teacher_20,
                // the modify button with teacher_18, no publish button, no mask, no end time.
                if (bean.isModify()) {
                    ViewUtil.visible(iv_front_l);
                    ViewUtil.gone(tv_front_l);
                    ViewUtil.visible(tv_course_state_l);
                    tv_course_state_l.setText(getContext().getString(R.string.teacher_20, bean.getTotalUnitSize()));
                    ViewUtil.visible(v_modify_l);
                    ViewUtil.visible(tv_modify_l);
                    tv_modify_l.setText(R.string.teacher_18);
                    tv_modify_l.setPressedColorByRes(R.color.app_green_new_4);
                    ViewUtil.gone(tv_publish_l);
                    ViewUtil.gone(v_mask_l);
                    ViewUtil.gone(tv_task_end_time);
                    ViewUtil.gone(ll_sub_title);
                }
                // Modify-end differs from modify only in showing the front label with reading_13
                // and making the mask visible over the card.
                if (bean.isModifyEnd()) {
                    ViewUtil.visible(iv_front_l);
                    ViewUtil.visible(tv_front_l);
                    tv_front_l.setText(R.string.reading_13);
                    ViewUtil.visible(tv_course_state_l);
                    tv_course_state_l.setText(getContext().getString(R.string.teacher_20, bean.getTotalUnitSize()));
                    ViewUtil.visible(v_modify_l);
                    ViewUtil.visible(tv_modify_l);
                    tv_modify_l.setText(R.string.teacher_18);
                    tv_modify_l.setPressedColorByRes(R.color.app_green_new_4);
                    ViewUtil.gone(tv_publish_l);
                    ViewUtil.visible(v_mask_l);
                    ViewUtil.gone(tv_task_end_time);
                    ViewUtil.gone(ll_sub_title);
                }
                // Publish is the only teacher state that hides the modify button and shows the
                // publish button in its place.
                if (bean.isPublish()) {
                    ViewUtil.visible(iv_front_l);
                    ViewUtil.visible(tv_front_l);
                    tv_front_l.setText(R.string.title_wbr_unit_detail);
                    ViewUtil.visible(tv_course_state_l);
                    tv_course_state_l.setText(getContext().getString(R.string.teacher_20, bean.getTotalUnitSize()));
                    ViewUtil.gone(v_modify_l);
                    ViewUtil.gone(tv_modify_l);
                    ViewUtil.visible(tv_publish_l);
                    // Clears any selected state the reused view may hold before it is shown as the
                    // publish button.
                    tv_publish_l.setSelected(false);
                    tv_publish_l.setText(R.string.teacher_14);
                    tv_publish_l.setPressedColorByRes(R.color.app_green_new_4);
                    ViewUtil.gone(v_mask_l);
                    ViewUtil.gone(tv_task_end_time);
                    ViewUtil.gone(ll_sub_title);
                }
                // Published state looks like modify plus the end-time text. setTaskEndTime also
                // resets the card's top margin, overriding the one chosen in the title block.
                if (bean.isPublished()) {
                    ViewUtil.visible(iv_front_l);
                    ViewUtil.visible(tv_front_l);
                    tv_front_l.setText(R.string.title_wbr_unit_detail);
                    ViewUtil.visible(tv_course_state_l);
                    tv_course_state_l.setText(getContext().getString(R.string.teacher_20, bean.getTotalUnitSize()));
                    ViewUtil.visible(v_modify_l);
                    ViewUtil.visible(tv_modify_l);
                    tv_modify_l.setText(R.string.teacher_18);
                    tv_modify_l.setPressedColorByRes(R.color.app_green_new_4);
                    ViewUtil.gone(tv_publish_l);
                    ViewUtil.visible(tv_task_end_time);
                    setTaskEndTime(bean, tv_task_end_time, sl_content);
                    ViewUtil.gone(v_mask_l);
                    ViewUtil.gone(ll_sub_title);
                }
                // Coming-soon: the front and unit-count views are gone, and the modify button
                // shows teacher_19 with the app_green_new_5 pressed colour.
                if (bean.isComingSoon()) {
                    ViewUtil.gone(iv_front_l);
                    ViewUtil.gone(tv_front_l);
                    ViewUtil.gone(tv_course_state_l);
                    ViewUtil.visible(v_modify_l);
                    ViewUtil.visible(tv_modify_l);
                    tv_modify_l.setText(R.string.teacher_19);
                    tv_modify_l.setPressedColorByRes(R.color.app_green_new_5);
                    ViewUtil.gone(tv_publish_l);
                    ViewUtil.gone(v_mask_l);
                    ViewUtil.gone(tv_task_end_time);
                    ViewUtil.gone(ll_sub_title);
                }
            } else {
                // Student path: the modify and publish buttons are always gone here.
                ViewUtil.gone(v_modify_l);
                ViewUtil.gone(tv_modify_l);
                ViewUtil.gone(tv_publish_l);
                if (bean.isThisSemester()) {
                    ViewUtil.visible(iv_tea_recommended_l);
                    ViewUtil.visible(iv_tea_recommended_s);
                } else {
                    ViewUtil.gone(iv_tea_recommended_l);
                    ViewUtil.gone(iv_tea_recommended_s);
                }
                // A finished course shows the total unit count via reading_11 in orange on both
                // looks, removes the whole expand control and shows the finish badge. The expand
                // check below also forces it collapsed.
                if (bean.isFinish()) {
                    ViewUtil.gone(iv_intensive_reading_l);
                    ViewUtil.gone(iv_front_l);
                    tv_course_state_l.setText(getContext().getString(R.string.reading_11, bean.getTotalUnitSize()));
                    tv_course_state_l.setTextColor(ContextCompat.getColor(getContext(), R.color.app_orange_new_1));
                    tv_course_state_s.setText(getContext().getString(R.string.reading_11, bean.getTotalUnitSize()));
                    tv_course_state_s.setTextColor(ContextCompat.getColor(getContext(), R.color.app_orange_new_1));
                    ViewUtil.gone(v_expand_collapse_l);
                    ViewUtil.gone(tv_expand_collapse_l);
                    ViewUtil.gone(iv_expand_collapse_l);
                    ViewUtil.visible(iv_finish_l);
                } else {
                    // Unfinished course: the learning flag toggles the intensive-reading icons.
                    // The content then depends on the unit list. More than one unit gives the
                    // progress text plus the two-unit preview. Exactly one gives the progress text
                    // only. Null or empty gives blank text and a disabled grey expand control.
                    if (bean.isLearning()) {
                        ViewUtil.visible(iv_intensive_reading_s);
                        ViewUtil.visible(iv_intensive_reading_l);
                    } else {
                        ViewUtil.gone(iv_intensive_reading_s);
                        ViewUtil.gone(iv_intensive_reading_l);
                    }
                    // The title colour is restored here because a finished bind of the same holder
                    // leaves both state texts orange.
                    tv_course_state_l.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_1));
                    tv_course_state_s.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_1));
                    if (NullUtil.isListNotNull(bean.getUnits()) && bean.getUnits().size() > 1) {
                        tv_course_state_l.setText(getContext().getString(R.string.reading_8, bean.getFinishUnitSize(), bean.getTotalUnitSize()));
                        tv_course_state_s.setText(getContext().getString(R.string.reading_8, bean.getFinishUnitSize(), bean.getTotalUnitSize()));
                        // Split on the plain formatted text. split[0] is everything before the
                        // first " /", or the whole text when that sequence is absent, and its
                        // length is where the styled range ends. Both texts are formatted from the
                        // same arguments, so this one split serves the small look too.
                        String[] split = tv_course_state_l.getText().toString().split(" /");
                        // Copied into a SpannableString so spans can be attached. Colour, an
                        // absolute size from x38 and bold all cover the same prefix.
                        SpannableString ssColor = new SpannableString(tv_course_state_l.getText().toString());
                        ForegroundColorSpan myColorSpan;
                        // The prefix colour depends on progress: a finished size of 0 gives
                        // color_title_4, while 2 (or any count above 0) gives app_green_new_2.
                        if (bean.getFinishUnitSize() > 0) {
                            myColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.app_green_new_2));
                        } else {
                            myColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_title_4));
                        }
                        AbsoluteSizeSpan absoluteSizeSpanTip = new AbsoluteSizeSpan(ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x38));
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        // Span ends are exclusive, so a split[0] of length 1 styles only index 0
                        // and leaves the rest of the text plain.
                        ssColor.setSpan(myColorSpan, 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssColor.setSpan(absoluteSizeSpanTip, 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssColor.setSpan(styleSpan, 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_course_state_l.setText(ssColor);
                        // The small look gets its own SpannableString and span instances, built
                        // the same way from tv_course_state_s's text.
                        SpannableString ssColor2 = new SpannableString(tv_course_state_s.getText().toString());
                        ForegroundColorSpan myColorSpan2;
                        if (bean.getFinishUnitSize() > 0) {
                            myColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.app_green_new_2));
                        } else {
                            myColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_title_4));
                        }
                        AbsoluteSizeSpan absoluteSizeSpanTip2 = new AbsoluteSizeSpan(ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x38));
                        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
                        ssColor2.setSpan(myColorSpan2, 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssColor2.setSpan(absoluteSizeSpanTip2, 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssColor2.setSpan(styleSpan2, 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_course_state_s.setText(ssColor2);
                        // Whenever at least one unit exists, the expand control is clickable and
                        // green. The no-unit branch below reverses all three of these settings.
                        v_expand_collapse_l.setClickable(true);
                        tv_expand_collapse_l.setTextColor(ContextCompat.getColor(getContext(), R.color.app_green_new_2));
                        iv_expand_collapse_l.setImageResource(R.drawable.ic_reading_expand_green);
                        // unitsState styles the two preview rows: top is the unit at
                        // learningUnitIndex, bottom is the next one. States 0 and 1 differ in the
                        // top shadow and the top button text (reading_9 versus reading_10); in
                        // both, the bottom row is locked and masked. State 2 marks the top as
                        // finished and unlocks the bottom with its own reading_10 button. Values
                        // outside 0 to 2 leave the preview styling unchanged.
                        switch (bean.getUnitsState()) {
                            case 0:
                                ViewUtil.gone(sl_unit_shadow_top);
                                ViewUtil.visible(sl_unit_shadow_bottom);
                                cl_unit_top.setNormalColorByRes(R.color.color_course_yellow_bg);
                                cl_unit_top.setStrokeColorByRes(R.color.app_yellow);
                                cl_unit_bottom.setNormalColorByRes(R.color.color_course_green_bg);
                                cl_unit_bottom.setStrokeColorByRes(R.color.app_green_new_2);
                                v_unit_shadow_bottom.setNormalColorByRes(R.color.color_course_green_bg_60);
                                tv_unit_position_top.setNormalColorByRes(R.color.app_yellow);
                                // Positions are shown 1-based: a learningUnitIndex of 2 labels the
                                // top row 3 and the bottom row 4.
                                tv_unit_position_top.setText(String.valueOf(bean.getLearningUnitIndex() + 1));
                                tv_unit_position_bottom.setNormalColorByRes(R.color.app_green_new_3);
                                tv_unit_position_bottom.setText(String.valueOf(bean.getLearningUnitIndex() + 2));
                                ViewUtil.visible(tv_unit_btn_top);
                                tv_unit_btn_top.setText(R.string.reading_9);
                                ViewUtil.gone(iv_unit_state_top);
                                ViewUtil.gone(tv_unit_btn_bottom);
                                ViewUtil.visible(iv_unit_state_bottom);
                                iv_unit_state_bottom.setImageResource(R.drawable.ic_reading_lock);
                                ViewUtil.visible(v_unit_mask_bottom);
                                break;
                            case 1:
                                ViewUtil.visible(sl_unit_shadow_top);
                                ViewUtil.visible(sl_unit_shadow_bottom);
                                v_unit_shadow_top.setNormalColorByRes(R.color.color_course_orange_bg_60);
                                cl_unit_top.setNormalColorByRes(R.color.color_course_yellow_bg);
                                cl_unit_top.setStrokeColorByRes(R.color.app_yellow);
                                cl_unit_bottom.setNormalColorByRes(R.color.color_course_green_bg);
                                cl_unit_bottom.setStrokeColorByRes(R.color.app_green_new_2);
                                v_unit_shadow_bottom.setNormalColorByRes(R.color.color_course_green_bg_60);
                                tv_unit_position_top.setNormalColorByRes(R.color.app_yellow);
                                tv_unit_position_top.setText(String.valueOf(bean.getLearningUnitIndex() + 1));
                                tv_unit_position_bottom.setNormalColorByRes(R.color.app_green_new_3);
                                tv_unit_position_bottom.setText(String.valueOf(bean.getLearningUnitIndex() + 2));
                                ViewUtil.visible(tv_unit_btn_top);
                                tv_unit_btn_top.setText(R.string.reading_10);
                                ViewUtil.gone(iv_unit_state_top);
                                ViewUtil.gone(tv_unit_btn_bottom);
                                ViewUtil.visible(iv_unit_state_bottom);
                                iv_unit_state_bottom.setImageResource(R.drawable.ic_reading_lock);
                                ViewUtil.visible(v_unit_mask_bottom);
                                break;
                            // Only this state hides the bottom mask and lock, and it drops the
                            // bottom shadow instead of the top one.
                            case 2:
                                ViewUtil.visible(sl_unit_shadow_top);
                                ViewUtil.gone(sl_unit_shadow_bottom);
                                v_unit_shadow_top.setNormalColorByRes(R.color.color_course_orange_bg_60);
                                cl_unit_top.setNormalColorByRes(R.color.color_course_orange_bg);
                                cl_unit_top.setStrokeColorByRes(R.color.app_orange_new_1);
                                cl_unit_bottom.setNormalColorByRes(R.color.color_course_yellow_bg);
                                cl_unit_bottom.setStrokeColorByRes(R.color.app_yellow);
                                tv_unit_position_top.setNormalColorByRes(R.color.app_orange_new_1);
                                tv_unit_position_top.setText(String.valueOf(bean.getLearningUnitIndex() + 1));
                                tv_unit_position_bottom.setNormalColorByRes(R.color.app_yellow);
                                tv_unit_position_bottom.setText(String.valueOf(bean.getLearningUnitIndex() + 2));
                                ViewUtil.gone(tv_unit_btn_top);
                                ViewUtil.visible(iv_unit_state_top);
                                iv_unit_state_top.setImageResource(R.drawable.ic_reading_course_finish);
                                ViewUtil.visible(tv_unit_btn_bottom);
                                tv_unit_btn_bottom.setText(R.string.reading_10);
                                ViewUtil.gone(iv_unit_state_bottom);
                                ViewUtil.gone(v_unit_mask_bottom);
                                break;
                        }
                        // Titles come from the same two indexes the labels number. A null entry
                        // leaves that row's texts unchanged. Both reads need learningUnitIndex to
                        // be at most size minus 2, since List.get throws past the end.
                        if (bean.getUnits().get(bean.getLearningUnitIndex()) != null) {
                            tv_unit_top.setText(bean.getUnits().get(bean.getLearningUnitIndex()).getTitle());
                            tv_unit_sub_top.setText(bean.getUnits().get(bean.getLearningUnitIndex()).getSubtitle());
                        }
                        if (bean.getUnits().get(bean.getLearningUnitIndex() + 1) != null) {
                            tv_unit_bottom.setText(bean.getUnits().get(bean.getLearningUnitIndex() + 1).getTitle());
                            tv_unit_sub_bottom.setText(bean.getUnits().get(bean.getLearningUnitIndex() + 1).getSubtitle());
                        }
                    } else if (NullUtil.isListNotNull(bean.getUnits()) && bean.getUnits().size() > 0) {
                        // One unit: the same progress text and styling as above, but the preview
                        // rows' texts and colours are not set.
                        tv_course_state_l.setText(getContext().getString(R.string.reading_8, bean.getFinishUnitSize(), bean.getTotalUnitSize()));
                        tv_course_state_s.setText(getContext().getString(R.string.reading_8, bean.getFinishUnitSize(), bean.getTotalUnitSize()));
                        String[] split = tv_course_state_l.getText().toString().split(" /");
                        SpannableString ssColor = new SpannableString(tv_course_state_l.getText().toString());
                        ForegroundColorSpan myColorSpan;
                        if (bean.getFinishUnitSize() > 0) {
                            myColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.app_green_new_2));
                        } else {
                            myColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_title_4));
                        }
                        AbsoluteSizeSpan absoluteSizeSpanTip = new AbsoluteSizeSpan(ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x38));
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        ssColor.setSpan(myColorSpan, 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssColor.setSpan(absoluteSizeSpanTip, 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssColor.setSpan(styleSpan, 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_course_state_l.setText(ssColor);
                        SpannableString ssColor2 = new SpannableString(tv_course_state_s.getText().toString());
                        ForegroundColorSpan myColorSpan2;
                        if (bean.getFinishUnitSize() > 0) {
                            myColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.app_green_new_2));
                        } else {
                            myColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_title_4));
                        }
                        AbsoluteSizeSpan absoluteSizeSpanTip2 = new AbsoluteSizeSpan(ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x38));
                        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
                        ssColor2.setSpan(myColorSpan2, 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssColor2.setSpan(absoluteSizeSpanTip2, 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssColor2.setSpan(styleSpan2, 0, split[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_course_state_s.setText(ssColor2);
                        v_expand_collapse_l.setClickable(true);
                        tv_expand_collapse_l.setTextColor(ContextCompat.getColor(getContext(), R.color.app_green_new_2));
                        iv_expand_collapse_l.setImageResource(R.drawable.ic_reading_expand_green);
                    } else {
                        // No units: both progress texts are cleared, and the expand control
                        // becomes unclickable and grey, although it is still made visible just
                        // below.
                        tv_course_state_l.setText("");
                        tv_course_state_s.setText("");
                        v_expand_collapse_l.setClickable(false);
                        tv_expand_collapse_l.setTextColor(ContextCompat.getColor(getContext(), R.color.color_title_4));
                        iv_expand_collapse_l.setImageResource(R.drawable.ic_reading_expand_gray);
                    }
                    // Shown for every unfinished course, undoing the gone calls that a finished
                    // bind of the same holder made.
                    ViewUtil.visible(iv_front_l);
                    ViewUtil.visible(v_expand_collapse_l);
                    ViewUtil.visible(tv_expand_collapse_l);
                    ViewUtil.visible(iv_expand_collapse_l);
                    ViewUtil.gone(iv_finish_l);
                }
                // For students the mask follows isEnd alone, whether or not the course is
                // finished.
                if (bean.isEnd()) {
                    ViewUtil.visible(v_mask_l);
                } else {
                    ViewUtil.gone(v_mask_l);
                }
                // Finished courses are always collapsed. Both calls write the flag back to the
                // bean, so the stored flag matches what is drawn.
                if (bean.isExpand() && !bean.isFinish()) {
                    expand(cl_book_l, cl_book_s, cl_units, bean);
                } else {
                    collapse(cl_book_l, cl_book_s, cl_units, bean);
                }
            }
        } else {
            // Placeholder row: the card body is gone, and the empty layout shows the bean's
            // drawable id and text.
            ViewUtil.gone(sl_content);
            ViewUtil.visible(cl_empty);
            iv_empty.setImageResource(bean.getEmptyImg());
            tv_empty.setText(bean.getEmptyText());
        }
    }

    /**
     * The icon is picked only when the title contains the reading_21 string. In that case the
     * course level selects one of twelve numbered drawables: level 5 gives ic_reading_round_5,
     * while 0, 13 or any other value gives ic_reading_round_0. A null title or one without that
     * text also gets ic_reading_round_0.
     */
    private void setTitle(boolean showTitleIcon, WBRCBean.CoursesBean bean, AppCompatImageView iv_title, AppCompatTextView tv_title) {
        // Showing the icon moves the title text to an x66 left margin; hiding it uses x38.
        if (showTitleIcon) {
            ViewUtil.visible(iv_title);
            ViewUtil.setMargins(getContext(), tv_title, R.dimen.x66, 0, 0, 0);
            if (bean.getTitle() != null && bean.getTitle().contains(getContext().getString(R.string.reading_21))) {
                switch (bean.getCourseLevel()) {
                    case 1:
                        iv_title.setImageResource(R.drawable.ic_reading_round_1);
                        break;
                    case 2:
                        iv_title.setImageResource(R.drawable.ic_reading_round_2);
                        break;
                    case 3:
                        iv_title.setImageResource(R.drawable.ic_reading_round_3);
                        break;
                    case 4:
                        iv_title.setImageResource(R.drawable.ic_reading_round_4);
                        break;
                    case 5:
                        iv_title.setImageResource(R.drawable.ic_reading_round_5);
                        break;
                    case 6:
                        iv_title.setImageResource(R.drawable.ic_reading_round_6);
                        break;
                    case 7:
                        iv_title.setImageResource(R.drawable.ic_reading_round_7);
                        break;
                    case 8:
                        iv_title.setImageResource(R.drawable.ic_reading_round_8);
                        break;
                    case 9:
                        iv_title.setImageResource(R.drawable.ic_reading_round_9);
                        break;
                    case 10:
                        iv_title.setImageResource(R.drawable.ic_reading_round_10);
                        break;
                    case 11:
                        iv_title.setImageResource(R.drawable.ic_reading_round_11);
                        break;
                    case 12:
                        iv_title.setImageResource(R.drawable.ic_reading_round_12);
                        break;
                    default:
                        iv_title.setImageResource(R.drawable.ic_reading_round_0);
                        break;
                }
            } else {
                iv_title.setImageResource(R.drawable.ic_reading_round_0);
            }
        } else {
            ViewUtil.gone(iv_title);
            ViewUtil.setMargins(getContext(), tv_title, R.dimen.x38, 0, 0, 0);
        }
        // Set last in every case. A null title sets no text and skips the contains check above.
        tv_title.setText(bean.getTitle());
    }

    /**
     * Formats the subtitle's days line. An endDays of 0 uses teacher_40 as is; any other value is
     * passed plus one, so 3 formats with 4.
     */
    private void setSubTitle(WBRCBean.CoursesBean bean, AppCompatTextView tv_sub_title, ShadowLayout sl_content) {
        if (bean.getEndDays() == 0) {
            tv_sub_title.setText(getContext().getString(R.string.teacher_40));
        } else {
            tv_sub_title.setText(getContext().getString(R.string.teacher_17, bean.getEndDays() + 1));
        }
        // For a real card, this sets the card's top margin to x12_, replacing the margin the
        // calling branch chose.
        if (bean.getEmptyImg() == 0) {
            ViewUtil.setMargins(getContext(), sl_content, R.dimen.x10, R.dimen.x12_, R.dimen.x10, 0);
        }
    }

    /**
     * Same day formatting and x12_ card margin as setSubTitle, applied to the end-time text on the
     * card instead of the subtitle row.
     */
    private void setTaskEndTime(WBRCBean.CoursesBean bean, AppCompatTextView tv_task_end_time, ShadowLayout sl_content) {
        if (bean.getEndDays() == 0) {
            tv_task_end_time.setText(getContext().getString(R.string.teacher_40));
        } else {
            tv_task_end_time.setText(getContext().getString(R.string.teacher_17, bean.getEndDays() + 1));
        }
        if (bean.getEmptyImg() == 0) {
            ViewUtil.setMargins(getContext(), sl_content, R.dimen.x10, R.dimen.x12_, R.dimen.x10, 0);
        }
    }

    /**
     * Expanded look: the large book block becomes invisible but keeps its space, while the small
     * block and the unit preview show.
     */
    public void expand(View cl_book_l, View cl_book_s, View cl_units, WBRCBean.CoursesBean bean) {
        ViewUtil.invisible(cl_book_l);
        ViewUtil.visible(cl_book_s);
        ViewUtil.visible(cl_units);
        // Storing the flag on the bean lets the next bind of this item, even on another holder,
        // restore the same look.
        bean.setExpand(true);
    }

    /**
     * Collapsed look: the large block shows, the small block is invisible, and the unit preview is
     * gone and takes no space. The bean's flag is cleared. Both methods are public and take the
     * views directly, so a caller holding a row's views can toggle it without a full rebind.
     */
    public void collapse(View cl_book_l, View cl_book_s, View cl_units, WBRCBean.CoursesBean bean) {
        ViewUtil.visible(cl_book_l);
        ViewUtil.invisible(cl_book_s);
        ViewUtil.gone(cl_units);
        bean.setExpand(false);
    }
}

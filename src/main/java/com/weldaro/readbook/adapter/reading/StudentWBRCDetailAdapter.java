/*
 * Renders the units of a reading course as stacked cards, one per unit, numbered from 1 by list
 * position. Each bind first sets the row's top margin from its position, then styles the card,
 * number badge, action button, mask and status icon from the unit's state code, and finally writes
 * the number, title and subtitle. Taps on the unit card are registered as child clicks, so the
 * host screen decides what a tap does for each state.
 */
package com.weldaro.readbook.adapter.reading;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.weldaro.readbook.view.custom.ShapeView;

import java.util.List;

public class StudentWBRCDetailAdapter extends BaseQuickAdapter<WBRCBean.CoursesBean.UnitsBean, BaseViewHolder> {

    public StudentWBRCDetailAdapter(List<WBRCBean.CoursesBean.UnitsBean> data) {
        super(R.layout.item_student_wbrc_detail, data);
        // Only cl_unit is registered with the child click listener; other views in the row do not
        // report taps through it.
        addChildClickViewIds(R.id.cl_unit);
    }

    @Override
    protected void convert(BaseViewHolder holder, WBRCBean.CoursesBean.UnitsBean item) {
        View itemView = holder.itemView;
        int position = holder.getLayoutPosition();
        // The first row gets no margins, and every later row gets a top margin from R.dimen.x36_,
        // so the offset applies only between cards.
        if (position == 0) {
            ViewUtil.setMargins(getContext(), itemView, 0, 0, 0, 0);
        } else {
            ViewUtil.setMargins(getContext(), itemView, 0, R.dimen.x36_, 0, 0);
        }
        ConstraintLayout clLine = holder.getView(R.id.cl_line);
        ShapeConstraintLayout clUnit = holder.getView(R.id.cl_unit);
        ShapeTextView tvUnitPosition = holder.getView(R.id.tv_unit_position);
        AppCompatTextView tvUnit = holder.getView(R.id.tv_unit);
        AppCompatTextView tvUnitSub = holder.getView(R.id.tv_unit_sub);
        AppCompatTextView tvUnitFront = holder.getView(R.id.tv_unit_front);
        AppCompatImageView ivUnitFront = holder.getView(R.id.iv_unit_front);
        AppCompatTextView tvUnitBtn = holder.getView(R.id.tv_unit_btn);//按钮
        ShapeView vUnitMask = holder.getView(R.id.v_unit_mask);//遮罩
        AppCompatTextView tvUnitState = holder.getView(R.id.tv_unit_state);
        AppCompatImageView ivUnitState = holder.getView(R.id.iv_unit_state);//状态照片

        if (position == getItemCount() - 1) {
            ViewUtil.gone(clLine);
        } else {
            ViewUtil.gone(clLine);
        }


        // States 0 to 3 each set the card colors, background drawable, minimum size and badge
        // color, and each sets the button and status icon visibility explicitly, because holders
        // are reused and a row would otherwise keep another unit's button or icon. State -1 and
        // unlisted values change none of these.
        switch (item.getUnitState()){
            case -1:
                break;
            // State 0: yellow card, button showing reading_9, no status icon.
            case 0:
                clUnit.setNormalColorByRes(R.color.color_course_yellow_bg);
                clUnit.setStrokeColorByRes(R.color.app_green_new_2);
                Drawable conductDraw0 = ContextCompat.getDrawable(getContext(), R.drawable.bg_wbrc_conduct);
                clUnit.setBackground(conductDraw0);
                clUnit.setMinWidth(700);
                clUnit.setMinHeight(158);
                tvUnitPosition.setNormalColorByRes(R.color.app_green_new_2);
                ViewUtil.visible(tvUnitBtn);
                tvUnitBtn.setText(R.string.reading_9);
                ViewUtil.gone(vUnitMask);
                ViewUtil.gone(ivUnitState);
                break;
            // State 1: green card with the lock icon and no button.
            case 1:
                clUnit.setNormalColorByRes(R.color.color_course_green_bg);
                clUnit.setStrokeColorByRes(R.color.app_green_new_2);
                Drawable lockingDraw = ContextCompat.getDrawable(getContext(), R.drawable.bg_wbrc_locking);
                clUnit.setBackground(lockingDraw);
                clUnit.setMinWidth(700);
                clUnit.setMinHeight(158);
                tvUnitPosition.setNormalColorByRes(R.color.app_green_new_3);
                ViewUtil.gone(tvUnitBtn);
                ViewUtil.gone(vUnitMask);
                ViewUtil.visible(ivUnitState);
                ivUnitState.setImageResource(R.drawable.ic_wbrc_lock);
                break;
            // State 2: green-filled card, button showing reading_10, no status icon.
            case 2:
                clUnit.setNormalColorByRes(R.color.app_green_new_2);
                clUnit.setStrokeColorByRes(R.color.app_green_new_2);
                Drawable conductDraw = ContextCompat.getDrawable(getContext(), R.drawable.bg_wbrc_conduct);
                clUnit.setBackground(conductDraw);
                clUnit.setMinWidth(700);
                clUnit.setMinHeight(158);
                tvUnitPosition.setNormalColorByRes(R.color.app_green_new_2);
                ViewUtil.visible(tvUnitBtn);
                tvUnitBtn.setText(R.string.reading_10);
                ViewUtil.gone(vUnitMask);
                ViewUtil.gone(ivUnitState);
                break;
            // State 3: cyan card with the completed icon and no button.
            case 3:
                clUnit.setNormalColorByRes(R.color.cyan_1);
                clUnit.setStrokeColorByRes(R.color.cyan_1);
                Drawable completeDraw = ContextCompat.getDrawable(getContext(), R.drawable.bg_wbrc_complete);
                clUnit.setBackground(completeDraw);
                clUnit.setMinWidth(700);
                clUnit.setMinHeight(158);
                tvUnitPosition.setNormalColorByRes(R.color.cyan_1);
                ViewUtil.gone(tvUnitBtn);
                ViewUtil.gone(vUnitMask);
                ViewUtil.visible(ivUnitState);
                ivUnitState.setImageResource(R.drawable.ic_reading_ok);
                break;
            default:
        }







        // The number comes from the layout position, not from the item, so the first unit shows 1
        // and the fifth shows 5.
        tvUnitPosition.setText(String.valueOf(position + 1));
        tvUnit.setText(item.getTitle());
        tvUnitSub.setText(item.getSubtitle());
    }
}

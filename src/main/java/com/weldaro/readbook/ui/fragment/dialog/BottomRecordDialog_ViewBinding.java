/*
 * Binds a BottomRecordDialog's layout. It covers a PhotoView, a VoiceLineView, three text views
 * inside llTime, a preview image, and three record controls that each have a matching icon. Four
 * views get both a dialog field and a listener forwarding to onClick: iv_preview, v_record,
 * v_record_no and v_record_yes. The rest are fields only. Any missing or mistyped view aborts the
 * lookups with IllegalStateException. unbind nulls all fourteen fields, then removes the four
 * listeners, and may run only once.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.VoiceLineView;
import com.jalvalor.photoview.PhotoView;

public class BottomRecordDialog_ViewBinding implements Unbinder {
    private BottomRecordDialog target;

    /**
     * Each of these views also sits in a target field, but unbind clears those fields first, so
     * these copies are what it uses to detach listeners.
     */
    private View ivPreviewClickView;
    private View vRecordClickView;
    private View vRecordNoClickView;
    private View vRecordYesClickView;

    public BottomRecordDialog_ViewBinding(final BottomRecordDialog target, View source) {
        this.target = target;

        target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
        // vCenter is kept as a plain View, so no type check applies and only its presence is
        // required.
        target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");

        View view;
        // ivPreview is cast after lookup, so its field and its click source are the same view; the
        // cast fails with IllegalStateException if it is not an AppCompatImageView.
        view = Utils.findRequiredView(source, R.id.iv_preview, "field 'ivPreview' and method 'onClick'");
        target.ivPreview = Utils.castView(view, R.id.iv_preview, "field 'ivPreview'", AppCompatImageView.class);
        ivPreviewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", VoiceLineView.class);
        view = Utils.findRequiredView(source, R.id.v_record, "field 'vRecord' and method 'onClick'");
        // The field is a plain View, so the found view is stored directly without a cast.
        target.vRecord = view;
        vRecordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // ivRecord is a field only and gets no listener of its own.
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", AppCompatImageView.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", AppCompatTextView.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", AppCompatTextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", AppCompatTextView.class);
        // v_record_no follows the v_record pattern: the raw View is both the field and the click
        // source.
        view = Utils.findRequiredView(source, R.id.v_record_no, "field 'vRecordNo' and method 'onClick'");
        target.vRecordNo = view;
        vRecordNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivRecordNo = Utils.findRequiredViewAsType(source, R.id.iv_record_no, "field 'ivRecordNo'", AppCompatImageView.class);
        // v_record_yes follows the same pattern, and its icon is bound after it as a field only.
        view = Utils.findRequiredView(source, R.id.v_record_yes, "field 'vRecordYes' and method 'onClick'");
        target.vRecordYes = view;
        vRecordYesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivRecordYes = Utils.findRequiredViewAsType(source, R.id.iv_record_yes, "field 'ivRecordYes'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        BottomRecordDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The local target is used because this.target is already null; fields are cleared before
        // listeners.
        target.pv = null;
        target.vCenter = null;
        target.ivPreview = null;
        target.voice = null;
        target.vRecord = null;
        target.ivRecord = null;
        target.llTime = null;
        target.tvMinute = null;
        target.tvCenter = null;
        target.tvSecond = null;
        target.vRecordNo = null;
        target.ivRecordNo = null;
        target.vRecordYes = null;
        target.ivRecordYes = null;

        // The matching target fields were nulled above, so these stored references are the only
        // way left to detach the listeners.
        ivPreviewClickView.setOnClickListener(null);
        ivPreviewClickView = null;
        vRecordClickView.setOnClickListener(null);
        vRecordClickView = null;
        vRecordNoClickView.setOnClickListener(null);
        vRecordNoClickView = null;
        vRecordYesClickView.setOnClickListener(null);
        vRecordYesClickView = null;
    }
}

/*
 * Connects eleven views of the login fragment's layout to its fields when constructed, and clears
 * all eleven on unbind. Each lookup names the field in its error text, so a missing id or a wrong
 * view type fails on that field.
 */
package com.weldaro.readbook.ui.fragment.student;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class StudentLoginFragment_ViewBinding implements Unbinder {
    private StudentLoginFragment target;

    /**
     * Every field is looked up by its id in the given root view and cast to the declared type, so
     * layout and field types must agree.
     */
    public StudentLoginFragment_ViewBinding(StudentLoginFragment target, View source) {
        this.target = target;

        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
        target.mBtnClassNum = Utils.findRequiredViewAsType(source, R.id.btn_class_num, "field 'mBtnClassNum'", EditText.class);
        target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
        target.mService = Utils.findRequiredViewAsType(source, R.id.service, "field 'mService'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.fl_wave = Utils.findRequiredViewAsType(source, R.id.fl_wave, "field 'fl_wave'", FrameLayout.class);
        target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
        // The id bt_stdent is bound to btstudent as a TextView.
        target.btstudent=Utils.findRequiredViewAsType(source, R.id.bt_stdent, "field 'btstudent'", TextView.class);
        target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx_stutenr, "field 'imgWx'", ImageView.class);
        target.readWx = Utils.findRequiredViewAsType(source, R.id.read_wx, "field 'readWx'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StudentLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw, so the fields below are nulled
        // only once.
        this.target = null;

        target.mLogo = null;
        target.mBtnClassNum = null;
        target.mBtnLogin = null;
        target.mContent = null;
        target.mService = null;
        target.mScrollView = null;
        target.fl_wave = null;
        target.mTvCurrentVersion = null;
        target.btstudent=null;
        target.imgWx = null;
        target.readWx = null;
    }
}

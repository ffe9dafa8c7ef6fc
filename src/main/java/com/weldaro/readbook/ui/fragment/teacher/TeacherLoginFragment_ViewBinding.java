/*
 * Connects the login fragment's view fields to the inflated layout: the logo, the account and
 * password inputs, the login button, the content and service containers, the scroll view, the
 * version label, the teacher toggle, and the read_wx container and image. Every binding is
 * required, so a missing view ID fails as soon as the binding is made. unbind drops the target
 * first and then nulls each field. The fragment must not touch these views after that.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class TeacherLoginFragment_ViewBinding implements Unbinder {
    private TeacherLoginFragment target;

    /**
     * Each lookup names its field, which identifies the failing binding if a view is missing or
     * has the wrong type.
     */
    public TeacherLoginFragment_ViewBinding(TeacherLoginFragment target, View source) {
        this.target = target;

        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
        target.mTeacherBtnNum = Utils.findRequiredViewAsType(source, R.id.teacher_btn_num, "field 'mTeacherBtnNum'", EditText.class);
        target.mTeacherBtnPassword = Utils.findRequiredViewAsType(source, R.id.teacher_btn_password, "field 'mTeacherBtnPassword'", EditText.class);
        target.mTeacherBtnLogin = Utils.findRequiredViewAsType(source, R.id.teacher_btn_login, "field 'mTeacherBtnLogin'", Button.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
        target.mService = Utils.findRequiredViewAsType(source, R.id.service, "field 'mService'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
        target.btteacher = Utils.findRequiredViewAsType(source, R.id.bt_teacher, "field 'btteacher'", TextView.class);
        target.reatourists = Utils.findRequiredViewAsType(source, R.id.read_wx, "field 'reatourists'", RelativeLayout.class);
        target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    }

    @Override
    public void unbind() {
        TeacherLoginFragment target = this.target;
        // A second unbind throws IllegalStateException, because the target was already set to null
        // the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogo = null;
        target.mTeacherBtnNum = null;
        target.mTeacherBtnPassword = null;
        target.mTeacherBtnLogin = null;
        target.mContent = null;
        target.mService = null;
        target.mScrollView = null;
        target.mTvCurrentVersion = null;
        target.btteacher = null;
        target.reatourists = null;
        target.imgWx = null;
    }
}

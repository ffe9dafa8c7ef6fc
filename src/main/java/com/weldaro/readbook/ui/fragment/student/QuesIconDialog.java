/*
 * Top-anchored dialog that shows a question's picture with a close button. The subject is passed
 * to the constructor, and bindView loads its image under the bucket prefix when a picture path
 * exists. Tapping outside does not close the dialog; only the close button dismisses it.
 */
package com.weldaro.readbook.ui.fragment.student;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.bean.ServerSubQuesBean;
import com.weldaro.readbook.utils.SPUtils;

/**
 * Its layout resource and view setup come from the overrides below, which BaseTopDialog calls.
 */
public class QuesIconDialog extends BaseTopDialog {
    /**
     * Subject whose quesPic is shown. It may be null, and bindView allows for that.
     */
    ServerSubQuesBean.SubjectsBean subjectsBean;
    String jwt;
    boolean canClose;

    /**
     * Both values are stored for bindView, which runs later once the dialog's view exists.
     */
    public QuesIconDialog(boolean canClose, ServerSubQuesBean.SubjectsBean subjectsBean) {
        this.canClose = canClose;
        this.subjectsBean = subjectsBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.pop_layout_close;
    }

    @Override
    public void bindView(View view) {
        jwt = SPUtils.getString(App.getApp(), "jwt", "");
        // Outside taps are ignored, so the close button is the only way out of the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        ImageView ivQues = view.findViewById(R.id.iv_ques);
        // A null subject or an empty picture path leaves the image view as the layout defines it.
        if (subjectsBean != null && !TextUtils.isEmpty(subjectsBean.quesPic)) {
            ImageLoaderUtils.display(getContext(), ivQues, "https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + subjectsBean.quesPic);
        }
        view.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes through the dialog's own dismiss, which is the only exit left once
                // outside taps are off.
                dismiss();
            }
        });
    }
}

/*
 * Shows a read-only card for one book passed in as a parcelable: name, cover with rounded corners,
 * and five optional detail lines, each formatted through its own string resource. newInstance
 * stores the book in the arguments, initView fills the views, and onStart sizes the window full
 * screen over a dialog background colour.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.databinding.DialogStudentWbrcDetailBinding;
import com.weldaro.readbook.util.ViewUtil;

public class StudentWBRCDetailDialog extends BaseDialogFragment {

    public static final String TAG = StudentWBRCDetailDialog.class.getSimpleName();

    /**
     * 书籍信息
     */
    private WBRCBean.CoursesBean.BookBean bean;

    private DialogStudentWbrcDetailBinding binding;

    public static StudentWBRCDetailDialog newInstance(WBRCBean.CoursesBean.BookBean bean) {
        StudentWBRCDetailDialog dialog = new StudentWBRCDetailDialog();
        Bundle args = new Bundle();
        args.putParcelable("bundle_bean", bean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogStudentWbrcDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The parcelable is read once here into the field; a missing book stops setup before any
        // view is filled or the close view is wired.
        bean = bundle.getParcelable("bundle_bean");
        if (bean == null) {
            return;
        }

        binding.tvBook.setText(bean.getName());

        // The corner radius is passed as the dimension resource id R.dimen.x20.
        binding.ivBook.showRoundCorner(activity, context, bean.getCover(), R.dimen.x20);

        // Each empty value makes its line INVISIBLE rather than GONE, so the line keeps its space
        // and the layout below does not shift. A non-empty value is inserted into the matching
        // reading_detail format string.
        if (TextUtils.isEmpty(bean.getWriter())) {
            ViewUtil.invisible(binding.tvAuthor);
        } else {
            binding.tvAuthor.setText(getString(R.string.reading_detail_1, bean.getWriter()));
        }
        if (TextUtils.isEmpty(bean.getTranslator())) {
            ViewUtil.invisible(binding.tvTranslator);
        } else {
            binding.tvTranslator.setText(getString(R.string.reading_detail_2, bean.getTranslator()));
        }
        if (TextUtils.isEmpty(bean.getPublishingHouse())) {
            ViewUtil.invisible(binding.tvPublishingHouse);
        } else {
            binding.tvPublishingHouse.setText(getString(R.string.reading_detail_3, bean.getPublishingHouse()));
        }
        if (TextUtils.isEmpty(bean.getPublicationDate())) {
            ViewUtil.invisible(binding.tvPublishingDate);
        } else {
            binding.tvPublishingDate.setText(getString(R.string.reading_detail_4, bean.getPublicationDate()));
        }
        if (TextUtils.isEmpty(bean.getIsbn())) {
            ViewUtil.invisible(binding.tvIsbn);
        } else {
            binding.tvIsbn.setText(getString(R.string.reading_detail_5, bean.getIsbn()));
        }

        // vClose is the only listener set here, so it is the dialog's one explicit dismiss
        // control.
        binding.vClose.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNo()) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_bg_dialog)));
        // Sizing to MATCH_PARENT in onStart lets the background colour set just above cover the
        // whole screen behind the card.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}

/*
 * Shows a full-screen dialog with two buttons, one for a book's objective questions and one for
 * its subjective questions. newInstance packs the book id, an expiry flag and one status per
 * question type into the fragment arguments. initView reads those arguments back and styles each
 * button from its status, where 0 means there are no questions. A click on either button checks
 * the connection and the question status, then closes the dialog and opens the matching question
 * screen. A tap on the backdrop only closes the dialog.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.databinding.DialogBookDetailQuestionBinding;
import com.weldaro.readbook.ui.activity.question.ObjectiveQuestionActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ToastUtil;

public class BookDetailQuestionDialog extends BaseDialogFragment implements View.OnClickListener {

	public static final String TAG = "BookDetailQuestionDialog";

	private DialogBookDetailQuestionBinding binding;

	private int bookId;
	private boolean isExpired;

	/**
	 * Status 0 greys the button out and a click on it only shows a toast, 2 draws the button as
	 * selected, and any other value draws it unselected but clickable.
	 */
	private int subjectStatus;
	private int objectStatus;

	/**
	 * The bundle keys written here must match the ones initView reads, or the fields fall back to
	 * 0 and false.
	 */
	public static BookDetailQuestionDialog newInstance(int bookId, boolean isExpired, int subjectStatus, int objectStatus) {
		BookDetailQuestionDialog fragment = new BookDetailQuestionDialog();
		Bundle args = new Bundle();

		args.putInt("bundle_book_id", bookId);
		args.putBoolean("bundle_is_expired", isExpired);
		args.putInt("bundle_subject_status", subjectStatus);
		args.putInt("bundle_object_status", objectStatus);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected View getLayoutView(LayoutInflater inflater) {
		binding = DialogBookDetailQuestionBinding.inflate(inflater);
		return binding.getRoot();
	}

	@Override
	protected void initView(View rootView) {
		Bundle bundle = getArguments();
		// Without arguments, initView returns before any click listener is set, so neither button
		// reacts.
		if (bundle == null) return;

		// Returning true consumes the long press, so releasing after a long press does not also
		// fire onClick.
		binding.tvSub.setOnLongClickListener(v -> true);
		binding.tvObj.setOnLongClickListener(v -> true);

		bookId = bundle.getInt("bundle_book_id");
		subjectStatus = bundle.getInt("bundle_subject_status");
		objectStatus = bundle.getInt("bundle_object_status");
		isExpired = bundle.getBoolean("bundle_is_expired");

		// status == 0 表示暂无题目，按钮置灰；status == 2 时按钮为选中状态
		if (objectStatus == 0) {
			binding.tvObj.setNormalColorByRes(R.color.app_f0);
			binding.tvObj.setSelectedColorByRes(R.color.app_f0);
			binding.tvObj.setPressedColorByRes(R.color.app_f0);
			binding.tvObj.setRadius(R.dimen.x46);
			binding.tvObj.setTextColor(ContextCompat.getColor(context, R.color.app_c4));
		}  else {
			// For example, a status of 2 draws the button selected and a status of 1 draws it
			// unselected.
			binding.tvObj.setSelected(objectStatus == 2);
		}

		if (subjectStatus == 0) {
			binding.tvSub.setNormalColorByRes(R.color.app_f0);
			binding.tvSub.setSelectedColorByRes(R.color.app_f0);
			binding.tvSub.setPressedColorByRes(R.color.app_f0);
			binding.tvSub.setRadius(R.dimen.x46);
			binding.tvSub.setTextColor(ContextCompat.getColor(context, R.color.app_c4));
		}  else {
			binding.tvSub.setSelected(subjectStatus == 2);
		}

		binding.dialog.setOnClickListener(this);
		binding.tvObj.setOnClickListener(this);
		binding.tvSub.setOnClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();

		if (isNo()) return;

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomToTopAnim;
		// The window fills the screen, so a tap outside the dialog content lands on the root view
		// R.id.dialog, which onClick treats as a dismiss.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// When isNo() is true, any click just closes the dialog.
		if (isNo()) {
			dismissAllowingStateLoss();
			return;
		}

		if (id == R.id.dialog) {
			dismissAllowingStateLoss();
		} else if (id == R.id.tv_obj) {
			// The fast-double-click check is keyed by the view id, so each button is throttled on
			// its own.
			if (ClickUtil.isFastDoubleClick(id)) return;

			if (NetworkUtil.isConnected()) {

				// 暂无题目时
				if (objectStatus == 0) {
					ToastUtil.shortCenter(R.string.question_25);
				}
				// 有题目
				else {
					// The dialog is closed before the question screen is started.
					dismissAllowingStateLoss();

					ObjectiveQuestionActivity.startActivity(
							activity, bookId, isExpired, true
					);
				}
			} else {
				ToastUtil.longCenter(getString(R.string.toast_no_net));
			}
		} else if (id == R.id.tv_sub) {
			if (ClickUtil.isFastDoubleClick(id)) return;

			if (NetworkUtil.isConnected()) {

				// 暂无题目时
				if (subjectStatus == 0) {
					ToastUtil.shortCenter(R.string.question_25);
				}
				// 有题目
				else {
					dismissAllowingStateLoss();

					// Unlike the objective path, this passes false, an empty string and the
					// "detail" tag along with the book id and expiry flag.
					SubjectiveQuestionActivity.startActivity(
							activity, false, "",
							bookId, "detail", isExpired
					);
				}
			} else {
				ToastUtil.longCenter(getString(R.string.toast_no_net));
			}
		}
	}
}

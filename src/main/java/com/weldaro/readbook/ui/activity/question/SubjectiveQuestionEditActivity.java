/*
 * Lets the user edit a text answer in a full-screen editor and hand it back to the caller as an
 * activity result. startActivity seeds the editor with existing text under "intent_text" and
 * launches for a result with request code 1003. initView copies that text into oldStr and the
 * EditText, asks for the keyboard after a delay, and keeps the character counter above the soft
 * keyboard. Each text change refreshes the counter. Leaving compares the text with oldStr and
 * either finishes quietly or asks whether to return the edited text.
 */
package com.weldaro.readbook.ui.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.databinding.ActivitySubjectiveQuestionEditBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.manager.SoftKeyBroadManager;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.fragment.dialog.YesOrNoDialog;
import com.weldaro.readbook.util.EditTextUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.KeyBoardUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

@SuppressWarnings("deprecation")
public class SubjectiveQuestionEditActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

	private ActivitySubjectiveQuestionEditBinding binding;
	/**
	 * Text the editor started with, or empty when no extra was passed; onBackPressed compares
	 * against it to decide whether anything changed.
	 */
	private String oldStr = "";
	/**
	 * Limit shown in the counter and the length at which onTextChanged shows a toast.
	 */
	private static final int MAX_COUNT = 300;

	/**
	 * The result comes back to the activity or fragment under request code 1003, with the edited
	 * text under the same "intent_text" key. A null activity makes this a no-op.
	 */
	public static void startActivity(Activity activity, Fragment fragment, String str) {
		if (activity == null) return;
		Intent intent = new Intent(activity, SubjectiveQuestionEditActivity.class);
		intent.putExtra("intent_text", str);
		IntentUtil.startForResult(activity, fragment, intent, 1003);
	}

	@Override
	protected View getLayoutView(LayoutInflater layoutInflater) {
		binding = ActivitySubjectiveQuestionEditBinding.inflate(layoutInflater);
		return binding.getRoot();
	}

	@Override
	protected void init() {
		ImmersionBar.with(activity)
				.statusBarDarkFont(true)
				.init();
	}

	@Override
	protected void initView() {
		ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
		ViewUtil.invisible(binding.top.tvTopCenter);
		// Registered before setText, so the initial text also passes through onTextChanged and
		// updates the counter.
		binding.et.addTextChangedListener(this);
		if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("intent_text"))) {
			oldStr = getIntent().getStringExtra("intent_text");
			binding.et.setText(oldStr);
			EditTextUtil.setSelection(binding.et);
		}
		RxUtil.timer(activity, 100, () -> KeyBoardUtil.showInput(context, binding.et));
		SoftKeyBroadManager softKeyBroadManager = new SoftKeyBroadManager(binding.layout);
		softKeyBroadManager.addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
			@Override
			public void onSoftKeyboardOpened(int keyboardHeightInPx) {
				// Lifts the counter by the keyboard height so it sits above the keyboard; the
				// margin is reset to zero when the keyboard closes.
				ViewUtil.setMargins(binding.tvCount, 0, 0, 0, keyboardHeightInPx);
			}

			@Override
			public void onSoftKeyboardClosed() {
				ViewUtil.setMargins(binding.tvCount, 0, 0, 0, 0);
			}
		});
		// Covers the empty-text case, where setText was not called and no text change fired.
		setCount();
		binding.top.vTopLeft.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// Unchanged text finishes without setting a result; for example, opened with "abc" and
		// still "abc". Any difference, including clearing the text, shows the confirm dialog.
		if (binding.et.getText() != null && oldStr.equals(binding.et.getText().toString())) {
			finish();
		} else {
			YesOrNoDialog dialog = YesOrNoDialog.newInstance(getString(R.string.question_9));
			dialog.setOnYesOrNoListener(new OnYesOrNoListener() {
				@Override
				public void clickYes(Object obj) {
				}

				@Override
				public void clickYes() {
					if (binding.et.getText() != null) {
						Intent intent = new Intent();
						intent.putExtra("intent_text", binding.et.getText().toString());
						setResult(RESULT_OK, intent);
					}
					finish();
				}

				@Override
				public void clickNo() {
					finish();
				}
			});
			dialog.show(getSupportFragmentManager(), YesOrNoDialog.TAG);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.v_top_left) {
			onBackPressed();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every change while the length is at or above 300, so each edit at the limit
		// shows the toast again.
		if (s.toString().length() >= MAX_COUNT) {
			ToastUtil.shortCenter(getString(R.string.comment_5));
		}
		setCount();
	}

	private void setCount() {
		if (binding.et.getText() == null) return;
		// Formats the current length and MAX_COUNT through help_10; for example, 42 typed
		// characters give 42 and 300.
		binding.tvCount.setText(getString(R.string.help_10, (binding.et.getText().toString().length()), MAX_COUNT));
	}

	@Override
	protected void initData() {
	}

}

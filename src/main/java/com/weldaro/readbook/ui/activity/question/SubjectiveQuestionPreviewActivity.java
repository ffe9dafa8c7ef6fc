/*
 * Shows one image full screen for preview, loaded from the string passed under "intent_img".
 * initView loads it into the photo view through Glide with a cross-fade. A tap on the image or on
 * the surrounding layout leaves the screen via onBackPressed.
 */
package com.weldaro.readbook.ui.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.databinding.ActivitySubjectiveQuestionPreviewBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.util.IntentUtil;

public class SubjectiveQuestionPreviewActivity extends BaseActivity implements View.OnClickListener {

	private ActivitySubjectiveQuestionPreviewBinding binding;

	public static void startActivity(Activity activity, String img) {
		if (activity == null) return;
		Intent intent = new Intent(activity, SubjectiveQuestionPreviewActivity.class);
		intent.putExtra("intent_img", img);
		IntentUtil.start(activity, intent);
	}

	@Override
	protected View getLayoutView(LayoutInflater layoutInflater) {
		binding = ActivitySubjectiveQuestionPreviewBinding.inflate(layoutInflater);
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
		Intent intent = getIntent();
		if (intent == null) return;
		// With an empty or missing image nothing is loaded and no tap listener is set on the photo
		// view, so only the layout click closes the screen.
		if (!TextUtils.isEmpty(intent.getStringExtra("intent_img"))) {
			GlideApp.with(activity)
					.load(intent.getStringExtra("intent_img"))
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(binding.pv);
			binding.pv.setOnViewTapListener((view, x, y) -> onBackPressed());
		}
		// Registered even when no image was given, so the screen can still be left by tapping
		// anywhere.
		binding.layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.layout) {
			onBackPressed();
		}
	}

	@Override
	protected void initData() {
	}

}

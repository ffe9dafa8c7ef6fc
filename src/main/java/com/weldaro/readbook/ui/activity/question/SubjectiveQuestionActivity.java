/*
 * Shows the subjective questions for one book, either for the user's own answers or, when isOther
 * is set, for another user identified by the sid sent in the request body. It fetches the
 * questions with the stored JWT, refreshing it first when JwtUtil asks, and shows one fragment per
 * question in a ViewPager. Fragments report progress through done(), which keeps the count of
 * answered questions that submit() checks before opening TaskCompleteActivity. The submit button
 * is offered only for the user's own answers on an unexpired book. When destroyed, the activity
 * releases each fragment's audio and deletes the voice folder.
 */
package com.weldaro.readbook.ui.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.app.NormalPagerAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.question.SubjectiveQuestionBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.ActivitySubjectiveQuestionBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.fragment.question.SubjectiveQuestionFragment;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.FileUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @next 做主观题 对他人主观题的分析
 */
public class SubjectiveQuestionActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * isOther and otherSid select viewing another user's answers. All values travel in a nested
	 * bundle under "intent_bundle".
	 */
	public static void startActivity(Activity activity, boolean isOther, String otherSid, int bookId, String fromType, boolean isExpired) {
		if (null == activity) {
			return;
		}
		Intent intent = new Intent(activity, SubjectiveQuestionActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("bundle_is_other", isOther);
		bundle.putString("bundle_user_id", otherSid);
		bundle.putInt("bundle_book_id", bookId);
		bundle.putString("bundle_from_type", fromType);
		bundle.putBoolean("bundle_is_expired", isExpired);
		intent.putExtra("intent_bundle", bundle);
		IntentUtil.start(activity, intent);
	}

	private ActivitySubjectiveQuestionBinding binding;
	private int bookId;
	private NormalPagerAdapter pagerAdapter;
	/**
	 * Holds one SubjectiveQuestionFragment per question. stopAllVoice() and done() cast entries to
	 * that type.
	 */
	private final List<Fragment> fragments = new ArrayList<>();
	private int questionSize;
	private boolean isOther;
	private String otherSid;
	private boolean isExpired;

	/**
	 * Maps each question index to the value done() reports for it. Only the map's size is used, as
	 * the number of answered questions.
	 */
	private final Map<Integer, Integer> selectMap = new HashMap<>();
	private int doCount;

	@Override
	protected View getLayoutView(LayoutInflater inflater) {
		binding = ActivitySubjectiveQuestionBinding.inflate(inflater);
		return binding.getRoot();
	}

	@Override
	protected void init() {
		ImmersionBar.with(activity).statusBarDarkFont(true).init();
	}

	@Override
	protected void initView() {
		ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
		binding.top.tvTopRight.setText(R.string.submit);
	}

	@Override
	protected void initData() {
		if (null == getIntent()) {
			return;
		}
		Bundle bundle = getIntent().getBundleExtra("intent_bundle");
		if (null == bundle) {
			return;
		}
		isOther = bundle.getBoolean("bundle_is_other");
		otherSid = bundle.getString("bundle_user_id");
		bookId = bundle.getInt("bundle_book_id");
		isExpired = bundle.getBoolean("bundle_is_expired");
		getData();
		// The click listeners are attached here, after the bundle has been read.
		binding.top.vTopLeft.setOnClickListener(this);
		binding.top.tvTopRight.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Runs cleanup before super.onDestroy(). It disposes the inherited permission subscription
		// if it is still live, deletes the voice folder, and releases each fragment's audio.
		if (null != permissionsDisposable && !permissionsDisposable.isDisposed()) {
			permissionsDisposable.dispose();
		}
		FileUtil.deleteFile(new File(Constants.FOLDER_HY_VOICE));
		stopAllVoice();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.v_top_left) {
			onBackPressed();
		} else if (id == R.id.tv_top_right) {
			if (ClickUtil.isFastDoubleClick(id)) {
				return;
			}
			if (!NetworkUtil.isConnected()) {
				ToastUtil.longCenter(getString(R.string.toast_no_net));
				return;
			}
			submit();
		}
	}

	private void getData() {
		if (!NetworkUtil.isConnected()) {
			ToastUtil.longCenter(getString(R.string.toast_no_net));
			return;
		}
		if (null != app && !TextUtils.isEmpty(app.getJwt())) {
			if (JwtUtil.needRefresh()) {
				JwtUtil.refresh(activity, app.getJwt(), this::getData_);
			} else {
				getData_();
			}
		} else {
			ToastUtil.shortCenter(getString(R.string.no_jwt));
		}
	}

	private void getData_() {
		Map<String, String> header = new HashMap<>();
		header.put("AUTHORIZATION", app.getJwt());
		Map<String, String> json = new HashMap<>();
		// The sid is sent only when viewing another user; otherwise the body map is empty.
		if (isOther) {
			json.put("sid", "" + otherSid);
		}
		Observable<SubjectiveQuestionBean> observable = RetrofitManager.getServiceV1().getSubjectiveQuestion(String.valueOf(bookId), header, json);
		RxUtil.rxNew(activity, observable, new CommonObserver<SubjectiveQuestionBean>(activity) {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}

			@Override
			public void onNext(SubjectiveQuestionBean bean) {
				super.onNext(bean);
				if (null == bean.getData() || !NullUtil.isListNotNull(bean.getData().getSubjects())) {
					LogUtil.e("获取主观题错误>>>>>");
					ViewUtil.gone(binding.vp);
					ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
					return;
				}
				LogUtil.e("获取主观题成功>>>>>");
				ViewUtil.visible(binding.vp);
				ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
				for (int i = 0; i < bean.getData().getSubjects().size(); i++) {
					SubjectiveQuestionBean.DataBean.SubjectsBean subjectsBean = bean.getData().getSubjects().get(i);
					SubjectiveQuestionFragment subjectiveQuestionFragment = new SubjectiveQuestionFragment();
					Bundle bundle = new Bundle();
					// Besides the index, the count and the bean, each fragment receives the
					// isOther and isExpired flags.
					bundle.putBoolean("bundle_is_other", isOther);
					bundle.putInt("bundle_question_index", i);
					bundle.putInt("bundle_question_size", bean.getData().getSubjects().size());
					bundle.putBoolean("bundle_is_expired", isExpired);
					bundle.putParcelable("bundle_sub_bean", subjectsBean);
					subjectiveQuestionFragment.setArguments(bundle);
					fragments.add(subjectiveQuestionFragment);
				}
				questionSize = fragments.size();
				if (questionSize > 0) {
					String q = "1/" + questionSize;
					binding.top.tvTopCenter.setText(q);
				} else {
					ViewUtil.invisible(binding.top.tvTopCenter);
				}
				pagerAdapter = new NormalPagerAdapter(getSupportFragmentManager(), fragments);
				binding.vp.setOffscreenPageLimit(questionSize);
				binding.vp.setAdapter(pagerAdapter);
				// For a single question of the user's own on an unexpired book, submit is shown at
				// once, because no page change will fire. In every other case the listener
				// decides, showing submit only on the last page and only for own answers on an
				// unexpired book.
				if (questionSize == 1 && !isOther && !isExpired) {
					ViewUtil.visible(binding.top.tvTopRight);
				} else {
					binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						}

						@Override
						public void onPageSelected(int position) {
							// For example, with 2 questions, position 0 shows "1/2" and hides
							// submit. Position 1 shows "2/2" and shows submit only if the answers
							// are the user's own and the book is unexpired.
							int p = position + 1;
							String q = p + "/" + questionSize;
							binding.top.tvTopCenter.setText(q);
							if (p < questionSize) {
								ViewUtil.gone(binding.top.tvTopRight);
							} else {
								if (!isOther && !isExpired) {
									ViewUtil.visible(binding.top.tvTopRight);
								} else {
									ViewUtil.gone(binding.top.tvTopRight);
								}
							}
						}

						@Override
						public void onPageScrollStateChanged(int state) {
						}
					});
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtil.e("获取主观题失败>>>>>" + e.getMessage());
				ViewUtil.gone(binding.vp);
				ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}

	public void submit() {
		// Blocks the submission until done() has counted at least questionSize answered questions.
		if (doCount < questionSize) {
			ToastUtil.shortCenter(R.string.question_20);
			return;
		}
		// Opens the result screen as task type 3, with no score and no answer payload.
		TaskCompleteActivity.startActivity(activity, bookId, 3, 0, null, false);
		onBackPressed();
	}

	/**
	 * Casts each fragment and releases its audio. An exception from one fragment is swallowed, so
	 * the remaining fragments are still released.
	 */
	private void stopAllVoice() {
		for (Fragment fragment : fragments) {
			try {
				((SubjectiveQuestionFragment) fragment).releaseAudio();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Records the reported value for this index. It returns early only when some questions are
	 * still unanswered and the fragment at index has canNext false. A fragment with canNext set
	 * therefore refreshes the count even partway through.
	 */
	public void done(int questionSize, int index, int size) {
		selectMap.put(index, size);
		if ((selectMap.size() < questionSize)
				&& !((SubjectiveQuestionFragment) fragments.get(index)).canNext) {
			return;
		}
		doCount = 0;
		// The loop leaves doCount equal to selectMap.size(). For example, answers for indexes 0
		// and 2 of 3 give 2, which is still short of submit's threshold.
		for (int i = 0; i < selectMap.size(); i++) {
			doCount = i + 1;
		}
	}
}

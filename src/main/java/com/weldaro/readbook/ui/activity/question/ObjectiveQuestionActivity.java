/*
 * Runs an objective quiz for one book. It reads the book id and two flags from the launch bundle,
 * fetches the questions with the stored JWT (refreshing it first when JwtUtil asks), and shows one
 * question fragment per page in a ViewPager. Answers come back through done(), which fills maps
 * keyed by page index. Once every index has an answer, done() recounts the correct answers and
 * rebuilds the JSON answer list. submit() goes ahead only after that full pass, passes the score
 * and answers to TaskCompleteActivity, and resets the state. The submit button is shown only when
 * the objective status is not 1 and the book is not expired.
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
import com.weldaro.readbook.bean.question.ObjectiveQuestionBean;
import com.weldaro.readbook.databinding.ActivityObjectiveQuestionBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.fragment.question.ObjectiveQuestionFragment;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @next 做客观题
 */
public class ObjectiveQuestionActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Packs the book id and two flags into a nested bundle under "intent_bundle", the key
	 * initData() reads them back from. A null activity does nothing.
	 */
	public static void startActivity(Activity activity, int bookId, boolean isExpired, boolean isFromBookDetail) {
		if (null == activity) {
			return;
		}
		Intent intent = new Intent(activity, ObjectiveQuestionActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("bundle_book_id", bookId);
		bundle.putBoolean("bundle_is_expired", isExpired);
		bundle.putBoolean("bundle_is_from_book_detail", isFromBookDetail);
		intent.putExtra("intent_bundle", bundle);
		IntentUtil.start(activity, intent);
	}

	private ActivityObjectiveQuestionBinding binding;
	private int bookId;
	private NormalPagerAdapter pagerAdapter;
	/**
	 * Holds one fragment per fetched question, in server order. Their positions are the indexes
	 * that done() uses as map keys.
	 */
	private final List<Fragment> fragments = new ArrayList<>();
	private int questionSize;
	private boolean isExpired;
	private boolean isFromBookDetail;

	private int correctCount;
	/**
	 * done() replaces this list on every call, and fills it only once all questions are answered.
	 * submit() sends its toString() as the answer payload.
	 */
	private List<JSONObject> jsonObjects;

	/**
	 * Three maps hold, per page index, the selected option, the correct option and the question
	 * id. Answering an index again overwrites its entry, so the map size counts distinct answered
	 * questions.
	 */
	private final Map<Integer, String> selectMap = new HashMap<>();
	private final Map<Integer, String> correctMap = new HashMap<>();
	private final Map<Integer, String> qidMap = new HashMap<>();
	/**
	 * done() sets this to the number of answered questions after a full pass. submit() compares it
	 * with questionSize.
	 */
	private int doCount;

	@Override
	protected View getLayoutView(LayoutInflater inflater) {
		binding = ActivityObjectiveQuestionBinding.inflate(inflater);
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
		binding.top.vTopLeft.setOnClickListener(this);
		binding.top.tvTopRight.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Without the launch bundle, the fields keep their defaults and no request is made.
		if (null == getIntent()) {
			return;
		}
		Bundle bundle = getIntent().getBundleExtra("intent_bundle");
		if (null == bundle) {
			return;
		}
		bookId = bundle.getInt("bundle_book_id");
		isExpired = bundle.getBoolean("bundle_is_expired");
		isFromBookDetail = bundle.getBoolean("bundle_is_from_book_detail");
		getData();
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
		// A JWT is required. When JwtUtil reports that a refresh is needed, the fetch runs as the
		// refresh callback.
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

	/**
	 * Requests the book's objective questions, with the JWT in the AUTHORIZATION header and an
	 * empty body map.
	 */
	private void getData_() {
		Map<String, String> header = new HashMap<>();
		header.put("AUTHORIZATION", app.getJwt());
		HashMap<String, String> json = new HashMap<>();
		Observable<ObjectiveQuestionBean> observable = RetrofitManager.getServiceV1().getObjectiveQuestion(String.valueOf(bookId), header, json);
		RxUtil.rxNew(activity, observable, new CommonObserver<ObjectiveQuestionBean>(activity) {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}

			@Override
			public void onNext(ObjectiveQuestionBean bean) {
				super.onNext(bean);
				// If the data block is missing or the question list is empty, the empty layout is
				// shown instead of the pager.
				if (null == bean.getData() || !NullUtil.isListNotNull(bean.getData().getObjects())) {
					LogUtil.e("获取客观题错误>>>>>");
					ViewUtil.gone(binding.vp);
					ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
					return;
				}
				LogUtil.e("获取客观题成功>>>>>");
				ViewUtil.visible(binding.vp);
				ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
				// Each fragment gets its index, the total count and its question bean. For
				// example, with 3 questions the second fragment receives index 1 and size 3.
				for (int i = 0; i < bean.getData().getObjects().size(); i++) {
					ObjectiveQuestionBean.DataBean.ObjectsBean objectsBean = bean.getData().getObjects().get(i);
					ObjectiveQuestionFragment objectiveQuestionFragment = new ObjectiveQuestionFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("bundle_question_index", i);
					bundle.putInt("bundle_question_size", bean.getData().getObjects().size());
					bundle.putParcelable("bundle_obj_bean", objectsBean);
					objectiveQuestionFragment.setArguments(bundle);
					fragments.add(objectiveQuestionFragment);
				}
				questionSize = fragments.size();
				if (questionSize > 0) {
					String q = "1/" + questionSize;
					binding.top.tvTopCenter.setText(q);
				} else {
					ViewUtil.invisible(binding.top.tvTopCenter);
				}
				pagerAdapter = new NormalPagerAdapter(getSupportFragmentManager(), fragments);
				// The off-screen limit equals the page count, so no question fragment is torn down
				// while paging back and forth.
				binding.vp.setOffscreenPageLimit(questionSize);
				binding.vp.setAdapter(pagerAdapter);

				// With a single question, a status other than 1 and an unexpired book, submit is
				// shown at once, because no page change will fire. Otherwise the listener decides
				// on each page change.
				if ((questionSize != 1 || app.getObjectStatus() == 1 || isExpired)) {
					binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						}

						@Override
						public void onPageSelected(int position) {
							// Positions are 0-based. Selecting position 2 of 3 shows "3/3", and on
							// that last page submit is shown only when the status is not 1 and the
							// book is not expired.
							int p = position + 1;
							String q = p + "/" + questionSize;
							binding.top.tvTopCenter.setText(q);
							if (p < questionSize) {
								ViewUtil.gone(binding.top.tvTopRight);
							} else {
								if (app.getObjectStatus() != 1 && !isExpired) {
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
				} else {
					ViewUtil.visible(binding.top.tvTopRight);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtil.e("获取客观题失败>>>>>" + e.getMessage());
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
		// This check requires a full pass through done(), which also guarantees that jsonObjects
		// was built. With no questions loaded, nothing is submitted.
		if (doCount < questionSize || questionSize < 1) {
			ToastUtil.shortCenter(R.string.question_20);
			return;
		}
		// Opens the result screen as task type 2 with the score and the JSON answer list. The
		// state is reset afterwards, so a later pass starts from zero.
		TaskCompleteActivity.startActivity(activity, bookId, 2, correctCount, jsonObjects.toString(), isFromBookDetail);
		onBackPressed();
		selectMap.clear();
		correctMap.clear();
		qidMap.clear();
		jsonObjects.clear();
		doCount = 0;
		correctCount = 0;
		questionSize = 0;
	}

	/**
	 * Receives one answer for the question at index. It records the answer and moves the pager to
	 * the next question if there is one. Only when answers exist for questionSize distinct indexes
	 * does it recompute the score and answer list from scratch.
	 */
	public void done(String qid, int questionSize, int index, String correctStr, String selectStr) {
		selectMap.put(index, selectStr);
		correctMap.put(index, correctStr);
		qidMap.put(index, qid);
		jsonObjects = new ArrayList<>();

		int nextIndex = index + 1;
		if (nextIndex < questionSize) {
			binding.vp.setCurrentItem(nextIndex);
		}
		if (selectMap.size() < questionSize) {
			return;
		}

		doCount = 0;
		correctCount = 0;
		for (int i = 0; i < selectMap.size(); i++) {
			// Concatenating with a string turns a missing value into the text "null", so the
			// comparison cannot throw. For example, answers A, B, C against keys A, C, C give
			// correctCount 2.
			if (("" + selectMap.get(i)).equals("" + correctMap.get(i))) {
				correctCount++;
			}
			// After the loop, doCount equals selectMap.size(), for example 3 for three answered
			// questions.
			doCount = i + 1;
			// Each entry is {answer, qid}, in page order. A JSONException skips only that entry.
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("answer", selectMap.get(i));
				jsonObject.put("qid", qidMap.get(i));
				jsonObjects.add(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}

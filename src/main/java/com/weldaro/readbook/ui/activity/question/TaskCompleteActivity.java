/*
 * Shows the result screen after a reading, objective-quiz or subjective-quiz task for one book,
 * and reports the finished task to the server. startActivity packs the book id, task type, correct
 * count, objective answers JSON and whether the flow began from book detail. initView reads these
 * back, lays out the progress rows and button label from the task type and the app-wide objective
 * and subjective statuses, then calls postTaskEnd. The server's reply updates the selected state
 * of the progress labels, the score and the icon, and writes statuses back to app. The complete
 * button uses goObjective and goSubjective to chain into the next quiz or simply leave.
 */
package com.weldaro.readbook.ui.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.task.TaskEndBean;
import com.weldaro.readbook.databinding.ActivityTaskCompleteBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class TaskCompleteActivity extends BaseActivity implements View.OnClickListener {

	private ActivityTaskCompleteBinding binding;

	private int bookId;
	private int taskType;
	private int correctCount;
	private String json;
	/**
	 * Set in initView; on the complete button goObjective takes precedence over goSubjective, and
	 * when neither is set the screen just leaves.
	 */
	private boolean goObjective;
	private boolean goSubjective;
	private boolean isFromBookDetail;

	public static void startActivity(Activity activity, int bookId, int taskType, int correctCount, String json, boolean isFromBookDetail) {
		if (activity == null) return;
		Intent intent = new Intent(activity, TaskCompleteActivity.class);
		intent.putExtra("intent_book_id", bookId);
		intent.putExtra("intent_task_type", taskType);
		intent.putExtra("intent_correct_count", correctCount);
		intent.putExtra("intent_json", json);
		intent.putExtra("intent_is_from_book_detail", isFromBookDetail);
		IntentUtil.start(activity, intent);
	}

	@Override
	protected View getLayoutView(LayoutInflater layoutInflater) {
		binding = ActivityTaskCompleteBinding.inflate(layoutInflater);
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
		ViewUtil.gone(binding.top.tvTopCenter);
		bookId = getIntent().getIntExtra("intent_book_id", 0);
		taskType = getIntent().getIntExtra("intent_task_type", 0);
		// Defaults to -1 when no count was passed; the count is only shown for task type 2.
		correctCount = getIntent().getIntExtra("intent_correct_count", -1);
		json = getIntent().getStringExtra("intent_json");
		isFromBookDetail = getIntent().getBooleanExtra("intent_is_from_book_detail", false);
		// task type: 1 reading, 2 objective, 3 subjective
		switch (taskType) {
			case 1:
				ViewUtil.gone(binding.tvCorrectCount);
				binding.tvCongratulation.setText(R.string.question_21);
				// Statuses 1 and 2 both count as done here. For example, object status 2 and
				// subject status 0 match the second check, which hides the objective row and
				// offers the subjective quiz. The four checks exclude each other, so at most one
				// runs.
				if ((app.getObjectStatus() == 1
						|| app.getObjectStatus() == 2)
						&& (app.getSubjectStatus() == 1
						|| app.getSubjectStatus() == 2)) {// (客是1 or 2) and (主是1 or 2)
					goObjective = false;
					goSubjective = false;
					ViewUtil.gone(binding.llRead);
					ViewUtil.gone(binding.llObjective);
					ViewUtil.gone(binding.tvSubjective);
					binding.btnComplete.setText(R.string.complete);
				}
				if ((app.getObjectStatus() == 1
						|| app.getObjectStatus() == 2)
						&& app.getSubjectStatus() == 0) {// (客是1 or 2) and (主是0)
					goObjective = false;
					goSubjective = true;
					ViewUtil.visible(binding.llRead);
					ViewUtil.gone(binding.llObjective);
					ViewUtil.visible(binding.tvSubjective);
					binding.tvSubjective.setSelected(false);
					binding.btnComplete.setText(R.string.question_24);
				}
				if ((app.getSubjectStatus() == 2
						|| app.getSubjectStatus() == 1)
						&& app.getObjectStatus() == 0) {// (主是1 or 2) and (客是0)
					goObjective = true;
					goSubjective = false;
					ViewUtil.visible(binding.llRead);
					ViewUtil.visible(binding.llObjective);
					binding.tvObjective.setSelected(false);
					ViewUtil.gone(binding.tvObjectiveS);
					ViewUtil.gone(binding.tvSubjective);
					binding.btnComplete.setText(R.string.question_23);
				}
				if (app.getObjectStatus() == 0
						&& app.getSubjectStatus() == 0) {// (客是0) and (主是0)
					goObjective = true;
					goSubjective = true;
					ViewUtil.visible(binding.llRead);
					ViewUtil.visible(binding.llObjective);
					ViewUtil.visible(binding.tvSubjective);
					binding.tvObjective.setSelected(false);
					binding.tvSubjective.setSelected(false);
					binding.btnComplete.setText(R.string.question_23);
				}
				// Called after the layout is set, so the reply's selected states and score
				// overwrite the defaults chosen above.
				postTaskEnd();
				break;
			case 2:
				ViewUtil.visible(binding.tvCorrectCount);
				binding.tvCorrectCount.setText(getString(R.string.question_14, correctCount + ""));
				// From book detail the quiz stands alone: no progress rows, no follow-on quiz, and
				// both go flags stay false.
				if (isFromBookDetail) {
					ViewUtil.gone(binding.llRead);
					ViewUtil.gone(binding.llObjective);
					ViewUtil.gone(binding.tvSubjective);
					binding.btnComplete.setText(R.string.complete);
				} else {
					ViewUtil.visible(binding.llRead);
					ViewUtil.visible(binding.llObjective);
					goObjective = false;
					// The objective quiz has just finished, so goObjective is false; the
					// subjective quiz is offered only while its status is neither 1 nor 2.
					if (app.getSubjectStatus() == 1
							|| app.getSubjectStatus() == 2) {
						goSubjective = false;
						ViewUtil.gone(binding.tvSubjective);
						binding.btnComplete.setText(R.string.complete);
					} else {
						goSubjective = true;
						ViewUtil.visible(binding.tvSubjective);
						binding.btnComplete.setText(R.string.question_24);
					}
				}
				postTaskEnd();
				break;
			case 3:
				ViewUtil.gone(binding.tvCorrectCount);
				binding.tvCongratulation.setText(R.string.question_22);
				ViewUtil.gone(binding.llRead);
				ViewUtil.gone(binding.llObjective);
				ViewUtil.gone(binding.tvSubjective);
				binding.btnComplete.setText(R.string.complete);
				postTaskEnd();
				break;
		}
		binding.top.vTopLeft.setOnClickListener(this);
		binding.btnComplete.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.v_top_left) {
			onBackPressed();
		} else if (viewId == R.id.btn_complete) {
			// Ignores a repeated tap within ClickUtil's window so the next quiz is not started
			// twice.
			if (ClickUtil.isFastDoubleClick(viewId)) {
				return;
			}
			if (goObjective) {
				// The next quiz is started first, then this screen is left via onBackPressed so it
				// does not stay under the new one.
				ObjectiveQuestionActivity.startActivity(activity, bookId, false, false);
				onBackPressed();
			} else if (goSubjective) {
				SubjectiveQuestionActivity.startActivity(activity, false, "", bookId, "task", false);
				onBackPressed();
			} else {
				onBackPressed();
			}
		}
	}

	/**
	 * Guards the request. No network shows a toast and stops, and a missing token does the same. A
	 * token that needs refreshing is refreshed first, with postTaskEnd_ as the callback. Otherwise
	 * the request is sent at once. When a guard stops the call, the screen keeps the layout set in
	 * initView.
	 */
	private void postTaskEnd() {
		if (!NetworkUtil.isConnected()) {
			ToastUtil.longCenter(getString(R.string.toast_no_net));
			return;
		}
		if (app == null || TextUtils.isEmpty(app.getJwt())) {
			ToastUtil.shortCenter(getString(R.string.no_jwt));
			return;
		}
		if (JwtUtil.needRefresh()) {
			JwtUtil.refresh(activity, app.getJwt(), this::postTaskEnd_);
			return;
		}
		postTaskEnd_();
	}

	private void postTaskEnd_() {
		Map<String, String> header = new HashMap<>();
		// The JWT is sent as-is in the AUTHORIZATION header.
		header.put("AUTHORIZATION", app.getJwt());
		MultipartBody.Builder builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("bid", String.valueOf(bookId))
				.addFormDataPart("isTask", "1");
		// Only the objective end point gets the answers JSON; with a null or empty json only bid
		// and isTask are sent.
		if (taskType == 2
				&& !TextUtils.isEmpty(json)) {
			builder.addFormDataPart("objAns", json);
		}
		MultipartBody requestBody = builder.build();
		// The form is built as a MultipartBody only to take its parts for the service call.
		List<MultipartBody.Part> parts = requestBody.parts();
		Observable observable = null;
		// The task type selects the end point; any type other than 1 to 3 leaves observable null
		// and nothing is sent.
		switch (taskType) {
			case 1:
				observable = RetrofitManager.getServiceV1().postReadingEnd(header, parts);
				break;
			case 2:
				observable = RetrofitManager.getServiceV1().postObjectiveEnd(header, parts);
				break;
			case 3:
				observable = RetrofitManager.getServiceV1().postSubjectiveEnd(header, parts);
				break;
		}
		if (null == observable) return;
		RxUtil.rxNew(activity, observable, new CommonObserver<TaskEndBean>(activity) {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}

			@Override
			public void onNext(TaskEndBean taskEndBean) {
				super.onNext(taskEndBean);
				// A reply without data is only logged, and the layout keeps what initView set.
				if (taskEndBean.getData() == null) {
					String errorMsg = "";
					switch (taskType) {
						case 1:
							errorMsg = "Post书籍阅读完成错误>>>>>";
							break;
						case 2:
							errorMsg = "Post客观题完成错误>>>>>";
							break;
						case 3:
							errorMsg = "Post主观题完成错误>>>>>";
							break;
					}
					LogUtil.e(errorMsg);
					return;
				}
				String msg = "";
				switch (taskType) {
					case 1:
						msg = "Post书籍阅读完成成功>>>>>";
						break;
					case 2:
						msg = "Post客观题完成成功>>>>>";
						break;
					case 3:
						msg = "Post主观题完成成功>>>>>";
						break;
				}
				LogUtil.e(msg);
				TaskEndBean.DataBean dataBean = taskEndBean.getData();
				// Status 1 marks a label as selected; any other value, including 2, clears it.
				binding.tvRead.setSelected(dataBean.getReadStatus() == 1);
				binding.tvReadS.setSelected(dataBean.getReadStatus() == 1);
				binding.tvObjective.setSelected(dataBean.getObjectStatus() == 1);
				binding.tvObjectiveS.setSelected(dataBean.getObjectStatus() == 1);
				binding.tvSubjective.setSelected(dataBean.getSubjectStatus() == 1);
				if (taskType == 2) {
					binding.tvCorrectCount.setText(getString(R.string.question_14, correctCount + ""));
				}
				// A score of 0 hides the score labels and shows the second icon. For the objective
				// quiz it also shows a message built from getSubStandard, so 60 gives a text
				// ending in "60%". A non-zero score is shown with the first icon and the other
				// message.
				if (dataBean.getScore() == 0) {
					ViewUtil.invisible(binding.tvScore);
					ViewUtil.invisible(binding.tvScoreS);
					if (taskType == 2) {
						String s = "很遗憾正确率没有超过"
								+ dataBean.getSubStandard()
								+ "%";
						binding.tvCongratulation.setText(s);
					}
					binding.ivCorrect.setImageResource(R.mipmap.task_complete_icon_two);
				} else {
					ViewUtil.visible(binding.tvScore);
					ViewUtil.visible(binding.tvScoreS);
					binding.tvScore.setText(String.valueOf(dataBean.getScore()));
					if (taskType == 2) {
						String s = "恭喜你的正确率超过"
								+ dataBean.getSubStandard()
								+ "%";
						binding.tvCongratulation.setText(s);
					}
					binding.ivCorrect.setImageResource(R.mipmap.task_complete_icon_one);
				}
				// A stored status of 2 is never overwritten by the reply; any other stored value
				// takes the server's value.
				if (app.getSubjectStatus() != 2) {
					app.setSubjectStatus(dataBean.getSubjectStatus());
				}
				if (app.getObjectStatus() != 2) {
					app.setObjectStatus(dataBean.getObjectStatus());
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				String errorMsg = "";
				switch (taskType) {
					case 1:
						errorMsg = "Post书籍阅读完成失败>>>>>";
						break;
					case 2:
						errorMsg = "Post客观题完成失败>>>>>";
						break;
					case 3:
						errorMsg = "Post主观题完成失败>>>>>";
						break;
				}
				LogUtil.e(errorMsg + e.getMessage());
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}

	@Override
	protected void initData() {
	}

}

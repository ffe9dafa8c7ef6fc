/*
 * Shows one multiple-choice question with up to four options, A to D, read from the fragment
 * arguments in init. Options with empty text are hidden. If a saved answer exists, all options are
 * disabled and the chosen one is marked right or wrong. When app.getObjectStatus() is 1, the
 * correct option is also marked. Tapping an option resets the option backgrounds and colours the
 * tapped one. After 300 ms the question id, question count, index, correct letter and chosen
 * letter go to the host activity's done method. The host is cast to ObjectiveQuestionActivity.
 */
package com.weldaro.readbook.ui.fragment.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.question.ObjectiveQuestionBean;
import com.weldaro.readbook.databinding.FragmentObjectiveQuestionBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.ui.activity.question.ObjectiveQuestionActivity;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

public class ObjectiveQuestionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Source-only marker for mode parameters; setItemBg and setItemIcon act on the three MODE_
     * values below.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface MODE {
    }

    public static final int MODE_NORMAL = 1;
    public static final int MODE_YES = 2;
    public static final int MODE_NO = 3;

    private FragmentObjectiveQuestionBinding binding;

    private ObjectiveQuestionBean.DataBean.ObjectsBean objectsBean;

    /**
     * Filled from the arguments: answer is the letter already chosen (empty if none) and
     * rightAnswer is the correct letter, both compared with the A to D constants.
     */
    private int qid;
    private int questionSize;
    private int questionIndex;
    private String answer;
    private String rightAnswer;

    /**
     * Option letters used as switch labels and sent to done as the chosen answer.
     */
    public static final String A = "A";
    public static final String B = "B";
    public static final String C = "C";
    public static final String D = "D";

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = FragmentObjectiveQuestionBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        Bundle bundle = getArguments();
        // With no arguments, the counters stay 0 and objectsBean stays null, so initData returns
        // without filling anything.
        if (bundle != null) {
            questionSize = bundle.getInt("bundle_question_size");
            questionIndex = bundle.getInt("bundle_question_index");

            objectsBean = bundle.getParcelable("bundle_obj_bean");
            if (objectsBean != null) {
                qid = objectsBean.getQid();
                answer = objectsBean.getAnswer();
                rightAnswer = objectsBean.getRight_answer();
            }
        }
    }

    @Override
    protected void initView() {
        // A
        binding.clA.setOnClickListener(this);
        // B
        binding.clB.setOnClickListener(this);
        // C
        binding.clC.setOnClickListener(this);
        // D
        binding.clD.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (objectsBean == null) {
            return;
        }

        // 问题
        binding.tvQuestion.setText(objectsBean.getQuestion());
        // 书名
        binding.tvBook.setText("—《" + objectsBean.getBook_name() + "》");

        // A
        if (TextUtils.isEmpty(objectsBean.getAnswerA())) {
            // A hidden option cannot be tapped, so questions with fewer than four choices only
            // offer the filled ones.
            ViewUtil.gone(binding.clA);
        } else {
            binding.tvA.setText(objectsBean.getAnswerA());
        }

        // B
        if (TextUtils.isEmpty(objectsBean.getAnswerB())) {
            ViewUtil.gone(binding.clB);
        } else {
            binding.tvB.setText(objectsBean.getAnswerB());
        }

        // C
        if (TextUtils.isEmpty(objectsBean.getAnswerC())) {
            ViewUtil.gone(binding.clC);
        } else {
            binding.tvC.setText(objectsBean.getAnswerC());
        }

        // D
        if (TextUtils.isEmpty(objectsBean.getAnswerD())) {
            ViewUtil.gone(binding.clD);
        } else {
            binding.tvD.setText(objectsBean.getAnswerD());
        }

        if (TextUtils.isEmpty(answer)) {
            binding.clA.setEnabled(true);
            binding.clB.setEnabled(true);
            binding.clC.setEnabled(true);
            binding.clD.setEnabled(true);
        } else {
            // A saved answer locks every option so it cannot be changed.
            binding.clA.setEnabled(false);
            binding.clB.setEnabled(false);
            binding.clC.setEnabled(false);
            binding.clD.setEnabled(false);

            // Only the chosen row is marked. If answer is "B" and rightAnswer is "C", row B gets
            // the answer_no colour and icon. A letter outside A to D marks nothing.
            switch (answer) {
                case A:
                    if (answer.equals(rightAnswer)) {
                        setItemBg(binding.clA, MODE_YES);
                        setItemIcon(binding.ivA, MODE_YES);
                    } else {
                        setItemBg(binding.clA, MODE_NO);
                        setItemIcon(binding.ivA, MODE_NO);
                    }
                    break;
                case B:
                    if (answer.equals(rightAnswer)) {
                        setItemBg(binding.clB, MODE_YES);
                        setItemIcon(binding.ivB, MODE_YES);
                    } else {
                        setItemBg(binding.clB, MODE_NO);
                        setItemIcon(binding.ivB, MODE_NO);
                    }
                    break;
                case C:
                    if (answer.equals(rightAnswer)) {
                        setItemBg(binding.clC, MODE_YES);
                        setItemIcon(binding.ivC, MODE_YES);
                    } else {
                        setItemBg(binding.clC, MODE_NO);
                        setItemIcon(binding.ivC, MODE_NO);
                    }
                    break;
                case D:
                    if (answer.equals(rightAnswer)) {
                        setItemBg(binding.clD, MODE_YES);
                        setItemIcon(binding.ivD, MODE_YES);
                    } else {
                        setItemBg(binding.clD, MODE_NO);
                        setItemIcon(binding.ivD, MODE_NO);
                    }
                    break;
                default:
                    break;
            }
        }

        // 状态为1时显示正确答案
        if (app.getObjectStatus() == 1 && !TextUtils.isEmpty(rightAnswer)) {
            // This runs after the block above, so a wrong saved answer shows both the wrong row
            // and the correct one. A right answer just gets the same yes marking twice.
            switch (rightAnswer) {
                case A:
                    setItemBg(binding.clA, MODE_YES);
                    setItemIcon(binding.ivA, MODE_YES);
                    break;
                case B:
                    setItemBg(binding.clB, MODE_YES);
                    setItemIcon(binding.ivB, MODE_YES);
                    break;
                case C:
                    setItemBg(binding.clC, MODE_YES);
                    setItemIcon(binding.ivC, MODE_YES);
                    break;
                case D:
                    setItemBg(binding.clD, MODE_YES);
                    setItemIcon(binding.ivD, MODE_YES);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.cl_a == v.getId()) {
            // A
            initItemBg();

            // On a tap the yes colour marks the selection, whether or not it is correct.
            setItemBg(binding.clA, MODE_YES);

            // rightAnswer fills event's answer parameter and the tapped letter fills whichSelect;
            // qid is turned into a string.
            event(A, rightAnswer, qid + "");
        } else if (R.id.cl_b == v.getId()) {
            // B
            initItemBg();

            setItemBg(binding.clB, MODE_YES);

            event(B, rightAnswer, qid + "");
        } else if (R.id.cl_c == v.getId()) {
            // C
            initItemBg();

            setItemBg(binding.clC, MODE_YES);

            event(C, rightAnswer, qid + "");
        } else if (R.id.cl_d == v.getId()) {
            // D
            initItemBg();

            setItemBg(binding.clD, MODE_YES);

            event(D, rightAnswer, qid + "");
        }
    }

    /**
     * BG初始化
     */
    private void initItemBg() {
        // All four rows are reset, including hidden ones, so only the newly tapped row stays
        // coloured.
        setItemBg(binding.clA, MODE_NORMAL);
        setItemBg(binding.clB, MODE_NORMAL);
        setItemBg(binding.clC, MODE_NORMAL);
        setItemBg(binding.clD, MODE_NORMAL);
    }

    /**
     * BG
     */
    private void setItemBg(ShapeConstraintLayout scl, @MODE int mode) {
        // Every mode uses the same x6 radius and differs only in colour; values outside the three
        // modes change nothing.
        switch (mode) {
            case MODE_NORMAL:
                scl.setNormalColorByRes(R.color.app_f8);
                scl.setRadiusByRes(R.dimen.x6);
                break;
            case MODE_YES:
                scl.setNormalColorByRes(R.color.answer_yes);
                scl.setRadiusByRes(R.dimen.x6);
                break;
            case MODE_NO:
                scl.setNormalColorByRes(R.color.answer_no);
                scl.setRadiusByRes(R.dimen.x6);
                break;
            default:
                break;
        }
    }

    /**
     * ICON
     */
    private void setItemIcon(AppCompatImageView aciv, @MODE int mode) {
        // MODE_NORMAL falls to the default branch, so this never hides or clears an icon.
        switch (mode) {
            case MODE_YES:
                ViewUtil.visible(aciv);
                aciv.setImageResource(R.drawable.ic_answer_yes);
                break;
            case MODE_NO:
                ViewUtil.visible(aciv);
                aciv.setImageResource(R.drawable.ic_answer_no);
                break;
            default:
                break;
        }
    }

    /**
     * 事件
     */
    private void event(final String whichSelect, final String answer, final String qid) {
        // The timer emits once after 300 ms, so the tapped colour shows for that long before done
        // runs. Each tap starts its own timer, so fast repeated taps each call done.
        Observable<Long> observable = Observable.timer(300, TimeUnit.MILLISECONDS);
        observable.compose(RxSchedulers.normalSchedulers())
                .subscribe(new CommonObserver<Long>(activity) {
                    @Override
                    public void onNext(Long response) {
                        ((ObjectiveQuestionActivity)activity).done(qid, questionSize, questionIndex, answer, whichSelect);
                    }
                });
    }
}

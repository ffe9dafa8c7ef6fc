package com.weldaro.readbook.ui.fragment;

import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.ObjMakeSureEvent;
import com.weldaro.readbook.bean.ServerObjQuesBean;
import com.weldaro.readbook.ui.activity.ObjectActivity;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.widget.IconFontTextview;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;

public class ObjectFragmnet extends BaseLazyFragment {
    @BindView(R.id.do_left)
    LinearLayout mDoLeft;
    @BindView(R.id.do_right)
    LinearLayout mDoRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_bookname)
    TextView tv_bookname;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.tv_question)
    AutofitTextView tv_question;
    @BindView(R.id.answerA_lin)
    LinearLayout answerALin;
    @BindView(R.id.answerA)
    TextView answerA;
    @BindView(R.id.answerB_lin)
    LinearLayout answerBLin;
    @BindView(R.id.answerB)
    TextView answerB;
    @BindView(R.id.answerC_lin)
    LinearLayout answerCLin;
    @BindView(R.id.answerC)
    TextView answerC;
    @BindView(R.id.answerD_lin)
    LinearLayout answerDLin;
    @BindView(R.id.answerD)
    TextView answerD;
    @BindView(R.id.submit_btn)
    Button submit_btn;


    @BindView(R.id.iv_right)
    ImageView mIvRight;


    @BindView(R.id.tv_A)
    TextView tv_A;
    @BindView(R.id.tv_B)
    TextView tv_B;
    @BindView(R.id.tv_C)
    TextView tv_C;
    @BindView(R.id.tv_D)
    TextView tv_D;
    @BindView(R.id.answerA_vi)
    View answerAVi;
    @BindView(R.id.answerB_vi)
    View answerBVi;
    @BindView(R.id.answerC_vi)
    View answerCVi;
    @BindView(R.id.answerD_vi)
    View answerDVi;
    @BindView(R.id.ques_type_obj)
    TextView ques_type_obj;
    @BindView(R.id.iv_left)
    IconFontTextview mIvLeft;
    /**
     * Letter of the option last tapped. It starts as A, but it is sent only after a tap has set
     * it.
     */
    private String whichSelect = "A";
    /**
     * Position parsed from tasks_index. The page counts as last when index + 1 is no longer below
     * fragmentListSize, e.g. index 4 with 5 questions.
     */
    private int index;
    private String jwt;
    /**
     * tasks_id argument, shown as the question number in the title.
     */
    private String string;
    /**
     * Question count, parsed from the object_ques_num preference.
     */
    private int fragmentListSize;
    /**
     * Letter the user already chose. When it is non-empty, the page is shown read-only.
     */
    private String anwserve;
    /**
     * objectStatus preference. The value "1" reveals the correct answer and hides submit on the
     * last page.
     */
    private String booleanbon;
    /**
     * Correct letter from the arguments, used only for colouring. onViewClicked sends the question
     * object's own right_answer instead.
     */
    private String right_answer;
    /**
     * overdue argument. Only the exact value "hide" blocks submission.
     */
    private String isExpired;
    private ServerObjQuesBean.ObjectsBean objectsBean;//试题的对象

    /**
     * Fills every field before the three painting calls at the end, which read anwserve,
     * right_answer, booleanbon and objectsBean.
     */
    @Override
    protected void initView() {
        //获取验证
        jwt = SPUtils.getString(getContext(), "jwt", "");
        // Switches the status-bar text and icons to the dark style.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        if (getArguments() != null) {
            string = getArguments().getString("tasks_id");//题目排序的 id
            // Integer.parseInt throws NumberFormatException if tasks_index is missing or not a
            // number.
            index = Integer.parseInt(getArguments().getString("tasks_index"));
            anwserve = getArguments().getString("Selected_answers");//从Fragment中传过来的标识，来判断用户是否选择答案
            // Read only when arguments exist. Without arguments, booleanbon stays null and the
            // correct answer is never revealed.
            booleanbon = SPUtils.getString(getContext(), "objectStatus", "");
            right_answer = getArguments().getString("right_ans");//正确答案
            isExpired = getArguments().getString("overdue");//是否过期
            objectsBean = (ServerObjQuesBean.ObjectsBean) getArguments().getSerializable("bundle_obj_ser");//试题对象

        }

        //总数问题界面的总数
        fragmentListSize = Integer.parseInt(SPUtils.getString(getContext(), "object_ques_num", ""));

        // The question count was parsed just above; parseInt throws if the object_ques_num
        // preference is empty.
        L.e("\n" + "fragmentListSize--->" + fragmentListSize + "\nindex--->" + index);
        // INVISIBLE hides the right toolbar action but keeps the space it takes in the layout.
        mDoRight.setVisibility(View.INVISIBLE);
        // Back action: reopens the detail screen for the bookId preference and finishes the host
        // activity. parseInt throws if bookId is empty.
        mDoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailActivity.startActivity(getActivity(), false, Integer.parseInt(SPUtils.getString(getContext(), "bookId", "")), null, 0, 0, 0);
                getActivity().finish();

            }
        });
        ques_type_obj.setText("单选");
        // Example with 5 questions: index 0 to 3 hide the button, and index 4 shows 提交 unless
        // objectStatus is "1".
        if (index + 1 < fragmentListSize) {
            submit_btn.setText("确认");
            submit_btn.setVisibility(View.GONE);
        } else {
            if ("1".equals(booleanbon)) {
                submit_btn.setVisibility(View.GONE);
            } else {
                //提交
                submit_btn.setVisibility(View.VISIBLE);
                submit_btn.setText("提交");
                submit_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        L.e("提交--->");
                        if (isExpired != null) {
                            if (isExpired.equals("hide")) {
                                com.weldaro.readbook.utils.T.showShort(getContext(), "任务已过期");
                            } else {
                                ((ObjectActivity) getActivity()).todoSubmit();//回调
                            }
                        } else {
                            ((ObjectActivity) getActivity()).todoSubmit();//回调
                        }
                    }
                });

            }
        }
        L.e("\n" + string + "\n");

        // The title reads 第<tasks_id>/<count>题, e.g. 第3/10题.
        mTitleTv.setText("第" + string + "/" + fragmentListSize + "题");

        // The order matters: option text is filled first, then an earlier answer is locked and
        // coloured, then the correct answer is painted over it.
        setAnsuer();
        selectoredanew();
        selerctreright();
    }


    /**
     * 选择正确的答案
     */
    void selerctreright() {
        // Acts only when objectStatus is "1". It runs after selectoredanew, so a wrong earlier
        // choice stays red next to the green correct option, and a correct choice is simply
        // repainted green.
        if (booleanbon != null && !"".equals(booleanbon) && booleanbon.equals("1")) {
            if (right_answer != null && !"".equals(right_answer)) {
                if ("A".equals(right_answer)) {
                    answerAVi.setBackground(getResources().getDrawable(R.drawable.ans_cirle_on));
                    answerA.setTextColor(getResources().getColor(R.color.btn_green));
                    tv_A.setTextColor(getResources().getColor(R.color.white));
                } else if ("B".equals(right_answer)) {
                    answerBVi.setBackground(getResources().getDrawable(R.drawable.ans_cirle_on));
                    answerB.setTextColor(getResources().getColor(R.color.btn_green));
                    tv_B.setTextColor(getResources().getColor(R.color.white));
                } else if ("C".equals(right_answer)) {
                    answerCVi.setBackground(getResources().getDrawable(R.drawable.ans_cirle_on));
                    answerC.setTextColor(getResources().getColor(R.color.btn_green));
                    tv_C.setTextColor(getResources().getColor(R.color.white));
                } else if ("D".equals(right_answer)) {
                    answerDVi.setBackground(getResources().getDrawable(R.drawable.ans_cirle_on));
                    answerD.setTextColor(getResources().getColor(R.color.btn_green));
                    tv_D.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * selectoredanew disables all four rows when an earlier answer exists, so taps reach this
     * method only on unanswered questions. Each branch resets the options, highlights the tapped
     * one in orange and queues the event.
     */
    @OnClick({R.id.answerA_lin, R.id.answerB_lin, R.id.answerC_lin, R.id.answerD_lin})
    public void onViewClicked(View view) {
        // This local shadows the field: the event carries the question object's correct answer,
        // not the right_ans argument.
        String right_answer = objectsBean.right_answer;//正确答案
        final String qid = objectsBean.qid;
        switch (view.getId()) {
            case R.id.answerA_lin:
                noSelect();
                whichSelect = "A";

                answerAVi.setBackground(getResources().getDrawable(R.drawable.ans_circle_select));
                answerA.setTextColor(getResources().getColor(R.color.orange));
                tv_A.setTextColor(getResources().getColor(R.color.white));
                InitAnswerSatus(whichSelect, right_answer, qid);


                break;
            case R.id.answerB_lin:
                noSelect();
                whichSelect = "B";
                answerBVi.setBackground(getResources().getDrawable(R.drawable.ans_circle_select));
                answerB.setTextColor(getResources().getColor(R.color.orange));
                tv_B.setTextColor(getResources().getColor(R.color.white));

                InitAnswerSatus(whichSelect, right_answer, qid);

                break;
            case R.id.answerC_lin:
                noSelect();
                whichSelect = "C";
                answerCVi.setBackground(getResources().getDrawable(R.drawable.ans_circle_select));
                answerC.setTextColor(getResources().getColor(R.color.orange));
                tv_C.setTextColor(getResources().getColor(R.color.white));
                InitAnswerSatus(whichSelect, right_answer, qid);
                break;
            case R.id.answerD_lin:
                noSelect();
                whichSelect = "D";
                answerDVi.setBackground(getResources().getDrawable(R.drawable.ans_circle_select));
                answerD.setTextColor(getResources().getColor(R.color.orange));
                tv_D.setTextColor(getResources().getColor(R.color.white));
                InitAnswerSatus(whichSelect, right_answer, qid);
                break;
        }
    }


    /**
     * A new Handler is bound to the calling thread's looper, here the main thread, and the posted
     * task runs 300 ms later. Several taps inside that window each post their own event, with the
     * letter captured at the moment of the tap.
     */
    private void InitAnswerSatus(final String whichSelect, final String answer, final String qid) {
        //延迟300毫秒执行
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Posted on the default bus, so every registered subscriber receives the question
                // id, question count, index, correct answer and chosen letter.
                EventBus.getDefault().post(new ObjMakeSureEvent(qid, fragmentListSize,
                        index, answer, whichSelect));

            }
        }, 300);
    }

    /**
     * Returns all four options to the neutral circle and grey text, so only the option highlighted
     * next stands out. Enabled state is left unchanged.
     */
    void noSelect() {
        answerAVi.setBackground(getResources().getDrawable(R.drawable.ans_circle));
        answerBVi.setBackground(getResources().getDrawable(R.drawable.ans_circle));
        answerCVi.setBackground(getResources().getDrawable(R.drawable.ans_circle));
        answerDVi.setBackground(getResources().getDrawable(R.drawable.ans_circle));

        answerA.setTextColor(getResources().getColor(R.color.gray_2e2e2e));
        answerB.setTextColor(getResources().getColor(R.color.gray_2e2e2e));
        answerC.setTextColor(getResources().getColor(R.color.gray_2e2e2e));
        answerD.setTextColor(getResources().getColor(R.color.gray_2e2e2e));
        //圆圈里面的 字体
        tv_A.setTextColor(getResources().getColor(R.color.gray_a4abad));
        tv_B.setTextColor(getResources().getColor(R.color.gray_a4abad));
        tv_C.setTextColor(getResources().getColor(R.color.gray_a4abad));
        tv_D.setTextColor(getResources().getColor(R.color.gray_a4abad));

    }


    /**
     * 显示已选择的答案并锁定选项
     */
    void selectoredanew() {
        // A non-empty earlier answer disables all four rows, then colours only the chosen letter:
        // green with ans_cirle_on if it matches right_answer, red with ans_cirle_off otherwise.
        // Example: choosing B when C is correct turns B red, and C turns green only through
        // selerctreright.
        if (anwserve != null && !"".equals(anwserve)) {
            answerALin.setEnabled(false);
            answerBLin.setEnabled(false);
            answerCLin.setEnabled(false);
            answerDLin.setEnabled(false);
            if ("A".equals(anwserve)) {
                // right_answer may be null here; equals then returns false and the choice is shown
                // as wrong.
                if (anwserve.equals(right_answer)) {
                    answerAVi.setBackground(getResources().getDrawable(R.drawable.ans_cirle_on));
                    answerA.setTextColor(getResources().getColor(R.color.btn_green));
                    tv_A.setTextColor(getResources().getColor(R.color.white));
                } else {
                    answerAVi.setBackground(getResources().getDrawable(R.drawable.ans_cirle_off));
                    answerA.setTextColor(getResources().getColor(R.color.btn_red));
                    tv_A.setTextColor(getResources().getColor(R.color.white));
                }
            } else if ("B".equals(anwserve)) {
                if (anwserve.equals(right_answer)) {
                    answerBVi.setBackground(getResources().getDrawable(R.drawable.ans_cirle_on));
                    answerB.setTextColor(getResources().getColor(R.color.btn_green));
                    tv_B.setTextColor(getResources().getColor(R.color.white));
                } else {
                    answerBVi.setBackground(getResources().getDrawable(R.drawable.ans_cirle_off));
                    answerB.setTextColor(getResources().getColor(R.color.btn_red));
                    tv_B.setTextColor(getResources().getColor(R.color.white));
                }

            } else if ("C".equals(anwserve)) {
                if (anwserve.equals(right_answer)) {
                    answerCVi.setBackground(getResources().getDrawable(R.drawable.ans_cirle_on));
                    answerC.setTextColor(getResources().getColor(R.color.btn_green));
                    tv_C.setTextColor(getResources().getColor(R.color.white));
                } else {
                    answerCVi.setBackground(getResources().getDrawable(R.drawable.ans_cirle_off));
                    answerC.setTextColor(getResources().getColor(R.color.btn_red));
                    tv_C.setTextColor(getResources().getColor(R.color.white));
                }

            } else if ("D".equals(anwserve)) {
                if (anwserve.equals(right_answer)) {
                    answerDVi.setBackground(getResources().getDrawable(R.drawable.ans_cirle_on));
                    answerD.setTextColor(getResources().getColor(R.color.btn_green));
                    tv_D.setTextColor(getResources().getColor(R.color.white));
                } else {
                    answerDVi.setBackground(getResources().getDrawable(R.drawable.ans_cirle_off));
                    answerD.setTextColor(getResources().getColor(R.color.btn_red));
                    tv_D.setTextColor(getResources().getColor(R.color.white));
                }
            }
        } else {
            //初始化
            answerALin.setEnabled(true);
            answerBLin.setEnabled(true);
            answerCLin.setEnabled(true);
            answerDLin.setEnabled(true);
        }

    }


    void setAnsuer() {
        // With no question object nothing is filled in, and the layout's own default texts remain.
        if (objectsBean != null) {
            // The leading spaces indent the first line of the question text.
            tv_question.setText("               " + objectsBean.question);
            tv_bookname.setText("—《" + objectsBean.book_name + "》");
            try {
                // A null or empty option hides its whole row, so a question with only A and B
                // filled shows two rows.
                if (TextUtils.isEmpty(objectsBean.answerA)) {
                    answerALin.setVisibility(View.GONE);
                } else {
                    answerA.setText(objectsBean.answerA);
                }

                if (TextUtils.isEmpty(objectsBean.answerB)) {
                    answerBLin.setVisibility(View.GONE);
                } else {
                    answerB.setText(objectsBean.answerB);
                }

                if (TextUtils.isEmpty(objectsBean.answerC)) {
                    answerCLin.setVisibility(View.GONE);
                } else {
                    answerC.setText(objectsBean.answerC);
                }


                if (TextUtils.isEmpty(objectsBean.answerD)) {
                    answerDLin.setVisibility(View.GONE);
                } else {
                    answerD.setText(objectsBean.answerD);

                }

            } catch (Exception e) {
                L.e(e.getMessage());
            }


        }
    }

    @Override
    protected int setLayoutId() {
        // Layout inflated for this page. Every @BindView id above must exist in it, or binding
        // fails.
        return R.layout.fra_object;
    }

}

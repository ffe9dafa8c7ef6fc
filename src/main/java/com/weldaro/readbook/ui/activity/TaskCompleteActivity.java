/*
 * Shows the result screen after a reading, objective-question or subjective-question task for one
 * book, and leads the user to the next step. startAction packs the score, task kind, objective
 * answers and answer counts into intent extras. initView reads them back, sets labels for the kind
 * and calls checkState. checkState posts to the server's ending endpoint for that kind and, when
 * the reply arrives, recolors the three status labels, saves progress values to shared preferences
 * and shows the score. The next-step button routes by taskType, so taskType must be set in
 * initView before any click or reply is handled.
 */
package com.weldaro.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.FlymeOSStatusBarFontUtils;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerTaskComplete;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.question.ObjectiveQuestionActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionActivity;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 恭喜你完成阅读页面
 */
public class TaskCompleteActivity extends BaseActivity {

    @BindView(R.id.current_score) TextView mCurrentScore;//本次所得积分
    @BindView(R.id.ques_read) TextView mQuesRead;//阅读按钮
    @BindView(R.id.question_obj) TextView mQuestionObj;//客观题按钮
    @BindView(R.id.question_sub) TextView mQuestionSub;//主观题按钮
    @BindView(R.id.complete_task_kind) TextView complete_task_kind;//恭喜你完成阅读文字
    @BindView(R.id.btn_complete) Button btn_complete;//下一步按钮
    @BindView(R.id.img_correct) ImageView imgcorrect;// 客观题正确率达标 图片
    @BindView(R.id.text_heap2) TextView text_heap;
    @BindView(R.id.linea_correct) LinearLayout linea_correct;
    /**
     * All but jwt come from intent extras in initView. jwt comes from shared preferences and is
     * sent as the AUTHORIZATION header.
     */
    String bookId,taskType,jwt,taskReadScore,taskObjScore,taskSubScore,jsonObjects;
    /**
     * Both are read with a default of -1 when the extra is absent. Alreadyright is shown in
     * text_heap for objective tasks.
     */
    Integer totalAnswer,Alreadyright;
    /**
     * The same score value is written under all three score keys, so the taskType given here alone
     * decides which one initView reports.
     */
    public static void startAction(String bookId, Context context, String score, String taskKind, String jsonObjects, Integer totalAnswer, Integer Alreadyright) {
        Intent intent = new Intent(context, TaskCompleteActivity.class);
        intent.putExtra("tasks_read_score",score);
        intent.putExtra("tasks_obj_score",score);
        intent.putExtra("tasks_sub_score",score);
        intent.putExtra("tasks_type",taskKind);
        intent.putExtra("objAns",jsonObjects);
        intent.putExtra("bid",bookId);
        intent.putExtra("total",totalAnswer);
        intent.putExtra("right",Alreadyright);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        jwt = SPUtils.getString(context,"jwt","");
        // The back control opens the book detail page in "task" mode for this book, not the
        // previous screen.
        mDoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookDetailActivity.startAction(null,TaskCompleteActivity.this.context,bookId,"task");
            }
        });
        // Below Android 6.0, the Flyme helper is used to darken the status bar icons, because the
        // toolbar is turned white on the next line.
        if(android.os.Build.VERSION.SDK_INT< Build.VERSION_CODES.M){
            FlymeOSStatusBarFontUtils.setStatusBarDarkIcon(this,true);
        }
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mDoRight.setVisibility(View.INVISIBLE);
        tv_back1.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.GONE);
        // All three scores are read, but only the one matching taskType is handed to checkState.
        taskReadScore = getIntent().getStringExtra("tasks_read_score");//back read score
        taskObjScore = getIntent().getStringExtra("tasks_obj_score");//back objective score
        taskSubScore = getIntent().getStringExtra("tasks_sub_score");//back subjective score
        taskType = getIntent().getStringExtra("tasks_type");//back task type

        bookId = getIntent().getStringExtra("bid");//back book ID
        jsonObjects = getIntent().getStringExtra("objAns");//back objAns
        totalAnswer = getIntent().getIntExtra("total",-1);
        Alreadyright = getIntent().getIntExtra("right",-1);

        L.e("initView--->" +
                "\nbid--->"+bookId+
                "\ntaskType--->"+taskType);
        // taskType must not be null, because equals is called on it. Any value other than "1", "2"
        // or "3" leaves the layout's default texts and sends no request. For "2",
        // complete_task_kind is filled in only once the server reply arrives.
        if(taskType.equals("1")){//阅读
            linea_correct.setVisibility(View.GONE);
            complete_task_kind.setText("恭喜你完成阅读");
            btn_complete.setText("去做客观题");
            checkState("reading",taskReadScore);

        }else if(taskType.equals("2")){//客观
            linea_correct.setVisibility(View.VISIBLE);
            btn_complete.setText("去做主观题");
            checkState("object",taskObjScore);
        }else if(taskType.equals("3")){//主观
            linea_correct.setVisibility(View.GONE);
            complete_task_kind.setText("恭喜你完成主观题");
            btn_complete.setText("完成");
            checkState("subject",taskSubScore);
        }
    }
    /**
     * Sends a multipart POST to the task endpoint whose path ends in ObjectKind followed by
     * "ending", with the book id and isTask "1". The request is tagged with this activity so OkGo
     * can find it by tag.
     */
    private void checkState(String ObjectKind,String score) {
        L.e("checkState--->\nbid--->"+bookId);
        PostRequest<LzyResponse<ServerTaskComplete>> exeRequest = OkGo.<LzyResponse<ServerTaskComplete>>post("https://api.host.example/api/v1/task/" + ObjectKind + "/ending")
                .tag(this)
                .headers("AUTHORIZATION",jwt)
                .params("bid",bookId)
                .params("isTask","1");
        // Only objective tasks upload the serialized answers, under objAns.
        if(taskType.equals("2"))
            exeRequest.params("objAns",jsonObjects);

        exeRequest.isMultipart(true).execute(new DialogCallback<LzyResponse<ServerTaskComplete>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerTaskComplete>> response) {
                        // Only the Response object is checked for null. body() and data are
                        // assumed present.
                        if (response!= null) {
                            // Each status is turned into a string by concatenation before the
                            // check. For example, a readStatus of 1 becomes "1" and paints
                            // mQuesRead orange, while any other value paints it gray.
                            changeBtnState(response.body().data.readStatus+"",mQuesRead);
                            changeBtnState(response.body().data.objectStatus+"",mQuestionObj);
                            changeBtnState(response.body().data.subjectStatus+"",mQuestionSub);

                            // These values are persisted to shared preferences under these keys.
                            // The log below reads them back as strings.
                            SPUtils.put(context,"readStatus",response.body().data.readStatus);
                            SPUtils.put(context,"objectStatus",response.body().data.objectStatus);
                            SPUtils.put(context,"subjectStatus",response.body().data.subjectStatus);
                            SPUtils.put(context,"total_day",response.body().data.total_day);
                            SPUtils.put(context,"rest_day",response.body().data.rest_day);
                            SPUtils.put(context,"rate",response.body().data.rate);
                            L.e("积分页-->" +
                                    "\nreadStatus-->"+SPUtils.getString(context,"readStatus","")+
                                    "\nobjectStatus-->"+SPUtils.getString(context,"objectStatus","")+
                                    "\nsubjectStatus-->"+SPUtils.getString(context,"subjectStatus","")+
                                    "\nrate-->"+SPUtils.getString(context,"rate","")+
                                    "\ntotal_day-->"+SPUtils.getString(context,"total_day","")+
                                    "\nrest_day-->"+SPUtils.getString(context,"rest_day",""));

                            // For objective tasks, text_heap shows the right-answer count passed
                            // in through startAction.
                            if(taskType.equals("2")){
                                text_heap.setText(Alreadyright+"");
                            }
                            // Any score other than the string "0", including a null score, counts
                            // as reaching the standard. For example, score "5" on an objective
                            // task gives the "exceeded subStandard%" text and the first icon, and
                            // score "0" gives the "did not exceed" text and the second icon.
                            if(!"0".equals(response.body().data.score)){
                                if(taskType.equals("2")){
                                    complete_task_kind.setText("恭喜你的正确率超过"+response.body().data.subStandard+"%");
                                }
                                imgcorrect.setImageDrawable(getResources().getDrawable(R.mipmap.task_complete_icon_one));
                            }else{
                                if(taskType.equals("2")){
                                    complete_task_kind.setText("很遗憾正确率没有超过"+response.body().data.subStandard+"%");
                                }
                                imgcorrect.setImageDrawable(getResources().getDrawable(R.mipmap.task_complete_icon_two));
                            }
                            // The score is shown as text, so a null score appears as "null".
                            mCurrentScore.setText(response.body().data.score+"");
                        }
                    }
                });
    }
    /**
     * Only the exact string "1" gives the orange color. Any other string, including "null" from a
     * missing status, gives gray.
     */
    private void changeBtnState(String status,TextView textView){
        if (status.equals("1")){
            textView.setTextColor(getResources().getColor(R.color.all_btn_orage));
        }else{
            textView.setTextColor(getResources().getColor(R.color.gray_666666));
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.act_task_complete;
    }

    @Override
    @OnClick(R.id.btn_complete)
    public void onViewClicked(View view) {
        switch (taskType) {
            case "1":
                L.e("onViewClicked"+"\nbid--->"+bookId);
                ObjectiveQuestionActivity.startAction(TaskCompleteActivity.this, bookId,"1",false);
                finish();
                break;
            case "2":
                L.e("onViewClicked"+"\nbid--->"+bookId);
                SubjectiveQuestionActivity.startAction(TaskCompleteActivity.this,false,"",bookId,"1","task",false);
                finish();
                break;
            case "3":
                BookDetailActivity.startAction(null,context,bookId,"task");
                break;
            default:
                break;
        }
    }
    
}

/*
 * Binds the comment rows of a shared post into a BaseQuickAdapter: avatar, name, time, school,
 * class, quoted parent comment, text and an optional voice clip. Voice playback is coordinated
 * through each bean's isSelected flag. A tap clears every flag in the shared list, marks the
 * tapped row, starts IMAudioManager and calls notifyDataSetChanged, and the rebind then shows the
 * pause icon and running visualizer only on the selected row. The menu button opens a bottom
 * dialog: delete for the current user's own comments, announced through EventBus, or reply for
 * anyone else's. Replies open an EmotionMainFragment input panel in the activity's
 * fl_emotionview_main container, carrying the comment id, shared id, jwt and quoted content.
 */
package com.weldaro.readbook.adapter;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.audio_play_api.IMAudioManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.bean.ShareCommentsBean;
import com.weldaro.readbook.bean.notifyCommentDataEvent;
import com.weldaro.readbook.comment.EmotionMainFragment;
import com.weldaro.readbook.idea_zone.widget.ExpandableTextView;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SpanUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.widget.BottomMenuDialog;
import com.weldaro.readbook.widget.FrequencyView;
import com.weldaro.readbook.widget.bubbleview.BubbleLinearLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReceiveCommentAdapter extends BaseQuickAdapter <ShareCommentsBean.CommentsBean, BaseViewHolder>{

    private Context mContext;
    //上一级页面传递过来的动态id
    private String sharedId;
    /**
     * Handed to each new input fragment through bindToContentView.
     */
    EasyRecyclerView mIrc;
    Activity mActivity;
    /**
     * Copied into every reply bundle under "bundle_jwt".
     */
    private String mJwt;
    FragmentManager mFragmentManager;
    /**
     * player and visualizer always point at the views of the row bound most recently, not at the
     * row that is playing.
     */
    private Drawable top_play;
    /**
     * Both icons are loaded once in the constructor and reused on every bind, so no row decodes
     * its own drawable.
     */
    private Drawable top_pause;
    private FrequencyView visualizer;
    private ImageView player;
    /**
     * The same list reference given to the base adapter, so the selection loops clear the flag on
     * every displayed row.
     */
    List<ShareCommentsBean.CommentsBean> alldata;
    private EmotionMainFragment emotionMainFragment;
    ShareCommentsBean.CommentsBean itembean;
    /**
     * Keeps the last dialog so that a second tap while it is still showing does not stack another
     * one.
     */
    BottomMenuDialog mBottomMenuDialog;

    public ReceiveCommentAdapter(Context context,int layoutResId, List<ShareCommentsBean.CommentsBean> data
    ,String sharedId,EasyRecyclerView irc,Activity activity,String jwt,FragmentManager fragmentManager) {
        super(layoutResId, data);
        alldata = data;
        mContext = context;
        this.sharedId = sharedId;
        mIrc = irc;
        mActivity = activity;
        mJwt = jwt;
        mFragmentManager = fragmentManager;

        top_pause = mContext.getResources().getDrawable(R.mipmap.idea_voice_pause);
        top_play = mContext.getResources().getDrawable(R.mipmap.idea_voice_play);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareCommentsBean.CommentsBean item) {
        itembean = item;
        ImageView headIv = (ImageView) helper.getView(R.id.comment_headIv);
        //语音播放所需
        player = helper.getView(R.id.player);                   //播放
        visualizer = helper.getView(R.id.visualizer);           //音频波动

        // Resets the recycled row to the idle look before its own selection state is applied.
        player.setImageDrawable(top_play);
        visualizer.stop();

        // changePlay_iv reads the player and visualizer fields, so this call must come
        // after they are set from this holder above.
        changePlay_iv(item.isSelected);

        // The avatar URL is the fixed storage base with user.img appended; the boolean argument is
        // true only when the user type is 1.
        ImageLoaderUtils.displayRound(
                mContext,
                App.getApp().getUserType() == 1,
                headIv,
                "https://storage.example/files" + item.user.img);

        BubbleLinearLayout voiceLl = helper.getView(R.id.idea_voice_ll);
        // A null or empty audio field hides the bubble; only rows that have a clip get a click
        // listener.
        if(null != item.audio && !"".equals(item.audio)){
            voiceLl.setVisibility(View.VISIBLE);
            voiceLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stopping the current clip first means at most one clip plays, whichever row
                    // was tapped.
                    release();

                    // Tapping the row that is already playing acts as stop: every flag is cleared
                    // and the rebind shows the play icon on all rows.
                    if (item.isSelected) {
                        for (ShareCommentsBean.CommentsBean bean:
                                alldata) {
                            bean.isSelected = false;
                        }
                        notifyDataSetChanged();
                    } else {
                        for (ShareCommentsBean.CommentsBean bean:
                                alldata) {
                            bean.isSelected = false;
                        }
                        // Example: rows A and B with A playing; tapping B stops A, clears both
                        // flags, sets B, rebinds (pause icon on B only) and then streams B's URL.
                        item.isSelected = true;
                        notifyDataSetChanged();
                        IMAudioManager.instance().playSound("https://storage.example/files" + item.audio, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // On natural end the player is released and all flags cleared, so
                                // the rebind returns the row to the play icon.
                                T.showShort(mContext, "播放结束");
                                release();
                                for (ShareCommentsBean.CommentsBean bean:
                                        alldata) {
                                    bean.isSelected = false;
                                }
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
        }else {
            voiceLl.setVisibility(View.GONE);
        }

        //学生名字
        helper.setText(R.id.nameTv,item.user.name);
        //评论时间
        helper.setText(R.id.tv_time,item.created);
        //所属学校
        helper.setText(R.id.schoolTv,item.user.schoolName);
        //学生班级
        if(item.user.className!=null){
            // A null class name still writes an empty string below, because a recycled holder
            // would otherwise keep the previous row's class.
            String className = item.user.className;
            L.e("学生grade_class-->"+className);
            helper.setText(R.id.grade_class,className);
        }else{
            helper.setText(R.id.grade_class,"");
            L.e("评论-教师登录");
        }

        //菜单按钮
        helper.getView(R.id.menuBtn).setVisibility(View.VISIBLE);
        // The position is read with getLayoutPosition at click time rather than captured at bind,
        // so it matches the row's current place in the list.
        helper.getView(R.id.menuBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("menu点击了-----》\n" +
                        "getLayoutPosition--->"+helper.getLayoutPosition()+"\n" +
                        "getCommentId--->"+item.id+"\n"+
                        "getShareId--->"+sharedId+"\n"+
                        "getSid--->"+item.user.id);
                // Argument order: anchor view, shared id, author id, comment id, position, author
                // image, text, role.
                Click2ShowPopupMenu(helper.getView(R.id.menuBtn),sharedId, ""+item.user.id,""+item.id,
                        helper.getLayoutPosition(),item.user.img,item.text,item.role);
            }
        });


        //显示之前要回复的评论内容
        ExpandableTextView oldContentTv = (ExpandableTextView) helper.getView(R.id.old_contentTv);
        // Three cases: no parent hides the quote, a parent with a user shows the name in green
        // followed by the text, and a parent without a user shows a deletion notice.
        if(item.parentComment != null){
            if(item.parentComment.user != null){
                oldContentTv.setVisibility(View.VISIBLE);
                oldContentTv.setText(new SpanUtils()
                        .append(item.parentComment.user.name + "  ")
                        .setForegroundColor(Color.parseColor("#368d3a"))
                        .appendLine("" +item.parentComment.text)
                        .create(),helper.getLayoutPosition());
            }else{
                oldContentTv.setVisibility(View.VISIBLE);
                oldContentTv.setText("该评论已删除！",helper.getLayoutPosition());
            }
        }else {
            oldContentTv.setVisibility(View.GONE);
        }

        //之前对上一个评论再度回复的评论内容（如果是2那么代表之前的之前，依次...）
        TextView newCommentTv = (TextView) helper.getView(R.id.new_commentTv);
        // Empty or null text hides the view instead of leaving an empty line.
        if(null != item.text && !"".equals(item.text)){
            newCommentTv.setVisibility(View.VISIBLE);
            newCommentTv.setText(item.text);
        }else{
            newCommentTv.setVisibility(View.GONE);
        }

        //点击条目,回复
        if(SPUtils.getString(mContext,"sid","").equals(""+item.user.id) &&
                String.valueOf(App.getApp().getUserType()).equals(item.role)){//不允许自己回复自己
            // A comment counts as the current user's own only when the stored sid equals the
            // author id and the user type as a string equals the comment's role; such rows are
            // disabled so the user cannot reply to themselves.
            helper.getView(R.id.ll_root_comment).setEnabled(false);
        }else{
            helper.getView(R.id.ll_root_comment).setEnabled(true);
            helper.getView(R.id.ll_root_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 输入框布局出现,弹出键盘
                     */
                    initEmotionMainFragment(
                            ""+item.id,
                            sharedId,
                            item.user.img,
                            item.text);
                    L.e("回复");
                }
            });
        }
    }




    //根据外面的数据变化改变UI
    private void changePlay_iv(boolean item_isSelected) {
        // Reads the player and visualizer fields, so it styles whichever row's views were assigned
        // last.
        if (!item_isSelected) {
            player.setImageDrawable(top_play);
            visualizer.stop();
        } else {
            player.setImageDrawable(top_pause);
            visualizer.start(100);
        }
    }

    /**
     * Shared by the tap handler and the completion callback, so both stop playback the same way.
     */
    private void release(){
        IMAudioManager.instance().release();
    }


    /**
     * The parameter named item carries the shared id, not a bean.
     */
    private void Click2ShowPopupMenu(View v, String item,String sid, String commentId, int position,String url,
                                     String text,String role){
        L.e("popupMenu\n"+
                "item.commentId--->"+commentId+"\n"+
                "item.sharedId--->"+item+"\n"+
                "item.url--->"+url+"\n"+
                "item.text--->"+text+"\n"+
                "item.position--->"+position+"\n"+
                "role--->"+role);

        // A null or empty role opens no dialog at all.
        if(!TextUtils.isEmpty(role)){
            // Uses the same own-comment test as the row click: sid and user type must both match.
            if(SPUtils.getString(mContext,"sid","").equals(sid) &&
                    String.valueOf(App.getApp().getUserType()).equals(role)){
                // A new dialog is built only when none is on screen, so repeated taps do not stack
                // dialogs.
                if(mBottomMenuDialog == null || !mBottomMenuDialog.isShowing()){
                    //删除按钮
                    mBottomMenuDialog = new BottomMenuDialog.Builder(mContext)
                            .addMenu("删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This adapter removes nothing itself; it dismisses the dialog
                                    // and posts a notifyCommentDataEvent tagged "comment" with the
                                    // row position, comment id and shared id.
                                    mBottomMenuDialog.dismiss();
                                    //刷新评论列表进度圈
                                    EventBus.getDefault().post(new notifyCommentDataEvent
                                            ("comment",position,commentId,item));
                                }
                            }).create();
                    mBottomMenuDialog.show();
                }
            }else{
                if(mBottomMenuDialog == null || !mBottomMenuDialog.isShowing()){
                    //回复
                    mBottomMenuDialog = new BottomMenuDialog.Builder(mContext)
                            .addMenu("回复", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mBottomMenuDialog.dismiss();
                                    // Opens the same input panel as a row tap, with the shared id
                                    // passed as sharedId.
                                    initEmotionMainFragment(
                                            commentId,
                                            item,
                                            url,
                                            text);
                                    L.e("回复");
                                }
                            }).create();
                    mBottomMenuDialog.show();
                }
            }
        }
    }

    /**
     * 初始化**得到键盘输入**Fragment
     * 动态Id,用户头像,动态文字
     */
    public void initEmotionMainFragment(final String commentId, final String sharedId,
                                        final String original_url,final String original_text) {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true);
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", false);
        //评论ID
        bundle.putString("comment_id",commentId);
        //这个id是最原始的动态id
        bundle.putString("sharedId",sharedId);
        //语音动态原始文字
        bundle.putString("original_text",original_text);
        //语音动态原始图片
        bundle.putString("original_url",original_url);
        //验证令牌
        bundle.putString("bundle_jwt",mJwt);
        //区分 1.语音动态评论, 2.图片动态评论, 3.学生回复老师
        bundle.putString("selector_type","1");

        // A new fragment is built on every call, and the replace below swaps out any panel already
        // in the container.
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);

        // The comment list view is attached before the transaction commits.
        emotionMainFragment.bindToContentView(mIrc);
        //替换fragment
        //创建修改实例
        FragmentTransaction transaction = mActivity.getFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // Adding to the back stack lets the back key pop the input panel and restore what the
        // container held before.
        transaction.addToBackStack(null);
        // commit schedules the transaction asynchronously, so the panel is not attached yet when
        // this method returns.
        transaction.commit();
    }
}

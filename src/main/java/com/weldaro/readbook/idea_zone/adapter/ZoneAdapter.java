/*
 * Binds each shared idea post into a list row: the author header, a coloured tag label, the text,
 * an optional voice clip and first image, a linked book or activity block, and a bar with delete,
 * comment, like and share actions. convert sets up the row's views and then calls the helper
 * groups in a fixed order, and those helpers read views it left in fields. The isSelected flag on
 * the list items marks the one row whose audio is playing; handlers change the flags and then call
 * notifyDataSetChanged, so the rebind redraws the play icons. A like is sent to the server before
 * the item's count changes, and deletes and some like changes are reported through EventBus for
 * the hosting screen to handle.
 */
package com.weldaro.readbook.idea_zone.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.audio_play_api.IMAudioManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.bean.ChangeDataEvevt;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.Per_notifyDataEvent;
import com.weldaro.readbook.bean.ServerIdeasBean;
import com.weldaro.readbook.bean.notifyDataEvent;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.comment.ListViewBarEditActivity;
import com.weldaro.readbook.idea_zone.widget.ExpandableTextView;
import com.weldaro.readbook.ui.activity.BannersDetailActivity;
import com.weldaro.readbook.ui.activity.Personal_ideaZoneActivity;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.PhotoPreviewIntent_idea;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.widget.FrequencyView;
import com.like.IconType;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Items are changed in place (isSelected, praised, praiseAmount), and the adapter relies on a full
 * rebind through notifyDataSetChanged to show those changes instead of updating single rows.
 */
public class ZoneAdapter extends BaseQuickAdapter<ServerIdeasBean.SharesBean, BaseViewHolder> {

    /**
     * Holds the list reference given to the constructor; the voice, completion and delete handlers
     * walk it to clear isSelected on every item.
     */
    private List<ServerIdeasBean.SharesBean> alldata;
    private Context mContext;
    private ImageView fil;
    /**
     * fil, tv_tag, contentTv, urlAbstractTv and rl_tag_ExpandableTextView are overwritten on every
     * convert call, so they point at the views of the row bound most recently.
     */
    private TextView tv_tag;

    private ExpandableTextView contentTv;
    private ExpandableTextView urlAbstractTv;
    private RelativeLayout rl_tag_ExpandableTextView;
    /**
     * Delete clicks match only these two values, so any other value makes delete do nothing, and
     * like changes are posted as events only for personalzone.
     */
    private String zonetype;//personalzone 个人主页 ； publiczone 广场

    public ZoneAdapter(String zonetype, Context mContext, int layoutResId, List<ServerIdeasBean.SharesBean> data) {
        super(layoutResId, data);
        this.alldata = data;
        this.mContext = mContext;
        this.zonetype = zonetype;
        // The IMAudioManager singleton is initialised with this context each time an adapter is
        // constructed.
        IMAudioManager.instance().init(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerIdeasBean.SharesBean item) {
        // Every bind overwrites these two preference keys, so they hold the ids of whichever row
        // was bound last; item.book must be non-null here and in originalLink.
        SPUtils.put(mContext, "bookId", item.book.id + "");
        SPUtils.put(mContext, "idea_id", item.id + "");

        // These views are fetched first because photoCreation, TextCreation and voiceCreation read
        // them through the fields and not through the helper.
        fil = helper.getView(R.id.image_layout);
        tv_tag = helper.getView(R.id.tv_tag);

        View viewline = helper.getView(R.id.line_5view);
        // The separator line is shown only above the row at position 0 and hidden on every other
        // row, including recycled ones.
        if (helper.getLayoutPosition() == 0) {
            viewline.setVisibility(View.VISIBLE);
        } else {
            viewline.setVisibility(View.GONE);
        }

        // The order is header, content, book or activity block, then the action bar;
        // multiCreations must run after fil and tv_tag are assigned.
        itemTopInit(helper, item);

        multiCreations(helper, item);
        originalLink(helper, item);

        doOperations(helper, item);
    }


    //多媒体创作：语音+图文
    private void multiCreations(final BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {
        contentTv = helper.getView(R.id.contentTv);
        rl_tag_ExpandableTextView = helper.getView(R.id.rl_tag_ExpandableTextView);
        // player_iv and VisualizerView are static, so changePlay_iv acts on the row being bound
        // right now; each bind first resets to the play icon and a stopped visualizer.
        player_iv = helper.getView(R.id.player);
        player_iv.setImageResource(R.mipmap.play_btn_3);
        VisualizerView = helper.getView(R.id.visualizer);
        VisualizerView.stop();

        // The stop icon and the running visualizer appear only on the row whose item has
        // isSelected set by a voice tap.
        changePlay_iv(item.isSelected);//pause or start

        // voiceCreation runs after TextCreation, so its tag choice wins, including the yellow
        // label for is_sub "2". It also always shows rl_tag_ExpandableTextView again, so empty
        // text ends up hiding only contentTv.
        TextCreation(helper, item);
        voiceCreation(helper, item);
        photoCreation(helper, item);

    }

    private void photoCreation(BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {
        // Only the first image is shown. A tap opens the preview at index 0 with the whole list,
        // and the cast needs item.image to be an ArrayList at runtime.
        if (item.image != null && item.image.size() > 0) {
            fil.setVisibility(View.VISIBLE);
            if (null != mContext) {
                ImageLoaderUtils.loadIntoUseFitWidth(mContext, "https://storage.example/files" + item.image.get(0), R.color.gray_ececec, fil);
            }

            fil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("e", "点击了图片");
                    PhotoPreviewIntent_idea intent_idea = new PhotoPreviewIntent_idea(mContext);
                    intent_idea.setCurrentItem(0);
                    intent_idea.setPhotoPaths((ArrayList<String>) item.image, "");
                    mContext.startActivity(intent_idea);
                }
            });
        } else {
            // Hidden when image is null or empty, so a recycled row does not keep an earlier
            // picture visible.
            fil.setVisibility(View.GONE);
        }
    }

    private void voiceCreation(final BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {

        // The label depends on is_sub: "1" gives the red label, "2" the yellow label, and any
        // other value, null or empty included, gives the blue label.
        if (!TextUtils.isEmpty(item.is_sub) && item.is_sub.equals("1")) {//标签判断
            tv_tag.setText("题 目");
            tv_tag.setTextColor(mContext.getResources().getColor(R.color.red_A71111));
            tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.idea_red_kind));
        } else if (!TextUtils.isEmpty(item.is_sub) && item.is_sub.equals("2")) {//标签判断
            tv_tag.setText("活动");
            tv_tag.setTextColor(mContext.getResources().getColor(R.color.yellow_efbb3e));
            tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.idea_yellow_kind));
        } else {
            tv_tag.setText("创 作");
            tv_tag.setTextColor(mContext.getResources().getColor(R.color.blue_196fef));
            tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.idea_blue_kind));
        }

        // The text is trimmed before the check, so a whitespace-only creation counts as empty and
        // hides contentTv.
        if (item.creation != null && !TextUtils.isEmpty(item.creation.trim())) {
            contentTv.setText("               " + item.creation.trim(), helper.getLayoutPosition());
        } else {
            contentTv.setVisibility(View.GONE);
        }
        rl_tag_ExpandableTextView.setVisibility(View.VISIBLE);

        // The voice bar appears only when audio is non-null and non-empty; voice_time_tv shows
        // item.time as it is.
        if (item.audio != null && item.audio.length() > 0) {
            helper.getView(R.id.idea_voice_ll).setVisibility(View.VISIBLE);
            helper.setText(R.id.voice_time_tv, item.time + "");


            helper.getView(R.id.idea_voice_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.e("语音条点击----未刷新-》" + "\ngetLayoutPosition--->" + helper.getLayoutPosition() + "\nshareId--->" + item.id + "\nUrlString--->" + item.audio + "\nitem-isSelected--->" + item.isSelected);

                    // Each tap first stops whatever is playing. Tapping the selected row only
                    // clears every flag, which stops playback. Tapping another row clears every
                    // flag, marks this item, rebinds and then starts the clip. For example, with
                    // row 2 playing, a tap on row 5 stops row 2, the rebind shows the stop icon on
                    // row 5, and row 5's audio starts.
                    release();
                    if (item.isSelected) {
                        Iterator iterator = alldata.iterator();
                        while (iterator.hasNext()) {
                            ServerIdeasBean.SharesBean valueshare = (ServerIdeasBean.SharesBean) iterator.next();
                            valueshare.isSelected = false;
                        }
                        notifyDataSetChanged();
                    } else {
                        Iterator iterator = alldata.iterator();
                        while (iterator.hasNext()) {
                            ServerIdeasBean.SharesBean valueshare = (ServerIdeasBean.SharesBean) iterator.next();
                            valueshare.isSelected = false;
                        }
                        item.isSelected = true;
                        notifyDataSetChanged();

                        L.e("语音条点击----已刷新-》" + "\ngetLayoutPosition--->" + helper.getLayoutPosition() + "\nshareId--->" + item.id + "\nUrlString--->" + item.audio + "\nitem-isSelected--->" + item.isSelected);

                        // The clip path is appended to the file host prefix. When playback ends,
                        // the callback releases the player, clears all flags and rebinds, so the
                        // icon returns to play.
                        IMAudioManager.instance().playSound("https://storage.example/files" + item.audio, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                T.showShort(mContext, "播放结束");
                                release();

                                Iterator iterator = alldata.iterator();
                                while (iterator.hasNext()) {
                                    ServerIdeasBean.SharesBean valueshare = (ServerIdeasBean.SharesBean) iterator.next();
                                    valueshare.isSelected = false;
                                }
                                notifyDataSetChanged();

                                L.e("语音结束----已刷新-》" + "\ngetLayoutPosition--->" + helper.getLayoutPosition() + "\nshareId--->" + item.id + "\nUrlString--->" + item.audio + "\nitem-isSelected--->" + item.isSelected);

                            }
                        });
                    }
                }
            });
        } else {
            helper.getView(R.id.idea_voice_ll).setVisibility(View.GONE);
        }
    }

    private void TextCreation(final BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {
        // Both checks reject null and "". When text is present, the tag is red only for is_sub "1"
        // and blue otherwise, and voiceCreation may then replace it.
        if (!TextUtils.isEmpty(item.creation) && item.creation.length() > 0) {
            if (!TextUtils.isEmpty(item.is_sub) && item.is_sub.equals("1")) {//标签判断
                tv_tag.setText("题 目");
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.red_A71111));
                tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.idea_red_kind));
            } else {
                tv_tag.setText("创 作");
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.blue_196fef));
                tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.idea_blue_kind));
            }

            if (!TextUtils.isEmpty(item.creation.trim())) {
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText("               " + item.creation.trim(), helper.getLayoutPosition());
            }
            rl_tag_ExpandableTextView.setVisibility(View.VISIBLE);

        } else {
            // This GONE is undone by voiceCreation, which runs afterwards and always shows the
            // container.
            rl_tag_ExpandableTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Shared by every row's like button: after an accepted like or unlike on any row, another one
     * within 700 ms is ignored.
     */
    private long mLasttime = 0;
    private static FrequencyView VisualizerView;
    private static ImageView player_iv;


    /**
     * Works on the static views captured during the current bind, so it must be called only after
     * multiCreations has assigned them.
     */
    private static void changePlay_iv(boolean isselected) {
        if (isselected) {
            player_iv.setImageResource(R.mipmap.stop_btn_3);
            VisualizerView.start(100);
        } else {
            player_iv.setImageResource(R.mipmap.play_btn_3);
            VisualizerView.stop();
        }
    }


    /**
     * Playback belongs to the IMAudioManager singleton, so this stops audio started from any row.
     */
    private static void release() {
        IMAudioManager.instance().release();
    }


    private void originalLink(final BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {
        final LinearLayout bt_act = helper.getView(R.id.linact_is);
        urlAbstractTv = helper.getView(R.id.urlAbstractTv);
        // The text is set on every bind, and the view is then shown or hidden together with
        // view_gad depending on whether item.text is empty.
        urlAbstractTv.setText(item.text, helper.getLayoutPosition());


        ImageView urlImageIv = helper.getView(R.id.urlImageIv);

        // The cover image, book name and writer are set even for activity rows, where urlBody is
        // hidden below.
        ImageLoaderUtils.display(mContext, urlImageIv, "https://storage.example/files" + item.book.img);

        helper.setText(R.id.urlContentTv, item.book.name);
        helper.setText(R.id.urlContentTv_sub, item.book.bookWriter);
        if (!TextUtils.isEmpty(item.text)) {
            urlAbstractTv.setVisibility(View.VISIBLE);
            helper.getView(R.id.view_gad).setVisibility(View.VISIBLE);
        } else {
            urlAbstractTv.setVisibility(View.GONE);
            helper.getView(R.id.view_gad).setVisibility(View.GONE);

        }


        //根据消息来源隐藏控件
        if (!TextUtils.isEmpty(item.is_sub) && item.is_sub.equals("2")) {//标签判断
            helper.getView(R.id.urlBody).setVisibility(View.GONE);
            helper.getView(R.id.linact_is).setVisibility(View.VISIBLE);
            // When activityName is null, txt_act keeps whatever text the recycled view showed
            // before.
            if (item.activityName != null) {
                helper.setText(R.id.txt_act, item.activityName);
            }


            // The activity bar opens BannersDetailActivity only when activityLink is non-empty.
            // Otherwise it is disabled with a different background, and because it is disabled, a
            // listener left from an earlier bind does not fire.
            bt_act.setVisibility(View.VISIBLE);
            if (item.activityLink != null && !item.activityLink.equals("")) {
                bt_act.setEnabled(true);
                bt_act.setBackgroundResource(R.drawable.btn_share_bg_no);
                bt_act.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BannersDetailActivity.class);
                        intent.putExtra("url", item.activityLink);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                bt_act.setEnabled(false);
                bt_act.setBackgroundResource(R.drawable.btn_share_bg);
            }


        } else {
            bt_act.setVisibility(View.GONE);
            helper.getView(R.id.urlBody).setVisibility(View.VISIBLE);
            // mContext is cast to Activity here, so it must be an Activity when a non-activity row
            // is tapped; the book id goes through a String before being parsed to an int.
            helper.getView(R.id.urlBody).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row that is not an activity opens the book's detail screen (the
                    // current screen takes no source).
                    BookDetailActivity.startActivity((android.app.Activity) mContext, false, Integer.parseInt(item.book.id + ""), null, 0, 0, 0);
                }
            });
        }


    }

    /**
     * Shows the count and liked state from item.praised, which must be non-null. "1" gives orange
     * text and a liked thumb; anything else gives grey and not liked.
     */
    private void doZan(final BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {
        final LikeButton ll_LikeButton = helper.getView(R.id.ll_LikeButton);
        ll_LikeButton.setIcon(IconType.Thumb);

        TextView favortBtn = helper.getView(R.id.favortBtn);
        if (item.praised.equals("1")) {

            helper.setText(R.id.favortBtn, item.praiseAmount + "");
            favortBtn.setTextColor(mContext.getResources().getColor(R.color.orange_ff841f));
            ll_LikeButton.setLiked(true);

        } else {

            helper.setText(R.id.favortBtn, item.praiseAmount + "");
            favortBtn.setTextColor(mContext.getResources().getColor(R.color.gray_5E503D));
            ll_LikeButton.setLiked(false);

        }


        // liked and unLiked do the same thing, because changeStatues decides the direction from
        // item.praised and not from which callback fired.
        ll_LikeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {

                // For example, a tap at t=1000 is accepted and stores 1000; a tap at t=1500 is
                // dropped because 500 < 700; a tap at t=1800 is accepted.
                if ((System.currentTimeMillis() - mLasttime) < 700) {
                    return;
                }
                mLasttime = System.currentTimeMillis();

                // The server call starts 700 ms after the accepted tap, on the thread that created
                // this Handler.
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        changeStatues(ll_LikeButton, helper, item);
                    }
                };
//添加延时
                handler.postDelayed(runnable, 700);

            }

            @Override
            public void unLiked(LikeButton likeButton) {

                if ((System.currentTimeMillis() - mLasttime) < 700) {
                    return;
                }
                mLasttime = System.currentTimeMillis();

                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        changeStatues(ll_LikeButton, helper, item);
                    }
                };
//添加延时
                handler.postDelayed(runnable, 700);

            }
        });
    }

    private void doComment(final BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {

        // The count is the item's commentAmount; a tap opens ListViewBarEditActivity with the post
        // id, the item and its current row position.
        helper.setText(R.id.commentBtn, item.commentAmount + "");
        helper.getView(R.id.commentBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListViewBarEditActivity.startAction(mContext, item.id + "", item, helper.getLayoutPosition());
            }
        });
    }

    private void shAre(BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {

        // The share bar is shown only when item.wx.url is non-empty; item.wx itself must be
        // non-null.
        LinearLayout shareAll = helper.getView(R.id.ll_shareBtn);//转发
        if (item.wx.url != null && !item.wx.url.equals("")) {
            shareAll.setVisibility(View.VISIBLE);

            shareAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            shareAll.setVisibility(View.GONE);
        }

    }

    private void doOperations(BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {
        // Each action group is bound on every convert, so each one resets visibility and listeners
        // of the recycled row.
        doDelete(helper, item);
        doComment(helper, item);
        doZan(helper, item);
        shAre(helper, item);
    }


    private void doDelete(final BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {

        // The delete button shows only when both match: the logged-in user type as a string equals
        // item.role, and the stored "sid" equals the author id.
        if (String.valueOf(App.getApp().getUserType()).equals(item.role) &&
                SPUtils.getString(mContext, "sid", "").equals(item.user.id + "")) {
            helper.getView(R.id.deleteBtn).setVisibility(View.VISIBLE);
            helper.getView(R.id.deleteBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Nothing is removed here. Playback stops, all flags are cleared, and an event
                    // carrying the row position and post id is posted; the event type depends on
                    // zonetype.
                    if (zonetype.equals("publiczone")) {
                        release();
                        Iterator iterator = alldata.iterator();
                        while (iterator.hasNext()) {
                            ServerIdeasBean.SharesBean valueshare = (ServerIdeasBean.SharesBean) iterator.next();
                            valueshare.isSelected = false;
                        }
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new notifyDataEvent(helper.getLayoutPosition(), item.id + ""));
                    } else if (zonetype.equals("personalzone")) {
                        release();
                        Iterator iterator = alldata.iterator();
                        while (iterator.hasNext()) {
                            ServerIdeasBean.SharesBean valueshare = (ServerIdeasBean.SharesBean) iterator.next();
                            valueshare.isSelected = false;
                        }
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new Per_notifyDataEvent(helper.getLayoutPosition(), item.id + ""));
                    }
                }
            });
        } else {
            helper.getView(R.id.deleteBtn).setVisibility(View.GONE);
        }
    }


    private void itemTopInit(BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {
        ImageView icon = helper.getView(R.id.zone_headIv);
        // The avatar is loaded only when user.img is non-null; whether the user type equals 1 is
        // passed to displayRound as a flag.
        if (item.user.img != null) {
            ImageLoaderUtils.displayRound(mContext, App.getApp().getUserType() == 1, icon, "https://storage.example/files" + item.user.img);
        }
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                L.e("头像点击了----》" + helper.getLayoutPosition() + "\n该条创想的" + "Position--->" + helper.getLayoutPosition() + "\n该条创想的" + "shareId--->" + item.id + "\n该条创想人的" + "Sid--->" + item.user.id + "\n该条创想人的" + "name--->" + item.user.name + "\n该条创想人的" + "role--->" + item.role + "\n本地登录者的sid---->" + SPUtils.getString(mContext, "sid", ""));

                // A tap on the avatar opens the author's personal zone with their id, name and
                // role.
                Personal_ideaZoneActivity.startAction(mContext, item.user.id, item.user.name, item.role);

            }
        });


        helper.setText(R.id.tv_time, item.shareTime);
        helper.setText(R.id.nameTv, item.user.name);
        // item.school and item.user must be non-null; the class line is shown only when gradeClass
        // is present.
        helper.setText(R.id.schoolTv, item.school.name);//学校
        //班级
        if (item.gradeClass != null) {
            helper.getView(R.id.grade_class).setVisibility(View.VISIBLE);
            helper.setText(R.id.grade_class, item.gradeClass.name);
        } else {
            helper.getView(R.id.grade_class).setVisibility(View.GONE);
        }
    }


    /**
     * 点赞状态切换
     */
    private void changeStatues(final LikeButton ll_LikeButton, final BaseViewHolder helper, final ServerIdeasBean.SharesBean item) {

        // The button stays disabled while the request runs, and each callback path enables it
        // again. If praised is "1", a DELETE to the praise endpoint for this id removes the like;
        // otherwise a multipart POST with shareId adds one. Both send the stored jwt as
        // AUTHORIZATION.
        ll_LikeButton.setEnabled(false);
        if (item.praised.equals("1")) {//取消点赞
            OkGo.<LzyResponse<BaseBean>>delete("https://api.example/api/v1/share/praise/" + item.id)//
                    .tag(this)
                    .headers("AUTHORIZATION", SPUtils.getString(mContext, "jwt", ""))//
                    .execute(new MyCallback<LzyResponse<BaseBean>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                            if (response != null) {

                                // The count is clamped at zero: 5 becomes 4, while 0 stays 0.
                                item.praiseAmount = (item.praiseAmount - 1) >= 0 ? (item.praiseAmount - 1) : 0;
                                item.praised = "0";


                                helper.setText(R.id.favortBtn, item.praiseAmount + "");
                                ll_LikeButton.setLiked(false);
                                notifyDataSetChanged();
                                if (zonetype.equals("personalzone")) {
                                    EventBus.getDefault().post(new ChangeDataEvevt(item.id, item.praised, helper.getLayoutPosition(), item.praiseAmount, item.commentAmount));
                                }
                            } else {
                                // A null response puts the button back to the liked state that
                                // matches item.praised, which was left unchanged.
                                ll_LikeButton.setLiked(true);
                            }
                            ll_LikeButton.setEnabled(true);
                        }

                        @Override
                        public void onError(Response<LzyResponse<BaseBean>> response) {
                            ll_LikeButton.setLiked(true);
                            if (response != null) {
                                // getException() is assumed non-null whenever a response exists; a
                                // null message falls back to the generic failure text.
                                T.showShort(mContext, response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                            } else {
                                T.showShort(mContext, "网络请求失败");
                            }
                            ll_LikeButton.setEnabled(true);
                        }
                    });
        } else {//点赞操作
            OkGo.<LzyResponse<BaseBean>>post("https://api.example/api/v1/share/praise")//
                    .tag(this)//
                    .headers("AUTHORIZATION", SPUtils.getString(mContext, "jwt", ""))
                    .params("shareId", item.id)
                    .isMultipart(true)
                    .execute(new MyCallback<LzyResponse<BaseBean>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<BaseBean>> response) {

                            if (response != null) {

                                item.praised = "1";
                                // After praised becomes "1", the next accepted tap on this row
                                // will take the DELETE path.
                                item.praiseAmount = (item.praiseAmount) + 1;

                                helper.setText(R.id.favortBtn, item.praiseAmount + "");

                                ll_LikeButton.setLiked(true);
                                notifyDataSetChanged();

                                if (zonetype.equals("personalzone")) {
                                    // Only the personal zone posts ChangeDataEvevt, carrying the
                                    // id, new praised state, position, like count and comment
                                    // count.
                                    EventBus.getDefault().post(new ChangeDataEvevt(item.id, item.praised, helper.getLayoutPosition(), item.praiseAmount, item.commentAmount));
                                }

                            } else {
                                ll_LikeButton.setLiked(false);
                            }
                            ll_LikeButton.setEnabled(true);
                        }

                        @Override
                        public void onError(Response<LzyResponse<BaseBean>> response) {
                            // On failure the item is not changed, and the button goes back to not
                            // liked to match it.
                            ll_LikeButton.setLiked(false);
                            if (response != null) {
                                T.showShort(mContext, response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                            } else {
                                T.showShort(mContext, "网络请求失败");
                            }
                            ll_LikeButton.setEnabled(true);
                        }
                    });
        }

    }

}

/*
 * Binds share-feed items into a RecyclerView list with load-more support, running in one of two
 * modes, SHARE or ME, fixed at construction. convert lays out each row by shrType: 1 is a question
 * answer shown as audio or as image and text, and 2 and 3 are audio with optional book and WeChat
 * share blocks; every row also gets a user header, a date and a like bar. Playback state lives on
 * each item's DataBean flags and times, which outside callers change through setPlayState and
 * clearAllPlayState and which convert reads back when a row is rebound. The play-count, like and
 * delete requests each check the network and the JWT, refresh the token first when needed, post
 * through RetrofitManager, then update the local item and rebind or remove the row.
 */
package com.weldaro.readbook.adapter.share;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.bean.share.ShareBean;
import com.weldaro.readbook.listener.OnAudioClickListener;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.me.StudentHomepageActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionPreviewActivity;
import com.weldaro.readbook.ui.activity.share.WxShareActivity;
import com.weldaro.readbook.ui.fragment.dialog.WxShareDialog;
import com.weldaro.readbook.ui.fragment.dialog.YesOrNoDialog;
import com.weldaro.readbook.ui.fragment.find.ShareFragment;
import com.weldaro.readbook.ui.fragment.me.MeFragment;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.CustomPopWindow;
import com.weldaro.readbook.view.MarqueeTextView;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;

import pl.droidsonroids.gif.GifImageView;

//Post创享/我的Adapter
public class ShareAdapter extends BaseQuickAdapter<ShareBean.DataBeanX.SharesBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Source-only IntDef tying the allowed sharePos values to the SHARE and ME constants, so lint
     * can check annotated ints.
     */
    @IntDef({SHARE, ME})
    @Retention(RetentionPolicy.SOURCE)
    @interface SHARE_POS {
    }

    /**
     * Mode for the discovery feed: only this mode wires the avatar tap to the student homepage,
     * and click handlers cast fragment to ShareFragment.
     */
    public static final int SHARE = 0;
    /**
     * Mode for the user's own list: click handlers cast fragment to MeFragment, and a successful
     * like also calls onClickLikeListener.
     */
    public static final int ME = 1;

    /**
     * Owning fragment, used only to reach releaseAudio or pauseAudio; its cast type depends on
     * sharePos.
     */
    private Fragment fragment;
    private final int sharePos;
    /**
     * Host activity, passed to image loading, to JWT refresh, to request observers and to the
     * dialogs' fragment manager.
     */
    private final BaseActivity activity;
    /**
     * Set by the owner; convert calls it when a row's sound area is tapped, and does nothing while
     * it is null.
     */
    private OnAudioClickListener audioClickListener;
    /**
     * Called after a successful like, but only in ME mode.
     */
    private OnClickLikeListener onClickLikeListener;

    /**
     * Leaves fragment unset, so it is null for an adapter built this way.
     */
    public ShareAdapter(List<ShareBean.DataBeanX.SharesBean> data, BaseActivity activity, int sharePos) {
        super(R.layout.item_share, data);
        this.activity = activity;
        this.sharePos = sharePos;
    }

    /**
     * Full constructor; sharePos must be SHARE or ME for the mode checks in the click handlers to
     * match either branch.
     */
    public ShareAdapter(List<ShareBean.DataBeanX.SharesBean> data, BaseActivity activity, Fragment fragment, int sharePos) {
        super(R.layout.item_share, data);
        this.activity = activity;
        this.fragment = fragment;
        this.sharePos = sharePos;
    }

    /**
     * Runs on every bind and recycle, so each view is set to visible or gone on every path rather
     * than assumed from its layout default, because a recycled holder keeps whatever the previous
     * row left.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShareBean.DataBeanX.SharesBean m) {
        // The whole row view; the audio click passes it to the listener so the owner can reach
        // this row's child views.
        View v = helper.itemView;
        // Layout position, which counts header rows; handlers derive the data index as position
        // minus getHeaderLayoutCount().
        int position = helper.getLayoutPosition();
        // 间距
        ViewUtil.setMargins(getContext(), v, 0, (position - getHeaderLayoutCount() == 0) ? 0 : R.dimen.x24, 0, 0);

        // Any of these four parts can be null, and each is checked before use where the code
        // depends on it.
        ShareBean.DataBeanX.SharesBean.DataBean data = m.getData();
        ShareBean.DataBeanX.SharesBean.UserBean user = m.getUser();
        ShareBean.DataBeanX.SharesBean.BookBean book = m.getBook();
        ShareBean.DataBeanX.SharesBean.WxBean wx = m.getWx();

        ConstraintLayout clQuestion = helper.getView(R.id.cl_question);
        AppCompatTextView tvQuestion = helper.getView(R.id.tv_question);

        ConstraintLayout clUser = helper.getView(R.id.cl_user);
        ShapeImageView ivUser = helper.getView(R.id.iv_user);
        AppCompatTextView tvUser = helper.getView(R.id.tv_user);
        AppCompatTextView tvSchoolGrade = helper.getView(R.id.tv_school_grade);
        AppCompatImageView ivMore = helper.getView(R.id.iv_more);

        ConstraintLayout clImage = helper.getView(R.id.cl_image_text);
        ShapeImageView ivAnswer = helper.getView(R.id.iv_answer);
        AppCompatTextView tvImageUnder = helper.getView(R.id.tv_answer_under);

        ShapeConstraintLayout clSound = helper.getView(R.id.cl_sound);
        AppCompatImageView ivPlay = helper.getView(R.id.iv_sound_play);
        MarqueeTextView tvMarquee = helper.getView(R.id.tv_marquee);
        AppCompatTextView tvName = helper.getView(R.id.tv_name);
        GifImageView ivWaveform = helper.getView(R.id.iv_g);
        AppCompatImageView ivSpeaker = helper.getView(R.id.iv_s);
        AppCompatTextView tvSoundTime = helper.getView(R.id.tv_sound_time);

        ShapeConstraintLayout clBook = helper.getView(R.id.cl_book);
        ShapeImageView ivBook = helper.getView(R.id.iv_book);
        AppCompatTextView tvBookPlaceHolder = helper.getView(R.id.tv_book_place_holder);
        AppCompatTextView tvBook = helper.getView(R.id.tv_book);

        ConstraintLayout clDate = helper.getView(R.id.cl_date);
        AppCompatTextView tvDate = helper.getView(R.id.tv_date);
        AppCompatTextView tvTask = helper.getView(R.id.tv_task);
        AppCompatImageView ivListen = helper.getView(R.id.iv_listen);
        AppCompatTextView tvListen = helper.getView(R.id.tv_listen);
        View viewLine = helper.getView(R.id.v_line);
        LinearLayout shareLayout = helper.getView(R.id.ll_share);

        // 默认头像
        int avatarResId = (App.getApp().getUserType() == 1)
                ? R.drawable.img_placeholder_avatar_s : R.drawable.img_placeholder_avatar_t;

        // 用户信息
        ViewUtil.visible(clUser);
        // The placeholder avatar differs by the app-wide user type: type 1 takes the _s drawable
        // and any other type the _t one. It is also used when the user has no image path.
        if (user != null) {
            if (TextUtils.isEmpty(user.getImg())) {
                ivUser.setImageResource(avatarResId);
            } else {
                // Image paths are relative, so the app's resource prefix from getResFront is put
                // in front of them.
                ivUser.showAvatar(activity, getContext(), App.getApp().getResFront() + user.getImg(), avatarResId);
            }
            // Only the discovery feed opens the author's homepage; in ME mode the avatar has no
            // listener set here.
            if (sharePos == SHARE) {
                // Taps within the double-click window are dropped. Audio on the ShareFragment is
                // released only for audio content, which is ansType 1 or shrType 2 or 3; the last
                // page is recorded as page_discovery before the homepage opens.
                ivUser.setOnClickListener(v1 -> {
                    if (ClickUtil.isFastDoubleClick(v1.getId())) {
                        return;
                    }

                    // 结束之前录制、释放音频
                    if ((data != null && data.getAnsType() == 1) || m.getShrType() == 2 || m.getShrType() == 3) {
                        ((ShareFragment) fragment).releaseAudio();
                    }
                    // 传递最后页面信息
                    App.getApp().setLastPage("page_discovery");

                    // 跳转学生主页
                    StudentHomepageActivity.startActivity(activity, user.getId());
                });
            }

            tvUser.setText(user.getName());
            String school = user.getSchool();
            String className = user.getClassName();
            // School and class are joined with a slash when both are present, for example "North"
            // and "3A" give "North/3A"; if only one is present it stands alone, and if neither is,
            // the text is cleared.
            String schoolGrade = "";
            if (!TextUtils.isEmpty(school) && !TextUtils.isEmpty(className)) {
                schoolGrade = school + "/" + className;
            } else if (!TextUtils.isEmpty(school) && TextUtils.isEmpty(className)) {
                schoolGrade = school;
            } else if (TextUtils.isEmpty(school) && !TextUtils.isEmpty(className)) {
                schoolGrade = className;
            }
            tvSchoolGrade.setText(schoolGrade);

            // 删除只针对创享的自己
            boolean showDelete = (user.getIsMine() == 1) && String.valueOf(user.getId()).equals(App.getApp().getUserId_2());
            // Delete is shown only when the server marks the item as mine (isMine 1) and the
            // author id, as a string, equals the stored user id; both must hold.
            if (showDelete) {
                ViewUtil.visible(ivMore);
                ivMore.setOnClickListener(v1 -> {
                    // The layout position is passed so delete_ can later remove the row at
                    // position minus the header count.
                    clickDelete(ivMore, m, data, position);
                });
            } else {
                ViewUtil.gone(ivMore);
            }
        } else {
            // With no user, the placeholder is shown and delete hidden; the name and school texts
            // are not touched on this path.
            ivUser.setImageResource(avatarResId);
            ViewUtil.gone(ivMore);
        }

        // 问题或图文
        if (data != null) {
            // 问题
            if (m.getShrType() == 1) {
                // shrType 1 is a question answer: the question text shows at most two lines and is
                // hidden when empty.
                if (!TextUtils.isEmpty(data.getQus())) {
                    ViewUtil.visible(clQuestion);
                    tvQuestion.setMaxLines(2);
                    tvQuestion.setText(data.getQus());
                } else {
                    ViewUtil.gone(clQuestion);
                }

                // 朗读任务标签
                ViewUtil.gone(tvTask);
                // Question rows never show the reading-task tag or a book card.
                ViewUtil.gone(clBook);

                // 音频图片
                switch (data.getAnsType()) {
                    // ansType 1 is an audio answer: the image block is hidden, the sound block
                    // shown, and there is no share button.
                    case 1:
                        // 问题回答上传类型为音频 - 音频
                        ViewUtil.gone(clImage);
                        ViewUtil.visible(clSound);

                        // The listen counter appears only for a positive count; zero or less hides
                        // both the icon and the number.
                        if (data.getCount() > 0) {
                            ViewUtil.visible(ivListen);
                            ViewUtil.visible(tvListen);
                            tvListen.setText(String.valueOf(data.getCount()));
                        } else {
                            ViewUtil.gone(ivListen);
                            ViewUtil.gone(tvListen);
                        }

                        // With no answer URL the play button is hidden and none of the state icons
                        // or the time text is set.
                        if (TextUtils.isEmpty(data.getAnsUrl())) {
                            ViewUtil.gone(ivPlay);
                        } else {
                            ViewUtil.visible(ivPlay);

                            // State-to-view mapping: playing shows the pause icon and the animated
                            // waveform; paused shows the play icon and the static speaker; click,
                            // meaning a tap already handled, shows the pause icon with neither;
                            // idle shows the play icon with neither.
                            if (data.isPlay()) {
                                setSoundIcon(ivPlay, false);
                                ViewUtil.visible(ivWaveform);
                                ViewUtil.invisible(ivSpeaker);
                            } else if (data.isPause()) {
                                setSoundIcon(ivPlay, true);
                                ViewUtil.invisible(ivWaveform);
                                ViewUtil.visible(ivSpeaker);
                            } else if (data.isClick()) {
                                setSoundIcon(ivPlay, false);
                                ViewUtil.invisible(ivWaveform);
                                ViewUtil.invisible(ivSpeaker);
                            } else {
                                setSoundIcon(ivPlay, true);
                                ViewUtil.invisible(ivWaveform);
                                ViewUtil.invisible(ivSpeaker);
                            }

                            // 文字
                            ViewUtil.gone(tvMarquee);
                            // Audio answers have no text to scroll, so both the marquee and the
                            // static name stay hidden.
                            ViewUtil.gone(tvName);

                            // 时长
                            if (data.getCountdownTime().equals("00:00")) {
                                // An idle countdown of "00:00" shows the full length instead:
                                // voiceTime seconds times 1000, for example 45 gives 45000 ms for
                                // getCountTimeByLong; any other value is the live countdown and is
                                // shown as stored.
                                tvSoundTime.setText(TimeUtil.getCountTimeByLong(data.getVoiceTime() * 1000));
                            } else {
                                tvSoundTime.setText(data.getCountdownTime());
                            }
                        }

                        // The listener gets this adapter, the row view and the data index (layout
                        // position minus headers); what a tap does is left to the listener.
                        clSound.setOnClickListener(v1 -> {
                            if (audioClickListener != null) {
                                audioClickListener.onAudioClick(ShareAdapter.this, v, position - getHeaderLayoutCount());
                            }
                        });
                        ViewUtil.gone(shareLayout);
                        break;
                    // ansType 2 is a text or image answer: the sound block and listen counter are
                    // hidden, and the share button is shown.
                    case 2:
                        // 问题回答上传类型为文本或图片 - 图片
                        ViewUtil.visible(clImage);
                        ViewUtil.gone(clSound);
                        ViewUtil.gone(ivListen);
                        ViewUtil.gone(tvListen);

                        // The answer text sits under the image, capped at two lines, and is hidden
                        // when empty.
                        if (!TextUtils.isEmpty(data.getAnsText())) {
                            ViewUtil.visible(tvImageUnder);
                            tvImageUnder.setMaxLines(2);
                            tvImageUnder.setText(data.getAnsText());
                        } else {
                            ViewUtil.gone(tvImageUnder);
                        }

                        if (!TextUtils.isEmpty(data.getAnsUrl())) {
                            ViewUtil.visible(ivAnswer);
                            // The full image URL is the resource prefix plus ansUrl, with
                            // img_placeholder shown until it loads.
                            ivAnswer.show(activity, getContext(), App.getApp().getResFront() + data.getAnsUrl(), R.drawable.img_placeholder);
                            ivAnswer.setOnClickListener(v1 -> {
                                if (ClickUtil.isFastDoubleClick(v1.getId())) {
                                    return;
                                }

                                // Without a connection a centered toast is shown and the preview
                                // does not open.
                                if (!NetworkUtil.isConnected()) {
                                    ToastUtil.longCenter(R.string.toast_no_net);
                                    return;
                                }
                                // 结束之前录制、释放音频
                                if ((data.getAnsType() == 1) || m.getShrType() == 2 || m.getShrType() == 3) {
                                    if (sharePos == SHARE) {
                                        ((ShareFragment) fragment).releaseAudio();
                                    } else if (sharePos == ME) {
                                        ((MeFragment) fragment).releaseAudio();
                                    }
                                }
                                // Opens the full-screen preview with the same prefixed URL the
                                // thumbnail uses.
                                SubjectiveQuestionPreviewActivity.startActivity(activity, App.getApp().getResFront() + data.getAnsUrl());
                            });
                        } else {
                            ViewUtil.gone(ivAnswer);
                        }

                        // Share is offered for image answers only; it opens WxShareActivity with
                        // the whole item rather than a dialog.
                        ViewUtil.visible(shareLayout);
                        // 点击分享
                        shareLayout.setOnClickListener(v1 -> {
                            if (ClickUtil.isFastDoubleClick(v1.getId())) {
                                return;
                            }
                            // 结束之前录制、释放音频
                            if ((data.getAnsType() == 1) || m.getShrType() == 2 || m.getShrType() == 3) {
                                if (sharePos == SHARE) {
                                    ((ShareFragment) fragment).releaseAudio();
                                } else if (sharePos == ME) {
                                    ((MeFragment) fragment).releaseAudio();
                                }
                            }
                            WxShareActivity.startActivity(activity, m);
                        });
                        break;
                    default:
                        // Any other ansType shows no share button; the image and sound blocks keep
                        // whatever state the holder had.
                        ViewUtil.gone(shareLayout);
                        break;
                }
            } else if (m.getShrType() == 2 || m.getShrType() == 3) {
                // 2-朗读音频 3-口语评测音频

                ViewUtil.gone(clQuestion);
                // shrType 2 is a reading recording and 3 a spoken-evaluation recording; both use
                // the sound block and may show a book card.
                ViewUtil.gone(clImage);
                ViewUtil.visible(clSound);

                // Same listen-counter rule as audio answers: the counter appears only for a
                // positive count.
                if (data.getCount() > 0) {
                    ViewUtil.visible(ivListen);
                    ViewUtil.visible(tvListen);
                    tvListen.setText(String.valueOf(data.getCount()));
                } else {
                    ViewUtil.gone(ivListen);
                    ViewUtil.gone(tvListen);
                }

                // 朗读任务标签
                if (!TextUtils.isEmpty(m.getTag())) {
                    // The item-level tag, when present, labels the row as a reading task.
                    ViewUtil.visible(tvTask);
                    tvTask.setText(m.getTag());
                } else {
                    ViewUtil.gone(tvTask);
                }

                // Here the audio URL is data.getUrl, not ansUrl; with none, the play button is
                // hidden and the text and time are left unset.
                if (TextUtils.isEmpty(data.getUrl())) {
                    ViewUtil.gone(ivPlay);
                } else {
                    ViewUtil.visible(ivPlay);

                    // Same state mapping as the audio-answer branch, so both kinds of audio row
                    // look the same in each state.
                    if (data.isPlay()) {
                        setSoundIcon(ivPlay, false);
                        ViewUtil.visible(ivWaveform);
                        ViewUtil.invisible(ivSpeaker);
                    } else if (data.isPause()) {
                        setSoundIcon(ivPlay, true);
                        ViewUtil.invisible(ivWaveform);
                        ViewUtil.visible(ivSpeaker);
                    } else if (data.isClick()) {
                        setSoundIcon(ivPlay, false);
                        ViewUtil.invisible(ivWaveform);
                        ViewUtil.invisible(ivSpeaker);
                    } else {
                        setSoundIcon(ivPlay, true);
                        ViewUtil.invisible(ivWaveform);
                        ViewUtil.invisible(ivSpeaker);
                    }

                    // 文字
                    if (data.getResType() == 1) {
                        // Text scrolls only for resType 1 and only if something is left after
                        // newlines are removed; for display, newlines become spaces, so
                        // "line1\nline2" shows as "line1 line2".
                        if (!TextUtils.isEmpty(data.getRes().replace("\n", ""))) {
                            tvMarquee.setText(data.getRes().replace("\n", " "));
                            // While playing, the scrolling marquee replaces the static name.
                            if (data.isPlay()) {
                                ViewUtil.gone(tvName);
                                ViewUtil.visible(tvMarquee);

                                // A fresh start, meaning the first flag is set or startTime is
                                // still "00:00", restarts the scroll over the whole clip, for
                                // example voiceTime 30 gives 30000 ms; otherwise the scroll
                                // resumes from where it paused.
                                if (data.isFirst() || data.getStartTime().equals("00:00")) {
                                    tvMarquee.setScrollDuration(data.getVoiceTime() * 1000);
                                    tvMarquee.setFirst(false);
                                    tvMarquee.setPause(false);
                                    tvMarquee.startScroll();
                                } else {
                                    tvMarquee.setFirst(false);
                                    tvMarquee.setPause(false);
                                    tvMarquee.pauseOrResumeScroll();
                                }
                            } else if (data.isPause()) {
                                // Paused rows keep the marquee on screen with its scroll held by
                                // setPause(true).
                                ViewUtil.gone(tvName);
                                ViewUtil.visible(tvMarquee);

                                tvMarquee.setFirst(false);
                                tvMarquee.setPause(true);
                                tvMarquee.pauseOrResumeScroll();
                            } else {
                                // Idle rows show the full text as a static name; the marquee is
                                // reset to first, and its scroll is stopped only when the item's
                                // first flag is set.
                                ViewUtil.visible(tvName);
                                ViewUtil.gone(tvMarquee);

                                tvMarquee.setFirst(true);
                                tvMarquee.setPause(false);
                                if (data.isFirst()) {
                                    tvMarquee.stopScroll();
                                }
                                tvName.setText(data.getRes().replace("\n", " "));
                            }
                        } else {
                            ViewUtil.gone(tvMarquee);
                            ViewUtil.gone(tvName);
                        }
                    } else {
                        ViewUtil.gone(tvMarquee);
                        ViewUtil.gone(tvName);
                    }

                    // 时长
                    if (data.getCountdownTime().equals("00:00")) {
                        // Same duration rule as audio answers: "00:00" means idle, so the full
                        // length voiceTime times 1000 is shown.
                        tvSoundTime.setText(TimeUtil.getCountTimeByLong(data.getVoiceTime() * 1000));
                    } else {
                        tvSoundTime.setText(data.getCountdownTime());
                    }
                }

                // Bound even when the URL is empty; the listener receives the data index as in the
                // answer branch.
                clSound.setOnClickListener(v1 -> {
                    if (audioClickListener != null) {
                        audioClickListener.onAudioClick(ShareAdapter.this, v, position - getHeaderLayoutCount());
                    }
                });

                // 书本信息
                if (book != null) {
                    // Book card: with no cover image a placeholder cover is drawn with the book
                    // name over it, and with a cover the overlay is hidden; both use rounded
                    // corners of x12.
                    ViewUtil.visible(clBook);

                    if (TextUtils.isEmpty(book.getImg())) {
                        ivBook.showRoundCorner(activity, getContext(), R.drawable.img_placeholder_book_new, R.dimen.x12);
                        ViewUtil.visible(tvBookPlaceHolder);
                        tvBookPlaceHolder.setText(book.getName());
                    } else {
                        ivBook.showRoundCorner(activity, getContext(), App.getApp().getResFront() + book.getImg(), R.dimen.x12);
                        ViewUtil.gone(tvBookPlaceHolder);
                    }
                    tvBook.setText(book.getName());

                    clBook.setOnClickListener(v1 -> {
                        if (ClickUtil.isFastDoubleClick(v1.getId())) {
                            return;
                        }
                        // 结束之前录制、释放音频
                        if ((data.getAnsType() == 1) || m.getShrType() == 2 || m.getShrType() == 3) {
                            if (sharePos == SHARE) {
                                ((ShareFragment) fragment).releaseAudio();
                            } else if (sharePos == ME) {
                                ((MeFragment) fragment).releaseAudio();
                            }
                        }
                        // 跳转书本详情
                        BookDetailActivity.startActivity(activity, false, book.getId(), null, 0, 0, 0);
                    });
                } else {
                    // Rows with no book hide the card so a recycled holder does not show another
                    // row's book.
                    ViewUtil.gone(clBook);
                }

                // 微信分享
                if (wx != null && !TextUtils.isEmpty(wx.getUrl())) {
                    // The WeChat share button appears only when the wx block has a non-empty URL.
                    ViewUtil.visible(shareLayout);
                    // 点击分享
                    shareLayout.setOnClickListener(v1 -> {
                        if (ClickUtil.isFastDoubleClick(v1.getId())) {
                            return;
                        }
                        // Without a connection the dialog is not shown.
                        if (!NetworkUtil.isConnected()) {
                            ToastUtil.longCenter(R.string.toast_no_net);
                            return;
                        }

                        // The dialog gets the link, title, description and icon from the wx block;
                        // audio is released only when the dialog's own click callback fires, not
                        // when it opens.
                        WxShareDialog.newInstance(wx.getUrl(), wx.getTitle(), wx.getDesc(), wx.getIcon(), false)
                                .setOnClickListener(click -> {
                                    // 结束之前录制、释放音频
                                    if ((data.getAnsType() == 1) || m.getShrType() == 2 || m.getShrType() == 3) {
                                        if (sharePos == SHARE) {
                                            ((ShareFragment) fragment).releaseAudio();
                                        } else if (sharePos == ME) {
                                            ((MeFragment) fragment).releaseAudio();
                                        }
                                    }
                                })
                                .show(activity.getSupportFragmentManager(), WxShareDialog.TAG);
                    });
                } else {
                    // No share link means no share button for this audio row.
                    ViewUtil.gone(shareLayout);
                }
            } else {
                // shrType values other than 1, 2 or 3 show only the user, date and like parts;
                // with data null even the share button is left as the holder had it.
                ViewUtil.gone(shareLayout);
            }
        }

        // 日期
        ViewUtil.visible(clDate);
        // A zero or negative timestamp leaves the date text empty.
        if (m.getCreatedAt() > 0) {
            // createdAt is turned into a string for TimeUtil.timedate, whose result is then
            // formatted for display.
            tvDate.setText(TimeUtil.formatReadingTaskDate(TimeUtil.timedate(String.valueOf(m.getCreatedAt()))));
        } else {
            tvDate.setText("");
        }

        // 分隔线
        ViewUtil.visible(viewLine);

        // The like bar is visible on every row regardless of type.
        LinearLayout llBottom = helper.getView(R.id.ll_bottom);
        LinearLayout llLike = helper.getView(R.id.ll_like);
        ShapeImageView ivLike = helper.getView(R.id.iv_like);
        AppCompatTextView tvLike = helper.getView(R.id.tv_like);
        ViewUtil.visible(llBottom);
        // 点赞
        if (m.getMyPraise() > 0) {
            // Selected state marks that this user has liked at least once; myPraise counts their
            // likes, not a yes or no.
            ivLike.setSelected(true);
            tvLike.setSelected(true);
        } else {
            ivLike.setSelected(false);
            tvLike.setSelected(false);
        }
        // Shows the running total over all users; clickLike_ increments it locally on success.
        tvLike.setText(String.valueOf(m.getTotalPraise()));
        llLike.setOnClickListener(v1 -> {
            if (ClickUtil.isFastDoubleClick(v1.getId())) {
                return;
            }

            // A user may like up to the app-wide maximum: with a maximum of 3 and myPraise 2 the
            // like goes ahead, and at 3 a toast is shown instead.
            if (m.getMyPraise() < App.getApp().getMaxLikeCount()) {
                // The request is sent only after a one-second timer fires, on the schedulers from
                // normalSchedulers, with an observer tied to the activity.
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribe(new CommonObserver<Long>(activity) {
                            @Override
                            public void onNext(Long aLong) {
                                // Passes the layout position, which clickLike_ uses directly for
                                // notifyItemChanged without adding headers.
                                clickLike(m, position);
                            }
                        });
            } else {
                ToastUtil.shortCenter(R.string.task_answer_list_2);
            }
        });
    }

    //播放次数
    public void uploadPlayCount(ShareBean.DataBeanX.SharesBean m, int position) {
        // Checks run in this order: network, then stored JWT, then item data; each failure returns
        // without sending anything.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }

        if (TextUtils.isEmpty(App.getApp().getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            return;
        }

        // Items without data are skipped, since success increments data's count.
        if (m.getData() == null) {
            return;
        }

        // When the token needs refreshing, the upload runs from the refresh callback and this call
        // returns, so it is not sent twice.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, App.getApp().getJwt(), () -> {
                uploadPlayCount_(m, position);
            });
            return;
        }

        uploadPlayCount_(m, position);
    }

    private void uploadPlayCount_(ShareBean.DataBeanX.SharesBean m, int position) {
        Map<String, String> headers = new HashMap<>();
        // The JWT goes in an AUTHORIZATION header on every request in this adapter.
        headers.put("AUTHORIZATION", App.getApp().getJwt());

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The play is keyed by the shared content's id plus the share type, not by the share's own
        // id.
        builder.addFormDataPart("id", String.valueOf(m.getContentId()));
        builder.addFormDataPart("type", String.valueOf(m.getShrType()));
        // The multipart body is built only to take its parts list, which the service method
        // receives.
        List<MultipartBody.Part> parts = builder.build().parts();
        Observable<PostBean> observable = RetrofitManager.getServiceV1()
                .uploadSharePlayCount(headers, parts);

        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(@NotNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(@NotNull PostBean data) {
                super.onNext(data);
                // Logging differs only by mode; the update that follows is the same in both.
                if (sharePos == SHARE) {
                    LogUtil.e("Post创享播放次数成功>>>>>");
                } else if (sharePos == ME) {
                    LogUtil.e("Post我的播放次数成功>>>>>");
                }
                // Raises the listen counter locally by one instead of reloading, then rebinds the
                // row; since position is a data index, the header count is added.
                m.getData().setCount(m.getData().getCount() + 1);
                notifyItemChanged(position + getHeaderLayoutCount());
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                if (sharePos == SHARE) {
                    LogUtil.e("Post创享播放次数错误>>>>>" + e.getMessage());
                } else if (sharePos == ME) {
                    LogUtil.e("Post我的播放次数错误>>>>>" + e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    // 点赞
    private void clickLike(ShareBean.DataBeanX.SharesBean m, int position) {
        // Same guard order as uploadPlayCount: network, then JWT, then a refresh that calls
        // clickLike_ from its callback.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }

        if (TextUtils.isEmpty(App.getApp().getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            return;
        }

        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, App.getApp().getJwt(), () -> {
                clickLike_(m, position);
            });
            return;
        }

        clickLike_(m, position);
    }

    private void clickLike_(ShareBean.DataBeanX.SharesBean m, int position) {
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", App.getApp().getJwt());

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Likes are keyed by the share's own id.
        builder.addFormDataPart("shareId", String.valueOf(m.getId()));
        List<MultipartBody.Part> parts = builder.build().parts();
        Observable<PostBean> observable = RetrofitManager.getServiceV1()
                .likeShare(headers, parts);

        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(@NotNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(@NotNull PostBean data) {
                super.onNext(data);
                if (sharePos == SHARE) {
                    LogUtil.e("Post创享点赞成功>>>>>");
                } else if (sharePos == ME) {
                    LogUtil.e("Post我的点赞成功>>>>>");
                }
                // On success both this user's like count and the total go up by one, which also
                // moves the maxLikeCount check closer to its limit.
                m.setMyPraise(m.getMyPraise() + 1);
                m.setTotalPraise(m.getTotalPraise() + 1);
                // position here is the layout position from convert, which already counts headers.
                notifyItemChanged(position);

                // In ME mode the owner is also told of the like, if a listener is set.
                if (sharePos == ME) {
                    if (onClickLikeListener != null) {
                        onClickLikeListener.clickLike();
                    }
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                if (sharePos == SHARE) {
                    LogUtil.e("Post创享点赞错误>>>>>" + e.getMessage());
                } else if (sharePos == ME) {
                    LogUtil.e("Post我的点赞错误>>>>>" + e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    // 删除
    private void clickDelete(AppCompatImageView ivMore, ShareBean.DataBeanX.SharesBean m, ShareBean.DataBeanX.SharesBean.DataBean data, int position) {
        // 布局
        View view = View.inflate(getContext(), R.layout.layout_pop_delete, null);

        // The whole pop-up view is the tap target; the tap is dropped within the double-click
        // window or without a connection.
        view.setOnClickListener(v1 -> {
            if (ClickUtil.isFastDoubleClick(v1.getId())) {
                return;
            }
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(R.string.toast_no_net);
                return;
            }

            // 暂停音频
            if ((data != null && data.getAnsType() == 1) || m.getShrType() == 2 || m.getShrType() == 3) {
                if (sharePos == SHARE) {
                    ((ShareFragment) fragment).pauseAudio();
                } else if (sharePos == ME) {
                    ((MeFragment) fragment).pauseAudio();
                }
            }

            // The field is read at tap time, after the builder at the end of this method has
            // assigned it.
            popWindow.dismiss();
            YesOrNoDialog dialog = YesOrNoDialog.newInstance(getContext().getString(R.string.task_answer_list_1));
            dialog.setOnYesOrNoListener(new OnYesOrNoListener() {
                // The overload that takes an argument is not used by this dialog flow and does
                // nothing.
                @Override
                public void clickYes(Object o) {

                }

                @Override
                public void clickYes() {
                    // Network and JWT are checked again at confirm time, since the dialog may have
                    // stayed open for a while.
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(R.string.toast_no_net);
                        return;
                    }

                    if (TextUtils.isEmpty(App.getApp().getJwt())) {
                        ToastUtil.shortCenter(R.string.no_jwt);
                        return;
                    }

                    // When the token needs refreshing, delete_ is passed as the refresh callback
                    // and this call returns without deleting now.
                    if (JwtUtil.needRefresh()) {
                        JwtUtil.refresh(activity, App.getApp().getJwt(), this::delete_);
                        return;
                    }

                    delete_();
                }

                private void delete_() {
                    // 客户端发送数据给服务端
                    Map<String, String> headers = new HashMap<>();
                    headers.put("AUTHORIZATION", App.getApp().getJwt());
                    // The share id goes in as a string argument beside the auth headers, not as a
                    // form part.
                    Observable<PostBean> observable = RetrofitManager.getServiceV1()
                            .deleteShare(String.valueOf(m.getId()), headers);
                    RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
                        @Override
                        public void onSubscribe(@NotNull Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onNext(@NotNull PostBean data) {
                            super.onNext(data);
                            // A null response is logged as a failure and leaves the list
                            // unchanged.
                            if (data == null) {
                                if (sharePos == SHARE) {
                                    LogUtil.e("删除创享失败>>>>>");
                                } else if (sharePos == ME) {
                                    LogUtil.e("删除我的失败>>>>>");
                                }
                            } else {
                                if (sharePos == SHARE) {
                                    LogUtil.e("删除创享成功>>>>>");
                                } else if (sharePos == ME) {
                                    LogUtil.e("删除我的成功>>>>>");
                                }
                                // The toast and the row removal happen only for a non-null
                                // response.
                                ToastUtil.shortCenter(R.string.deleted);
                                // 删除单条
                                if (position >= 0) {
                                    removeAt(position - getHeaderLayoutCount());
                                }
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            super.onError(e);
                            if (sharePos == SHARE) {
                                LogUtil.e("删除创享错误>>>>>" + e.getMessage());
                            } else if (sharePos == ME) {
                                LogUtil.e("删除我的错误>>>>>" + e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
                }

                // Cancel needs no action; audio stays paused.
                @Override
                public void clickNo() {
                }
            });
            // The dialog is shown on the host activity's fragment manager.
            dialog.show(activity.getSupportFragmentManager(), YesOrNoDialog.TAG);
        });

        // The built window is stored in the field that the pop-up's click handler reads to dismiss
        // it; the background is darkened with an alpha of 0.85.
        popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(view)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.85f)//控制亮度
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).create()
                .showAsDropDown(ivMore);
    }

    // 播放图标
    private void setSoundIcon(AppCompatImageView view, boolean isPlay) {
        // true means not playing and shows the green start icon; false shows the green pause icon.
        view.setImageResource(isPlay ? R.drawable.ic_play_start_green : R.drawable.ic_play_pause_green);
    }

    // 设置播放状态
    public void setPlayState(ShareBean.DataBeanX.SharesBean.DataBean data, boolean first, boolean play, boolean pause, boolean click, int position) {
        data.setFirst(first);
        data.setPlay(play);
        data.setPause(pause);
        data.setClick(click);
        // 避免同时多个播放
        clearPlayState(position);
    }

    // 清除播放状态
    private void clearPlayState(int position) {
        // Walks the whole data list; rows without data are skipped, because only DataBean holds
        // play state.
        List<ShareBean.DataBeanX.SharesBean> dataList = getData();
        for (int i = 0; i < dataList.size(); i++) {
            ShareBean.DataBeanX.SharesBean m = dataList.get(i);
            ShareBean.DataBeanX.SharesBean.DataBean data = m.getData();
            if (data != null) {
                // The target row is always rebound so its new flags show. If its first flag is
                // set, it is forced fully idle, with every time reset to "00:00", and rebound
                // again; for example setPlayState(data, true, false, false, false, 2) leaves row 2
                // idle.
                if (i == position) {
                    notifyItemChanged(position + getHeaderLayoutCount());
                    // 状态已变更，状态重置
                    if (data.isFirst()) {
                        data.setFirst(true);
                        data.setPlay(false);
                        data.setPause(false);
                        data.setClick(false);
                        data.setStartTime("00:00");
                        data.setEndTime("00:00");
                        data.setCountdownTime("00:00");
                        notifyItemChanged(i + getHeaderLayoutCount());
                    }
                } else {
                    // Any other row is reset only if a flag is on or a time differs from "00:00",
                    // so rows already idle cause no rebind.
                    if (data.isPlay() || data.isPause() || data.isClick() || !data.getStartTime().equals("00:00") || !data.getEndTime().equals("00:00") || !data.getCountdownTime().equals("00:00")) {
                        data.setFirst(true);
                        data.setPlay(false);
                        data.setPause(false);
                        data.setClick(false);
                        data.setStartTime("00:00");
                        data.setEndTime("00:00");
                        data.setCountdownTime("00:00");
                        notifyItemChanged(i + getHeaderLayoutCount());
                    }
                }
            }
        }
    }

    // 清除所有播放状态
    public void clearAllPlayState() {
        // Resets every row to idle, for example when the owner stops all audio; it uses the same
        // field values as clearPlayState.
        List<ShareBean.DataBeanX.SharesBean> dataList = getData();
        for (int i = 0; i < dataList.size(); i++) {
            ShareBean.DataBeanX.SharesBean m = dataList.get(i);
            ShareBean.DataBeanX.SharesBean.DataBean data = m.getData();
            if (data != null) {
                // A row already fully idle, with first set, no other flag and all three times
                // "00:00", is skipped so it is not rebound for nothing.
                if (data.isFirst() && !data.isPlay() && !data.isPause() && !data.isClick() && data.getStartTime().equals("00:00") && data.getEndTime().equals("00:00") && data.getCountdownTime().equals("00:00")) {
                    continue;
                }

                data.setFirst(true);
                data.setPlay(false);
                data.setPause(false);
                data.setClick(false);
                data.setStartTime("00:00");
                data.setEndTime("00:00");
                data.setCountdownTime("00:00");
                // Rows are rebound one by one, each at its data index plus the header count.
                notifyItemChanged(i + getHeaderLayoutCount());
            }
        }
    }

    /**
     * Replaces any earlier listener; only one receives sound-area taps.
     */
    public void setOnAudioClickListener(OnAudioClickListener listener) {
        this.audioClickListener = listener;
    }

    public void setOnClickLikeListener(OnClickLikeListener listener) {
        this.onClickLikeListener = listener;
    }

    /**
     * Holds the most recent delete pop-up; each tap on a row's more icon builds a new one and
     * replaces this reference.
     */
    private CustomPopWindow popWindow;

    /**
     * Lets the ME-mode owner react after a like has succeeded on the server and the local counts
     * have changed.
     */
    public interface OnClickLikeListener {
        void clickLike();
    }
}

/*
 * Bottom sheet offering two WeChat share targets, friend chat and Moments, for a page whose url,
 * title, description and icon path come from newInstance. onCreateView reads those arguments and
 * registers the static IWXAPI; a click records the target in the static session field, then either
 * hands the click to the caller's listener (hasLayout) or loads the icon with Glide and sends a
 * webpage message. The static helpers sendImage2WX, saveImage and buildTransaction send an image
 * through that same api and session, so they rely on a dialog having registered and a click having
 * set the scene.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.DialogWxShareBinding;
import com.weldaro.readbook.listener.OnDialogDismissListener;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.util.BitmapUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 微信分享
 */
public class WxShareDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = WxShareDialog.class.getSimpleName();

    private View.OnClickListener onClickListener;
    private OnDialogDismissListener onDialogDismissListener;
    //微信分享需要转换为size=150的bitmap；
    private static final int THUMB_SIZE = 150;
    /**
     * Static, so one client is shared by every dialog instance and the static senders and is
     * replaced each time regToWx runs; the static session below is likewise shared, with the last
     * click deciding the scene for later sends.
     */
    private static IWXAPI api;
    //是否是分享到朋友圈，默认是会话，0——会话；1——朋友圈
    private static int session = 0;
    /**
     * True means clicks are passed to onClickListener and this dialog sends nothing itself.
     */
    private boolean hasLayout;

    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareIcon;

    public WxShareDialog() {

    }

    public static WxShareDialog newInstance(String url, String title, String desc, String icon, boolean hasLayout) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_wx_share_url", url);
        bundle.putString("bundle_wx_share_title", title);
        bundle.putString("bundle_wx_share_desc", desc);
        bundle.putString("bundle_wx_share_icon", icon);
        bundle.putBoolean("bundle_wx_has_layout", hasLayout);
        WxShareDialog dialog = new WxShareDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogWxShareBinding binding = DialogWxShareBinding.inflate(inflater);
        Bundle bundle = getArguments();
        if (null != bundle) {
            shareUrl = bundle.getString("bundle_wx_share_url");
            shareTitle = bundle.getString("bundle_wx_share_title");
            shareDesc = bundle.getString("bundle_wx_share_desc");
            shareIcon = bundle.getString("bundle_wx_share_icon");
            hasLayout = bundle.getBoolean("bundle_wx_has_layout");
            // Registration happens only when arguments exist; without them the share fields stay
            // null and api keeps whatever a previous dialog set.
            regToWx();
        }
        binding.vWx.setOnClickListener(this);
        binding.ivWx.setOnClickListener(this);
        binding.vWxMoment.setOnClickListener(this);
        binding.ivWxMoment.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (null != onDialogDismissListener) {
            onDialogDismissListener.onDialogDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checks run in order: network, then dialog state, then the listener; when offline a toast
        // is shown and the sheet stays open.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (isNo()) {
            return;
        }
        // Only the layout branch needs onClickListener set; the direct-share branch never
        // calls it.
        if (hasLayout && null == onClickListener) {
            return;
        }
        if (id == R.id.v_wx || id == R.id.iv_wx) {//分享给朋友
            session = 0;
            // session is already stored before the caller's listener runs, so a later sendImage2WX
            // call from that listener sends to the chosen scene; the sheet is then dismissed.
            if (hasLayout) {
                onClickListener.onClick(v);
                dismissAllowingStateLoss();
            } else {
                // The image URL is App.getApp().getResFront() followed by the icon argument; the
                // sheet stays open until sendWebPage2Wx dismisses it.
                urlToBitmap(shareUrl, shareTitle, shareDesc, App.getApp().getResFront() + shareIcon);
            }
        } else if (id == R.id.v_wx_moment || id == R.id.iv_wx_moment) {//分享朋友圈
            session = 1;
            if (hasLayout) {
                onClickListener.onClick(v);
                dismissAllowingStateLoss();
            } else {
                urlToBitmap(shareUrl, shareTitle, shareDesc, App.getApp().getResFront() + shareIcon);
            }
        }
    }

    private void regToWx() {
        if (null == getActivity()) {
            return;
        }
        // The same app id string is passed both to createWXAPI and to registerApp.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    private void urlToBitmap(String url, String title, String desc, String imgUrl) {
        // Without a live activity no load is started and nothing is sent.
        if (null == getActivity() || getActivity().isFinishing()) {
            return;
        }
        GlideApp.with(getActivity())
                .asBitmap()
                .load(imgUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Only a successful bitmap load reaches the send; onLoadCleared does
                        // nothing.
                        sendWebPage2Wx(url, title, desc, resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public static void sendImage2WX(Activity activity, Bitmap bmp) {
        if (null == bmp) {
            //没有图片时使用应用图标
            bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo);
        }
        String file = saveImage(bmp);
        // saveImage returns an empty string when writing fails, so a path without ".jpg" means
        // failure and nothing is sent.
        if (!file.contains(".jpg")) {
            return;
        }

        //WXImageObject，用于向微信发送图片；WXTextObject，用于向微信发送文字；WXWebpageObject，用于向微信发送网页链接；WXMusicObject，用于向微信发送音乐
        WXImageObject localWXImageObject = new WXImageObject();
        localWXImageObject.setImagePath(file);

        //WXMediaMessage，微信自己包装的消息结构。我们能发送的数据类型错综复杂，微信把它封装起来，就差不多是一个wechatMsg了
        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXImageObject);

        // The full image travels by file path and the thumbnail is scaled to exactly 150×150
        // whatever the source shape, so a 600×300 bitmap is stretched to a square.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        localWXMediaMessage.thumbData = BitmapUtil.bitmapToByteArray(thumbBmp, true);
        SendMessageToWX.Req localReq = new SendMessageToWX.Req();
        localReq.transaction = buildTransaction("img");
        localReq.message = localWXMediaMessage;
        // Scene is the static session last written by a click: 0 for chat, 1 for Moments.
        localReq.scene = session;
        api.sendReq(localReq);
    }

    private void sendWebPage2Wx(String url, String title, String desc, Bitmap bitmap) {
        // The logo fallback applies only while an activity is attached; otherwise the bitmap is
        // used as given.
        if (null != getActivity() && null == bitmap) {
            bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_logo);
        }

        //WXWebpageObject：用于向微信发送网页链接
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        //WXMediaMessage，微信自己包装的消息结构。我们能发送的数据类型错综复杂，微信把它封装起来，就差不多是一个wechatMsg了
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = BitmapUtil.bitmapToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = session;
        // The request is sent and the sheet is dismissed right away, without waiting for WeChat's
        // result.
        api.sendReq(req);
        //分享后关闭dialog
        dismissAllowingStateLoss();
    }

    //根据不同的type生成请求标志<如果是空，我们来个默认的>
    public static String buildTransaction(final String type) {
        // "webpage" becomes "webpage" followed by the current millisecond count, and null gives
        // the bare count, so two calls in the same millisecond produce the same value.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 保存图片，返回文件路径
     */
    public static String saveImage(Bitmap bmp) {
        // Creates the folder when needed, logging the mkdirs result without acting on it, then
        // writes the bitmap as JPEG at quality 100 to a file named by the current millisecond
        // count, so two saves in the same millisecond overwrite one file.
        File dirFile = new File(Constants.FOLDER_HY_SHARE);
        if (!dirFile.exists()) {
            boolean isMade = dirFile.mkdirs();
            LogUtil.e("新建文件夹成功>>>>>" + isMade);
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dirFile, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        //通知媒体库扫描新图片
        App.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(
                "file://" + Constants.FOLDER_HY_SHARE + "/" + fileName)));
        // The media scanner broadcast is sent only after a successful write, since an IOException
        // returns earlier; the returned path is the folder joined to the file name with "/".
        return Constants.FOLDER_HY_SHARE + "/" + fileName;
    }

    /**
     * Both setters return this so they can be chained after newInstance.
     */
    public WxShareDialog setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public WxShareDialog setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
        return this;
    }

    /**
     * Reports true when the dialog, its window, the context or the activity is missing, the
     * activity is finishing, or the fragment is not added; onClick ignores clicks in any of these
     * states.
     */
    private boolean isNo() {
        return getDialog() == null || getDialog().getWindow() == null || getContext() == null ||
                getActivity() == null || getActivity().isFinishing() || !isAdded();
    }
}

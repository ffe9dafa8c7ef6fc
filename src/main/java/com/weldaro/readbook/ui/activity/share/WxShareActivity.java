/*
 * Shows one shared question-and-answer item as a poster and sends a snapshot of it to WeChat as an
 * image. The item arrives as a Parcelable inside a Bundle; initData copies its user, book and
 * answer fields into the views and registers the WeChat API. A share tap picks the chat or
 * timeline scene, hides the close button and share bar, draws the poster layout into a Bitmap,
 * saves it as a JPEG and sends its path. The hidden controls come back when saving or sending
 * fails, and again in onStart.
 */
package com.weldaro.readbook.ui.activity.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.share.ShareBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.ActivityWxShareBinding;
import com.weldaro.readbook.util.BitmapUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WxShareActivity
        extends BaseActivity
        implements
        View.OnClickListener {
    /**
     * The bean goes into a Bundle under bundle_bean, and the Bundle goes into the intent under
     * intent_bundle; initData reads the same two keys. A null bean is still passed, and initData
     * then stops after reading it.
     */
    public static void startActivity(Activity activity, ShareBean.DataBeanX.SharesBean bean) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, WxShareActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_bean", bean);
        intent.putExtra("intent_bundle", bundle);

        IntentUtil.start(activity, intent);
    }

    /**
     * Side length in pixels of the square thumbnail attached to each message.
     */
    private static final int THUMB_SIZE = 150;

    private ActivityWxShareBinding binding;

    private IWXAPI api;

    /**
     * Copied into req.scene; onClick sets it just before each send.
     */
    private int session = 0; // scene: 0 session, 1 timeline

    private String question;  // 问题

    private String bookName; // 书名

    private String answerText;// 答案

    private String answerUrl; // 答案图片

    private String userAvatar; // 用户头像图片

    private String userName; // 用户昵称

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityWxShareBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar
                .with(activity)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // The close button and QR code are each offset by the status bar height plus their own
        // dimension, so they keep a fixed distance below the status bar.
        ViewUtil
                .setMargins(
                        binding.ivClose,
                        0,
                        ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x36),
                        0,
                        0
                );

        ViewUtil
                .setMargins(
                        binding.ivQrCode,
                        0,
                        ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x132),
                        0,
                        0
                );
    }

    @Override
    protected void initData() {
        // A missing intent, bundle or bean ends setup early. The views stay empty, and no click
        // listeners or WeChat API are set.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getBundleExtra("intent_bundle");
        if (bundle == null) {
            return;
        }

        ShareBean.DataBeanX.SharesBean sharesBean = bundle.getParcelable("bundle_bean");
        if (sharesBean == null) {
            return;
        }

        // A missing user, book or data object leaves the matching fields null.
        if (sharesBean.getUser() != null) {
            userAvatar = sharesBean.getUser().getImg();

            userName = sharesBean.getUser().getName();
        }

        if (sharesBean.getBook() != null) {
            bookName = sharesBean.getBook().getName();
        }

        if (sharesBean.getData() != null) {
            question = sharesBean.getData().getQus();
            answerText = sharesBean.getData().getAnsText();
            answerUrl = sharesBean.getData().getAnsUrl();
        }

        // Each image address is app.getResFront() followed by a path from the bean; the answer
        // image fills the background view.
        binding.ivBg.show(activity, context, app.getResFront() + answerUrl);

        {
            int res;

            // User type 1 uses the _s placeholder and any other type uses the _t one. This block
            // runs whether or not an avatar path exists.
            if (app.getUserType() == 1) {
                res = R.drawable.img_placeholder_avatar_s;
            } else {
                res = R.drawable.img_placeholder_avatar_t;
            }

            // With an avatar path, the chosen placeholder is passed to showAvatar; without one,
            // the placeholder is shown directly.
            if (!TextUtils.isEmpty(userAvatar)) {
                binding.ivUser.showAvatar(activity, context, app.getResFront() + userAvatar, res);
            } else {
                binding.ivUser.setImageResource(res);
            }
        }

        binding.tvUser.setText(userName);

        binding.tvBook.setText(getString(R.string.wx_4, bookName));
        binding.tvQuestion.setText(question);

        binding.tvContent.setText(answerText);

        // Must run before any share tap, because sendImage2WX calls api.sendReq on this handle.
        regToWx();

        binding.ivClose.setOnClickListener(this);

        // Each share target has two views, a background area and an icon, and both reach the same
        // onClick case.
        binding.vWx.setOnClickListener(this);
        binding.ivWx.setOnClickListener(this);

        binding.vWxMoment.setOnClickListener(this);
        binding.ivWxMoment.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Brings back the controls hidden for the snapshot when the screen becomes visible again
        // after a send.
        ViewUtil.visible(binding.ivClose);
        ViewUtil.visible(binding.clWx);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;

            case R.id.v_wx:
            case R.id.iv_wx:
                // Offline taps are refused with a toast, and session is changed only after this
                // check passes.
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(R.string.toast_no_net);
                    return;
                }

                session = 0;
                sendImage();
                break;

            case R.id.v_wx_moment:
            case R.id.iv_wx_moment:
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(R.string.toast_no_net);
                    return;
                }

                session = 1;
                sendImage();
                break;

            default:
                break;
        }
    }

    /**
     * The final true argument asks the SDK to check the app signature when creating the handle.
     */
    private void regToWx() {
        // 1. create
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);

        // 2. register
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * The close button and share bar are hidden first so they are left out of the Bitmap drawn
     * from binding.layout.
     */
    private void sendImage() {
        ViewUtil.gone(binding.ivClose);
        ViewUtil.gone(binding.clWx);

        sendImage2WX(ViewUtil.view2Bitmap(binding.layout));
    }

    private void sendImage2WX(Bitmap bitmap) {
        // When the layout could not be drawn, the app logo is sent instead.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo);
        }

        String path = saveImage(bitmap);

        // saveImage returns an empty string when writing fails. That string lacks ".jpg", so the
        // hidden controls are restored and nothing is sent.
        if (!path.contains(".jpg")) {
            ViewUtil.visible(binding.ivClose);
            ViewUtil.visible(binding.clWx);
            return;
        }

        // 1. init WXImageObject
        WXImageObject imageObject = new WXImageObject();

        imageObject.setImagePath(path);

        // 2. init WXMediaMessage
        WXMediaMessage message = new WXMediaMessage(imageObject);

        // set thumb
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        message.thumbData = BitmapUtil.bitmapToByteArray(thumb, true);

        // 3. init SendMessageToWX.Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // used to identify the request for the callback
        req.transaction = buildTransaction("img");

        req.message = message;

        req.scene = session;

        // 4. send
        if (!api.sendReq(req)) {
            ViewUtil.visible(binding.ivClose);
            ViewUtil.visible(binding.clWx);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named after the current millisecond time into
     * Constants.FOLDER_HY_SHARE, creating the folder first if needed, and returns the full path.
     * An IOException returns an empty string. After a successful write, a media scanner broadcast
     * adds the file to the gallery.
     */
    private String saveImage(Bitmap bitmap) {
        File file = new File(Constants.FOLDER_HY_SHARE);
        if (!file.exists()) {
            boolean b = file.mkdirs();

            LogUtil.e("新建文件夹成功>>>>>" + b);
        }

        String fileName = System.currentTimeMillis() + ".jpg";

        File file_ = new File(file, fileName);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file_);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        // update album
        app
                .sendBroadcast(
                        new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + Constants.FOLDER_HY_SHARE + "/" + fileName)
                        )
                );

        return Constants.FOLDER_HY_SHARE + "/" + fileName;
    }

    private String buildTransaction(final String type) {
        // Appends the current millisecond time to the type, so "img" becomes "img" followed by the
        // timestamp digits. A null type yields the timestamp alone.
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis());
    }
}

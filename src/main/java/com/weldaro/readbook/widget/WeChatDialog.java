/*
 * Builds a share dialog anchored to the bottom of the screen that sends content to WeChat, either
 * as a web page card with a thumbnail or as a full image. getAlertDialog stores the activity,
 * wires both share rows and registers with the WeChat API. Each row sets the target scene. With no
 * view given, it loads a thumbnail through Glide and then sends a web page. With a view, it
 * renders that view to a bitmap, saves it as a JPEG and sends that file. The send methods read the
 * activity, api and mTargetScene fields, so getAlertDialog must run before any share is triggered.
 */
package com.weldaro.readbook.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.config.AppConstant;
import com.weldaro.readbook.util.GlideApp;
import com.weldaro.readbook.utils.wxUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class WeChatDialog {

    private TextView copy, cancel_btn;
    private Dialog dialog;
    private IWXAPI api;
    private static WeChatDialog weChatDialog;
    private Activity activity;

    //APP_ID替换为你的应用从官方网站申请到的合法appID
    private final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 150;

    private int mTargetScene = 0;   // 标记是分享到朋友圈还是好友，0为好友，1为朋友圈

    public WeChatDialog() {

    }

    /**
     * Builds a new instance on each call and overwrites the static field, so callers never share
     * dialog state between calls.
     */
    public static WeChatDialog getInstance() {

        weChatDialog = new WeChatDialog();
        return weChatDialog;
    }

    /**
     * The activity is kept in a field because the Glide load, the resource decoding and the API
     * registration all need it later. The bitmapView argument decides the share mode: null shares
     * a web page built from backUrl, title and subTitle, and non-null shares a rendered image of
     * that view.
     */
    public Dialog getAlertDialog(Activity activity,
                                 String backUrl, String title, String subTitle,
                                 String imgUrl, View bitmapView) {

        this.activity = activity;
        dialog = new Dialog(activity, R.style.style_dialog);

        View view = View.inflate(activity, R.layout.share_bottom_dialog, null);
        LinearLayout weixin_id = (LinearLayout) view.findViewById(R.id.weixin);
        LinearLayout wx_zone_id = (LinearLayout) view.findViewById(R.id.wx_zone);

        weixin_id.setOnClickListener(view1 -> {
            mTargetScene = 0;
            if (bitmapView == null) {
                // imgUrl is appended to a fixed base URL prefix, so callers pass a path rather
                // than a full address.
                urlToBitmap(backUrl, title, subTitle, "https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + imgUrl);
            } else {
                sendImage2WX(view2Bitmap(bitmapView));
            }
            // Dismissal runs right after the share starts; the web page share still finishes later
            // in the Glide callback.
            dialog.dismiss();
        });

        wx_zone_id.setOnClickListener(view12 -> {
            // Same flow as the friend row, except the scene is set to 1 before the request is
            // built.
            mTargetScene = 1;
            if (bitmapView == null) {
                urlToBitmap(backUrl, title, subTitle, "https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + imgUrl);
            } else {
                sendImage2WX(view2Bitmap(bitmapView));
            }
            dialog.dismiss();
        });

        dialog.setContentView(view);

        // 将该APP注册到微信
        regToWx();

        // The window width is set to the display width and the height wraps its content, so the
        // layout shows as a full-width sheet along the bottom edge.
        Window window = dialog.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = d.getWidth();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);

        return dialog;
    }

    private void regToWx() {
        // Runs each time a dialog is built, so api is always set before either share row can be
        // clicked.
        api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * 用Glide异步加载图片，加载完成后回调分享网页.
     */
    private void urlToBitmap(String wxBackUrl, String wxTitle, String wxSubtitle,
                             final String url) {
        // Loading happens off the calling thread, and the request is sent from the callback. A
        // failed load still shares the page, using the app icon as its thumbnail.
        GlideApp.with(activity)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    // A successful load sends the loaded image. If the image fails to load, the
                    // share falls back to the app icon.
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        sendWebPage2Wx(wxBackUrl, wxTitle, wxSubtitle, resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        sendWebPage2Wx(wxBackUrl, wxTitle, wxSubtitle, null);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * 分享图片.
     */
    private void sendImage2WX(Bitmap bitmap) {
        // A null bitmap falls back to the app icon, so a request is still sent.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.middle_icon);
        }
        String imgPath = saveImage(bitmap);

        // saveImage returns an empty string when writing fails, so this check skips the share
        // instead of sending an empty path.
        if (!imgPath.contains(".jpg")) return;
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imgPath);

        WXMediaMessage msg = new WXMediaMessage(imgObj);
        // The thumbnail is forced to 150 by 150 whatever the source's aspect ratio; for example, a
        // 1080 by 1920 capture is squashed into that square.
        msg.thumbData = wxUtil.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true), true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mTargetScene;

        api.sendReq(req);
    }

    /**
     * 分享网页.
     */
    private void sendWebPage2Wx(String wxBackUrl, String wxTitle, String wxSubtitle, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.middle_icon);
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = wxBackUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = wxTitle;
        msg.description = wxSubtitle;
        msg.thumbData = wxUtil.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true), true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mTargetScene;

        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Builds a unique-per-millisecond id, such as "webpage" followed by the current
        // millisecond count; with a null type, only the count is used.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The view must already be laid out with a nonzero size, because Bitmap.createBitmap rejects a
     * zero width or height.
     */
    private Bitmap view2Bitmap(View view) {
        //Define a bitmap with the initial size.
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        //Bind a canvas to it.
        Canvas canvas = new Canvas(bmp);

        view.draw(canvas);

        return bmp;
    }

    /**
     * 保存图片到分享图片文件夹.这是写磁盘操作。.
     */
    private String saveImage(Bitmap bitmap) {
        // The folder is created only when it is missing, and the log records whether mkdirs
        // succeeded.
        File file = new File(AppConstant.FOLDER_SHARE);
        if (!file.exists()) Timber.e("新建文件夹成功>>>%s", file.mkdirs());

        // File names come from the current time in milliseconds, so two saves in the same
        // millisecond would write to the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File image = new File(file, fileName);/*WeChat Share Temp Picture*/

        try (FileOutputStream fos = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // Asks the media scanner to index the new file, so the saved JPEG shows up in gallery
        // apps.
        App.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + AppConstant.FOLDER_SHARE + "/" + fileName)));

        return AppConstant.FOLDER_SHARE + "/" + fileName;
    }
}

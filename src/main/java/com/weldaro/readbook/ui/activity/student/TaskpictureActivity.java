/*
 * Shows one shared reading answer and lets the user send it to WeChat as an image. startAction
 * copies the sharer's photo, name, question, answer text, answer image and book name into intent
 * extras, and initView reads them back to fill the visible views. initView then registers with
 * WeChat through regToWx and calls WXimgLayout, which fills a second, off-screen copy of the same
 * content. Tapping either share button sets mTargetScene and posts a runnable. The runnable saves
 * the off-screen view to a file, loads it back as a bitmap and passes it to sendWebPageWX. That
 * method reads mTargetScene and sends the image through the api that regToWx created.
 */
package com.weldaro.readbook.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.ServerIdeasBean;
import com.weldaro.readbook.utils.ImageUtils;
import com.weldaro.readbook.utils.ShareImageUtils;
import com.weldaro.readbook.utils.wxUtil;
import com.weldaro.readbook.widget.RoundImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class  TaskpictureActivity extends BaseTitleActivity {

    @BindView(R.id.wx_zone)
    LinearLayout ShareZone;
    @BindView(R.id.weixin)
    LinearLayout ShaerWx;


    @BindView(R.id.img_photo)
    RoundImageView imagephoto;
    @BindView(R.id.name)
    TextView stuname;
    @BindView(R.id.txt_title)
    TextView tVTitle;
    @BindView(R.id.txt_content)

    TextView Tvcontent;
    @BindView(R.id.txt_book)
    TextView BookName;
    @BindView(R.id.reaey_image)
    ImageView relatyImage;
    @BindView(R.id.linear_finsh)
    LinearLayout LineaFinsh;

    private String imgphoto;
    private String txtName;
    private String qus;
    private String content;
    private String bookname;
    private String image;


    private final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;


    @Override
    protected int setLayoutId() {
        return R.layout.act_taskpicture;
    }

    /**
     * The thumbnail is scaled to exactly 150 by 150 pixels, so an image that is not square is
     * stretched.
     */
    private static final int THUMB_SIZE = 150;
    String picPath;
    /**
     * The default is chat. Each share button overwrites this before posting, and sendWebPageWX
     * reads it when the runnable runs.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;


    public static void startAction(Context context, ServerIdeasBean.SharesBean shares, String book) {
        Intent intent = new Intent(context, TaskpictureActivity.class);
        // The ""+ turns a null field into the text "null"; the photo, answer text and answer image
        // extras are put as they are, so a null field stays null.
        intent.putExtra("imgphoto", shares.user.img);
        intent.putExtra("name", "" + shares.user.name);
        intent.putExtra("qus", "" + shares.data.qus);
        intent.putExtra("ansText", shares.data.ansText);
        intent.putExtra("bookname", "" + book);
        // The key is spelled "imgae" and must match the key initView reads.
        intent.putExtra("imgae", shares.data.ansUrl);

        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The casts work because startAction stores each value as a String, which is Serializable;
        // an extra that is missing reads as null.
        imgphoto = (String) getIntent().getSerializableExtra("imgphoto");
        txtName = (String) getIntent().getSerializableExtra("name");
        qus = (String) getIntent().getSerializableExtra("qus");
        content = (String) getIntent().getSerializableExtra("ansText");
        bookname = (String) getIntent().getSerializableExtra("bookname");
        image = (String) getIntent().getSerializableExtra("imgae");

        // Null when the shared answer has no image or the launch lacks this extra.
        if (image != null){
            // The stored path is added to the end of the bucket base URL as it is, with no
            // separator inserted.
            ImageLoaderUtils.display_ad(context,relatyImage,"https://s3.cn-north-1.amazonaws.com.cn/app-bucket"+image);
        }
        if (imgphoto != null){
            ImageLoaderUtils.displayRound(context, app.getUserType() == 1,imagephoto,"https://s3.cn-north-1.amazonaws.com.cn/app-bucket"+imgphoto);}

        stuname.setText(txtName);
        tVTitle.setText(qus);
        // Empty or missing answer text hides the view.
        if (context!=null&&content!=null&&!"".equals(content)) {
            Tvcontent.setVisibility(View.VISIBLE);
            Tvcontent.setText(content);}
        else Tvcontent.setVisibility(View.GONE);
        // Wraps the book name in corner brackets after a fixed prefix; when startAction got a null
        // book, this shows the text "null".
        BookName.setText("刚刚阅读了「"+bookname+"」");

        mImmersionBar.with(this).statusBarDarkFont(true).init();
        mToolbar.setVisibility(View.GONE);
        // The share buttons call api.sendReq, so api must be set here before any of those clicks
        // can happen.
        regToWx();
        WXimgLayout();
        LineaFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
finish();
            }
        });
    }


    private void WXimgLayout() {
        // Inflated with no parent, so the view is never shown; it exists only to be drawn into an
        // image.
        View phoneView = LayoutInflater.from(this).inflate(R.layout.view_photo, null, false);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The view is laid out at the display's full pixel size because it is never attached to a
        // window that would measure it.
        ShareImageUtils.layoutView(phoneView, width, height);
        // Only this ScrollView and its children end up in the saved image.
        final ScrollView tv = (ScrollView) phoneView.findViewById(R.id.textView);
        final RoundImageView wximagephoto = (RoundImageView) phoneView.findViewById(R.id.img_photo);
        final TextView wxstuname = phoneView.findViewById(R.id.txt_name);
        final TextView wxBookName = phoneView.findViewById(R.id.txt_book);
        final TextView wxtVTitle = phoneView.findViewById(R.id.txt_title);
        final TextView wxTvcontent = phoneView.findViewById(R.id.txt_content);
        final ImageView wximgeview = (ImageView) phoneView.findViewById(R.id.bg_image);

        if (image != null){
            ImageLoaderUtils.displayBg(context,wximgeview,"https://s3.cn-north-1.amazonaws.com.cn/app-bucket"+image);
        }

        if (imgphoto != null){
            ImageLoaderUtils.displayRound(context, app.getUserType() == 1,wximagephoto,"https://s3.cn-north-1.amazonaws.com.cn/app-bucket"+imgphoto);
        }

        wxstuname.setText(txtName);
        wxtVTitle.setText(qus);
        if (context!=null&&content!=null&&!"".equals(content)) {
            wxTvcontent.setVisibility(View.VISIBLE);
            wxTvcontent.setText(content);}
        else wxTvcontent.setVisibility(View.GONE);
        wxBookName.setText("刚刚阅读了「"+bookname+"」");
        // 将分享布局保存为图片并发送到微信
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The saved file's path is kept in picPath and read straight back as a bitmap.
                picPath = ShareImageUtils.viewSaveToImage(tv, "fengmian");

                Bitmap bitmap;

                bitmap = ImageUtils.getIntance().getimage(picPath);
                sendWebPageWX(bitmap);
                Log.i("2333", picPath);
            }
        };
        ShaerWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTargetScene = SendMessageToWX.Req.WXSceneSession;
                // Posting to a new Handler runs the capture on the main thread after the click
                // returns.
                new Handler().post(runnable);


            }
        });
        ShareZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                new Handler().post(runnable);

            }
        });
    }

    private void sendWebPageWX(Bitmap bmp) {
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        // The source bitmap is recycled only after the image object and the thumbnail have both
        // been made from it.
        bmp.recycle();
        msg.thumbData = wxUtil.bmpToByteArray(thumb, true);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" followed by the current millisecond count, which tells one
        // request apart from the next.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mTargetScene;
        api.sendReq(req);


    }

    private String buildTransaction(final String type) {
        // A null type gives only the millisecond count, with no prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);

        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
    }
}

/*
 * Shows a full-screen popup built from its arguments: a background image sized to a fixed box, a
 * date split into month/year, day and weekday, and text that depends on a type value. Type 1
 * carries a book (quote, name, author, book id), and type 2 carries a description and a web
 * address. initView reads every argument into views and fields, and onStart styles the window and
 * blocks the back key. onClick uses the stored type, book id, address and image path. Tapping the
 * image opens the book or web page, the share icon hands a snapshot of the card to WxShareDialog,
 * and the close icon dismisses.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.DialogInitBinding;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.FileUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import java.io.File;

public class InitDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = InitDialog.class.getSimpleName();

    /**
     * Set from "bundle_type" in initView; onClick treats 1 as a book link and 2 as a web link, and
     * any other value opens nothing.
     */
    private int type;
    //书籍
    private int bid;
    //广告、链接路径
    private String url;
    //图片路径
    private String img;

    private DialogInitBinding binding;

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogInitBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The image is laid out only when a path and a positive width and height are all supplied;
        // otherwise ivBg keeps its layout size and nothing is loaded into it.
        if (!TextUtils.isEmpty(bundle.getString("bundle_img")) && bundle.getFloat("bundle_img_width") > 0 && bundle.getFloat("bundle_img_height") > 0) {
            img = bundle.getString("bundle_img");
            float width = bundle.getFloat("bundle_img_width");
            float height = bundle.getFloat("bundle_img_height");
            float expectW = ResourcesUtil.getDimension(context, R.dimen.x628);
            float expectH = ResourcesUtil.getDimension(context, R.dimen.y1042);
            ViewGroup.LayoutParams params = binding.ivBg.getLayoutParams();
            // Fits the image's aspect ratio into the expectW by expectH box. For a 600 by 1000
            // box, a 600 by 1000 image matches here and takes the full box.
            if (expectW / expectH == width / height) {
                params.width = (int) (expectW);
                params.height = (int) (expectH);
            } else if (expectW / expectH > width / height) {
                params.width = (int) (width * (expectH / height));
                params.height = (int) (expectH);
            } else {
                // The image is relatively wider than the box, so the height-scaled width can
                // exceed the box. For example, an 800 by 1000 image in a 600 by 1000 box scales to
                // width 800, which is clamped to 600, and the height becomes 1000 * 600 / 800 =
                // 750.
                if (width * (expectH / height) > expectW) {
                    params.width = (int) (expectW);
                    params.height = (int) (expectH * (expectW / (width * (expectH / height))));
                } else {
                    params.width = (int) (width * (expectH));
                    params.height = (int) (expectH);
                }
            }
            // FIT_XY stretches the bitmap to the params computed above, which already keep the
            // source ratio, so the picture is not distorted.
            binding.ivBg.setScaleType(ImageView.ScaleType.FIT_XY);
            binding.ivBg.setLayoutParams(params);
            // The stored img is a relative path prefixed with app.getResFront(); the same img is
            // later passed to WxShareDialog.
            binding.ivBg.show(activity, context, app.getResFront() + img);
        }
        if (!TextUtils.isEmpty(bundle.getString("bundle_date"))) {
            String date = bundle.getString("bundle_date");
            // The date is read as year-month-day. Anything without a dash, or that does not split
            // into exactly three parts, leaves the three date views untouched.
            if (!TextUtils.isEmpty(date) && date != null && date.contains("-")) {
                String[] s = date.split("-");
                if (s.length == 3) {
                    // The parts are reordered so the month comes before the year, separated by a
                    // slash.
                    String month = s[1] + "/" + s[0];
                    binding.tvMonthYear.setText(month);

                    String day = s[2];
                    binding.tvDay.setText(day);

                    String weekDay = TimeUtil.getDayOfWeek(date);
                    binding.tvDayWeek.setText(weekDay);
                }
            }
        }
        type = bundle.getInt("bundle_type");
        // Each text view is filled only when its string is non-empty, so the layout's default text
        // stays in place for missing values.
        if (type == 1) {
            if (!TextUtils.isEmpty(bundle.getString("bundle_sentence"))) {
                binding.tvDesc.setText(bundle.getString("bundle_sentence"));
            }
            if (!TextUtils.isEmpty(bundle.getString("bundle_name"))) {
                binding.tvName.setText(bundle.getString("bundle_name"));
            }
            if (!TextUtils.isEmpty(bundle.getString("bundle_author"))) {
                binding.tvAuthor.setText(bundle.getString("bundle_author"));
            }
            bid = bundle.getInt("bundle_bid");
        } else if (type == 2) {
            if (!TextUtils.isEmpty(bundle.getString("bundle_desc"))) {
                binding.tvDesc.setText(bundle.getString("bundle_desc"));
            }
            url = bundle.getString("bundle_url");
        }

        // Listeners are attached only after a non-null bundle has been read; without arguments
        // none of the three icons responds.
        binding.ivShare.setOnClickListener(this);
        binding.ivBg.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNo()) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.TopToBottomAnimation;
        // With cancel disabled and the back key consumed below, the dialog closes only through the
        // close icon or an image tap.
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.black_60)));
        getDialog().setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        // The window fills the screen, and the translucent black background set above acts as the
        // dim layer behind the card.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (isNo()) {
            return;
        }
        if (id == R.id.iv_share) {
            if (ClickUtil.isFastDoubleClick(id)) {
                return;
            }
            // The visibility check stops a second share dialog from opening while the first is
            // showing. Hiding the share icon and showing the two extra images changes what the
            // snapshot of clBg contains.
            if (binding.ivShare.getVisibility() == View.VISIBLE) {
                ViewUtil.visible(binding.ivHy);
                ViewUtil.visible(binding.ivQrCode);
                ViewUtil.gone(binding.ivShare);
                // The bitmap is taken from clBg when the share dialog's button is pressed, not
                // now, so it includes the extra images made visible just above. On dismissal the
                // views are swapped back, but only if the share icon is still hidden.
                WxShareDialog.newInstance("", "", "", img, true)
                        .setOnClickListener(view -> WxShareDialog.sendImage2WX(activity, ViewUtil.view2Bitmap(binding.clBg)))
                        .setOnDialogDismissListener(() -> {
                            if (binding.ivShare.getVisibility() == View.GONE) {
                                ViewUtil.gone(binding.ivHy);
                                ViewUtil.gone(binding.ivQrCode);
                                ViewUtil.visible(binding.ivShare);
                            }
                        }).show(activity.getSupportFragmentManager(), WxShareDialog.TAG);
                FileUtil.deleteFile(new File(Constants.FOLDER_HY_SHARE));
            }
        } else if (id == R.id.iv_bg) {
            if (ClickUtil.isFastDoubleClick(id)) {
                return;
            }
            // The network check runs before either navigation branch; with no connection the user
            // sees a toast and the dialog stays open.
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(getString(R.string.toast_no_net));
                return;
            }
            // Navigation happens only for a positive book id or a non-empty address. The dialog is
            // still dismissed below when neither applies.
            if (type == 1) {
                if (bid > 0) {
                    BookDetailActivity.startActivity(activity, false, bid, null, 0, 0, 0);
                }
            } else if (type == 2) {
                if (!TextUtils.isEmpty(url)) {
                    WebActivity.startActivity(activity, url, true, "", R.color.white, R.color.app_green, 0, false, 0);
                }
            }
            // The AllowingStateLoss variant lets dismissal proceed even if the host has already
            // saved its state after launching the next screen.
            dismissAllowingStateLoss();
        } else if (id == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }

}

/*
 * Full-screen dialog that opens the book share dialog, either right away or with text the user
 * typed, and passes along the book's image, name and a featured sentence fetched from the server.
 * initView reads the arguments, starts the sentence request and wires the click handlers. onClick
 * shows BookDetailShareDialog through the parent fragment manager and then dismisses this dialog.
 * The request runs only with a network connection and a stored JWT, refreshing the token first
 * when JwtUtil asks for it. Its result lands in bookClassicSentences, which is still null if the
 * user clicks before a successful response.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.book.BookShareClassicSentencesBean;
import com.weldaro.readbook.databinding.DialogBookDetailShareJumpBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.KeyBoardUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class BookDetailShareJumpDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = "BookDetailShareJumpDialog";

    private int bookId;
    private String bookImg;
    private String bookName;
    /**
     * Set only in onNext when the server returns a non-empty sentence; otherwise it stays null and
     * is passed to the share dialog as is.
     */
    private String bookClassicSentences;

    private DialogBookDetailShareJumpBinding binding;

    /**
     * The argument keys written here must match the ones initView reads back, or the fields stay
     * at their defaults.
     */
    public static BookDetailShareJumpDialog newInstance(int bookId, String bookImg, String bookName) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_book_id", bookId);
        bundle.putString("bundle_book_img", bookImg);
        bundle.putString("bundle_book_name", bookName);
        BookDetailShareJumpDialog dialog = new BookDetailShareJumpDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogBookDetailShareJumpBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments this returns before the request starts and before any click listener
        // is attached, so the dialog ignores taps.
        if (null == bundle) return;
        bookId = bundle.getInt("bundle_book_id");
        bookImg = bundle.getString("bundle_book_img");
        bookName = bundle.getString("bundle_book_name");
        getClassicSentences();

        // binding.dialog is the full-screen root, so tapping anywhere outside a child view with
        // its own listener dismisses the dialog.
        binding.dialog.setOnClickListener(this);
        binding.iv.setOnClickListener(this);
        binding.btnJump.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNo()) return;
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The translucent background and MATCH_PARENT layout make the root view cover the whole
        // screen, which makes that tap-to-dismiss area work.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.app_c9_50)));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (isNo()) return;
        if (ClickUtil.isFastDoubleClick(id)) return;
        // The keyboard is hidden before every branch so it does not stay open after this dialog is
        // dismissed or replaced.
        KeyBoardUtil.hideInput(context, binding.et);
        if (id == R.id.dialog) {
            dismissAllowingStateLoss();
        } else if (id == R.id.iv) {
            // clicks on the image are consumed so they don't reach the dismissing background
        } else if (id == R.id.btn_jump) {
            // Passes an empty string as the user text, unlike btn_confirm, and shows the next
            // dialog before dismissing this one.
            BookDetailShareDialog.newInstance(bookImg, bookName, bookClassicSentences, "").show(getParentFragmentManager());
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_confirm) {
            // Empty input shows a toast and keeps the dialog open; whitespace-only text passes,
            // because TextUtils.isEmpty checks only the length.
            if (null == binding.et.getText() || TextUtils.isEmpty(binding.et.getText().toString())) {
                ToastUtil.shortCenter(R.string.book_detail_38);
                return;
            } else {
                BookDetailShareDialog.newInstance(bookImg, bookName, bookClassicSentences, binding.et.getText().toString()).show(getParentFragmentManager());
                dismissAllowingStateLoss();
            }
        }
    }

    /*-----------------------------------------------------getClassicSentences-----------------------------------------------------*/
    private void getClassicSentences() {
        // Without a network the request is skipped, so bookClassicSentences stays null for the
        // share dialog.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        // A null app or an empty JWT skips the request and only shows a toast.
        if (null != app && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {
                // getClassicSentences_ is passed as the callback, so the request runs after the
                // refresh and reads app.getJwt() at that later point.
                JwtUtil.refresh(activity, app.getJwt(), this::getClassicSentences_);
            } else {
                getClassicSentences_();
            }
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
        }
    }

    /**
     * Sends the raw JWT under the AUTHORIZATION header and the numeric bookId converted to a
     * string.
     */
    private void getClassicSentences_() {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        Observable<BookShareClassicSentencesBean> observable =
                RetrofitManager.getServiceV2().getBookShareClassicSentences(String.valueOf(bookId), map);
        RxUtil.rx(observable, new CommonObserver<BookShareClassicSentencesBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(BookShareClassicSentencesBean data) {
                super.onNext(data);
                // A null response or an empty sentence leaves bookClassicSentences unchanged.
                if (null != data && !TextUtils.isEmpty(data.getSentence())) {
                    LogUtil.e("Get书籍详情分享精选句子成功>>>>>");
                    bookClassicSentences = data.getSentence();
                } else {
                    LogUtil.e("Get书籍详情分享精选句子失败>>>>>");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get书籍详情分享精选句子错误>>>>>" + e.getMessage());
                try {
                    // Only an HttpException that has both a response and an error body is
                    // examined; other errors are just logged.
                    if (e instanceof HttpException && null != e && null != ((HttpException) e).response()
                            && null != ((HttpException) e).response().errorBody()) {
                        String string = ((HttpException) e).response().errorBody().string();
                        V2ErrorBean errorBean = new Gson().fromJson(string, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        // The error code is checked as text, so any code whose digits contain "13"
                        // matches, e.g. 13 or 2134, and the user is logged out.
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ioException) {
                    ioException.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}

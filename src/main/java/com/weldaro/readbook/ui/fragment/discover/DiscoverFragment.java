/*
 * Builds the discover screen: a sorted image carousel that reacts to taps, two library entry
 * images, and two count labels filled from the server. Layout is inflated in getLayoutView, sized
 * around the status bar in initView, then initData starts two independent requests, banners and
 * modules, and pull-to-refresh repeats them. Each request first checks the network and the stored
 * JWT, may refresh the JWT and continue in a callback, and sends the token under AUTHORIZATION. A
 * loading overlay shown at the end of initView is hidden by whichever response, error or early
 * exit arrives first. Carousel playback follows visibility through resume, pause, hide and
 * destroy.
 */
package com.weldaro.readbook.ui.fragment.discover;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.discover.DiscoverBannerAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.discover.DiscoverBannerBean;
import com.weldaro.readbook.bean.discover.DiscoverModulesBean;
import com.weldaro.readbook.databinding.FragmentDiscoverBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.discover.EBookLibraryActivity;
import com.weldaro.readbook.ui.activity.discover.StudentWBRCLibraryActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in getLayoutView, so every other method relies on the layout having been inflated
     * first.
     */
    private FragmentDiscoverBinding binding;
    //轮播图
    private DiscoverBannerAdapter adapter;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }


    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = FragmentDiscoverBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {

        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {
        //刷新监听
        binding.srl.setOnRefreshListener(this);
        // Sizes are derived from the status bar height plus a fixed dimension, so the header
        // background and top bar grow with devices that have taller status bars.
        binding.srl.setColorSchemeResources(R.color.app_green_new_3);
        ViewUtil.setWidthAndHeight(binding.ivBg, DimenUtil.getWidthInPx(),
                ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x202));
        ViewUtil.setWidthAndHeight(binding.vTop, DimenUtil.getWidthInPx(),
                ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x134));
        ViewUtil.setMargins(binding.tvDiscover, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x38),
                ImmersionBar.getStatusBarHeight(activity), 0, 0);
        ViewUtil.setMargins(binding.slBanner, 0,
                ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x102), 0, 0);

        binding.ivWbr.setOnClickListener(this);
        binding.ivWbr.showRoundCorner(activity,
                context, R.drawable.img_discover_1, R.dimen.x24);

        // Only values 2 and 1 are handled; any other value leaves the e-book block at its layout
        // default and without a click listener, so its onClick case never fires.
        int identityId = App.getApp().getIdentityId();
        if (identityId == 2) {
            //隐藏电子图书库
            ViewUtil.gone(binding.slEBookLibrary);
        } else if (identityId == 1) {
            //显示电子图书库
            ViewUtil.visible(binding.slEBookLibrary);
            binding.ivEBookLibrary.setOnClickListener(this);
            binding.ivEBookLibrary.showRoundCorner(activity,
                    context, R.drawable.img_discover_2, R.dimen.x24);
        }
        // Shown before initData runs; later code only ever hides it.
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    @Override
    protected void initData() {
        // The two requests run independently and may finish in any order; the first to finish
        // hides the loading overlay.
        getDiscoverBanners();
        getDiscoverModules();
    }

    @Override
    public void onResume() {
        // onResume and onPause cover the activity lifecycle, while onHiddenChanged covers show and
        // hide calls, which do not trigger these callbacks.
        super.onResume();
        //开始轮播（在页面可见时）
        binding.banner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        binding.banner.stop();
    }

    @Override
    public void onDestroy() {
        // Releases the carousel's resources; start and stop must not be called after this.
        super.onDestroy();
        //销毁页面
        binding.banner.destroy();
    }

    /**
     * hidden表示当前fragment是否隐藏
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //停止轮播
            binding.banner.stop();
        } else {
            //开始轮播
            binding.banner.start();
        }
    }

    @Override
    public void onClick(View v) {
        // iv_e_book_library only reaches here when initView attached the listener for identity 1.
        switch (v.getId()) {
            case R.id.iv_wbr:
                //书掌上图书馆
                StudentWBRCLibraryActivity.startActivity(activity);
                break;
            case R.id.iv_e_book_library:
                //电子图书库
                EBookLibraryActivity.startActivity(activity);
                break;
        }
    }

    /**
     * onRefresh（）是继承过来的重写函数
     */
    @Override
    public void onRefresh() {
        // The spinner is cleared at once rather than when data returns, so the gesture never waits
        // on the network.
        binding.srl.setRefreshing(false);
        // Repeats the check done inside each fetch method so that a single toast is shown instead
        // of two.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        getDiscoverBanners();
        getDiscoverModules();
    }

    //刷新轮播图数据
    private void getDiscoverBanners() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // Without a JWT no request is sent; the overlay is hidden so the screen does not stay in a
        // loading state.
        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {
                //jwt过期刷新
                JwtUtil.refresh(activity, app.getJwt(), this::getDiscoverBanners_);
            } else {
                getDiscoverBanners_();
            }
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
        }
    }

    //请求轮播图数据
    private void getDiscoverBanners_() {
        Map<String, String> map = new HashMap<>();
        // The token is read again here rather than passed in, so a call arriving after a JWT
        // refresh uses the refreshed value.
        map.put("AUTHORIZATION", app.getJwt());

        RxUtil.rx(RetrofitManager.getServiceV2().getDiscoverBanners(map), new CommonObserver<DiscoverBannerBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                // The empty-looking overrides only delegate, leaving subscription and completion
                // handling to CommonObserver.
                super.onSubscribe(d);
            }

            @Override
            public void onNext(DiscoverBannerBean bean) {
                super.onNext(bean);
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                if (NullUtil.isListNotNull(bean.getSlideshows())) {
                    LogUtil.e("Get学生发现轮播图成功>>>>>");
                    //position从小到大排序
                    Collections.sort(bean.getSlideshows(), (o1, o2) -> o1.getPosition() - o2.getPosition());
                    adapter = new DiscoverBannerAdapter(context, bean.getSlideshows());
                    // Each response installs a fresh adapter and a new circle indicator on the
                    // banner.
                    binding.banner.setAdapter(adapter).setIndicator(new CircleIndicator(context));
                    adapter.setOnBannerListener((data, position) -> {
                        DiscoverBannerBean.SlideshowsBean slideshowsBean = data;
                        // Slides without a URL ignore taps.
                        if (slideshowsBean != null && !TextUtils.isEmpty(slideshowsBean.getUrl())) {
                            switch (slideshowsBean.getUrlType()) {
                                // Only the "native" target book_course_library opens a screen;
                                // other native URLs and any other urlType do nothing.
                                case "native":
                                    if ("book_course_library".equals(slideshowsBean.getUrl())) {
                                        //书掌上图书馆页
                                        StudentWBRCLibraryActivity.startActivity(activity);
                                    }
                                    break;
                                case "web":
                                    // Opens the slide's URL in the in-app web screen; the
                                    // remaining arguments are fixed for every banner.
                                    WebActivity.startActivity(activity, slideshowsBean.getUrl(), true, null, false, 10013, true);
                                    break;
                            }
                        }
                    });
                } else {
                    LogUtil.e("Get学生发现轮播图错误>>>>>");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get学生发现轮播图失败>>>>>" + e.getMessage());
                // Hidden before parsing so the overlay disappears even if reading the error body
                // throws.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                try {
                    if (e instanceof HttpException) {
                        if (e != null) {
                            if (((HttpException) e).response() != null) {
                                if (((HttpException) e).response().errorBody() != null) {
                                    // An OkHttp response body can be consumed only once, so it is
                                    // read into a string and parsed from that.
                                    String error = ((HttpException) e).response().errorBody().string();
                                    Gson gson = new Gson();
                                    V2ErrorBean errorBean = gson.fromJson(error, V2ErrorBean.class);
                                    LogUtil.e("ErrorBean>>>>>" + errorBean);
                                    // Matches any code whose text form contains "13", such as 1301
                                    // or 413, and then logs the user out.
                                    if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                        activity.exitLogin();
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    //刷新模块数据
    private void getDiscoverModules() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // Unlike the banner path, a missing JWT here only shows the toast; the overlay is left to
        // the banner request to hide.
        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {
                JwtUtil.refresh(activity, app.getJwt(), this::getDiscoverModules_);
            } else {
                getDiscoverModules_();
            }
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
        }
    }

    private void getDiscoverModules_() {
        Map<String, String> map = new HashMap<>();
        // Same header map as the banner request, rebuilt from the current token.
        map.put("AUTHORIZATION", app.getJwt());

        RxUtil.rx(RetrofitManager.getServiceV2().getDiscoverModules(map), new CommonObserver<DiscoverModulesBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(DiscoverModulesBean bean) {
                super.onNext(bean);
                // The overlay is hidden on any reply, including one with an empty list.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                if (NullUtil.isListNotNull(bean.getDiscoveries())) {
                    LogUtil.e("Get学生发现模块成功>>>>>");
                    // Index 0 always feeds the first library label; order in the response decides
                    // which count goes where.
                    if (bean.getDiscoveries().get(0) != null) {
                        // The total is formatted into the string resource, then the text is read
                        // back to build the span.
                        binding.tvWbr.setText(getString(R.string.discover_1, bean.getDiscoveries().get(0).getTotal()));
                        SpannableString spannableString = new SpannableString(binding.tvWbr.getText().toString());
                        // Enlarges characters from index 1 up to three before the end; a text of
                        // 10 characters gets the larger size on indices 1 to 6, leaving the first
                        // and last three characters unchanged. The text must be at least four
                        // characters long for this range to be valid.
                        spannableString.setSpan(new AbsoluteSizeSpan(ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x32)), 1, binding.tvWbr.getText().toString().length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        binding.tvWbr.setText(spannableString);
                    }
                    // The size check keeps a one-element list from throwing when the second label
                    // is filled.
                    if (bean.getDiscoveries().size() > 1 && bean.getDiscoveries().get(1) != null) {
                        binding.tvEBookLibrary.setText(getString(R.string.discover_3, bean.getDiscoveries().get(1).getTotal()));
                        SpannableString spannableString = new SpannableString(binding.tvEBookLibrary.getText().toString());
                        // Same span rule as the first label: index 1 up to three characters before
                        // the end.
                        spannableString.setSpan(new AbsoluteSizeSpan(ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x32)), 1, binding.tvEBookLibrary.getText().toString().length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        binding.tvEBookLibrary.setText(spannableString);
                    }
                } else {
                    // An empty or null list leaves both labels with their existing text.
                    LogUtil.e("Get学生发现模块错误>>>>>");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get学生发现模块失败>>>>>" + e.getMessage());
                // Hidden before parsing so the overlay disappears even if reading the error body
                // throws.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                try {
                    if (e instanceof HttpException) {
                        if (e != null) {
                            if (((HttpException) e).response() != null) {
                                if (((HttpException) e).response().errorBody() != null) {
                                    String error = ((HttpException) e).response().errorBody().string();
                                    Gson gson = new Gson();
                                    V2ErrorBean errorBean = gson.fromJson(error, V2ErrorBean.class);
                                    LogUtil.e("ErrorBean>>>>>" + errorBean);
                                    // Same logout rule as the banner request: any error code whose
                                    // text contains "13", such as 1301, logs the user out.
                                    if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                        activity.exitLogin();
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                    // Parse and read failures are only printed; the labels keep whatever text they
                    // had.
                    exception.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}

/*
 * Shows two pages, the service agreement and the privacy policy, in a ViewPager linked to a
 * TabLayout; each page is built from a title string and a URL string resource. startActivity
 * passes the tab to open as the "intent_index" extra. initView reads that extra, builds the
 * adapter and the custom tab views, then selects the requested tab on a posted runnable. A
 * tab-selection listener calls updateTab so each tab's text view shows the selected state of its
 * tab. The top-left header view goes back.
 */
package com.weldaro.readbook.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.login.PrivacyPolicyPagerAdapter;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.login.PrivacyPolicyBean;
import com.weldaro.readbook.databinding.ActivityPrivacyPolicyBinding;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PrivacyPolicyActivity extends BaseActivity implements View.OnClickListener {

    private ActivityPrivacyPolicyBinding binding;
    /**
     * Scratch reference to the tab text view touched most recently; the loop in initView and
     * updateTab both overwrite it.
     */
    private AppCompatTextView tvTab;

    /**
     * A null activity is ignored. The index chooses the first tab to show: 0 is the service
     * agreement and 1 the privacy policy.
     */
    public static void startActivity(Activity mActivity, int index) {
        if (mActivity == null) {
            return;
        }
        final Intent it = new Intent(mActivity, PrivacyPolicyActivity.class);
        it.putExtra("intent_index", index);
        IntentUtil.start(mActivity, it);
    }

    @Override
    public void onClick(View v) {
        // Only the header's top-left view is handled, and it acts like the back key.
        if (v.getId() == R.id.v_top_left) {
            onBackPressed();
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityPrivacyPolicyBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // Pads the header's top by the status bar height, so its content starts below the bar.
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        binding.top.tvTopCenter.setText(R.string.title_login_agree);

        // Returning here also skips building the pages and setting the back click listener at the
        // end of this method.
        if (this.getIntent() == null) {
            return;
        }
        // A missing extra defaults to 0, the service agreement tab.
        final int intent_index = this.getIntent().getIntExtra("intent_index", 0);

        // List order fixes the page indexes that intent_index refers to: the service agreement is
        // 0 and the privacy policy is 1.
        final List<PrivacyPolicyBean> list = new ArrayList<>();
        final PrivacyPolicyBean bean = new PrivacyPolicyBean();
        final PrivacyPolicyBean bean_1 = new PrivacyPolicyBean();

        bean.setTitle(getString(R.string.login_agree_3));
        bean.setUrl(getString(R.string.login_service_agreement));
        bean_1.setTitle(getString(R.string.login_agree_4));
        bean_1.setUrl(getString(R.string.login_privacy_policy));

        list.add(bean);
        list.add(bean_1);

        final PrivacyPolicyPagerAdapter adapter = new PrivacyPolicyPagerAdapter(getSupportFragmentManager(), list);
        binding.vp.setOffscreenPageLimit(list.size());
        binding.vp.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page. The loop below therefore runs
        // afterwards, when getTabAt returns those tabs.
        binding.tl.setupWithViewPager(binding.vp);

        // Added before the custom views exist; updateTab skips tabs without a custom view, so
        // early callbacks do nothing.
        binding.tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Gives each tab the custom layout and title. Only tab 0 starts selected, matching the
        // pager's initial page.
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tabAt = binding.tl.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.item_tab_privacy_policy);
                if (tabAt.getCustomView() != null) {
                    tvTab = tabAt.getCustomView().findViewById(R.id.tv_tab);
                    tvTab.setSelected((i == 0));
                    tvTab.setText(list.get(i).getTitle());
                }
            }
        }

        // An index outside 0..1 is ignored and the first tab stays. Example: 1 selects the privacy
        // tab, while 5 changes nothing.
        if (intent_index >= 0 && intent_index < list.size()) {
            // Posting defers the selection until the TabLayout has been laid out. Selecting the
            // tab fires the listener, which moves the selected state onto the new tab.
            binding.tl.post(() -> {
                if (binding.tl.getTabAt(intent_index) != null) {
                    final TabLayout.Tab tabAt = Objects.requireNonNull(binding.tl.getTabAt(intent_index));
                    tabAt.select();
                }
            });
        }

        binding.top.vTopLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Sets the selected state on the tab's text view. A tab without a custom view is left
     * unchanged.
     */
    private void updateTab(final TabLayout.Tab tab, boolean select) {
        if (tab.getCustomView() == null) {
            return;
        }
        tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
        tvTab.setSelected(select);
    }
}

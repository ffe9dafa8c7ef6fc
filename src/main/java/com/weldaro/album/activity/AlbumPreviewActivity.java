/*
 * Shows the given pictures in a swipeable pager and lets the user toggle the current picture's
 * selection, keeping the selection numbers without gaps. The files list comes from the launch
 * intent's bundle, or from saved state after recreation, and the pager adapter is given that same
 * list, so toggles change the very objects sent back. Every page change or toggle redraws the
 * current page's mark. Toggles also redraw the confirm button's count and enabled state.
 */
package com.weldaro.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.weldaro.album.R;
import com.weldaro.album.adapter.AlbumPreviewAdapter;
import com.weldaro.album.bean.AlbumFile;
import com.weldaro.album.databinding.ActivityAlbumPreviewBinding;
import com.weldaro.album.util.AlbumUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：左右滑动查看，可取消/重新选中当前图片（序号随之调整）。
 * Leaving by back or by confirm answers RESULT_OK with the files, their selected flags and numbers,
 * in "intent_bundle" under "bundle_beans"; "intent_confirm" tells which of the two it was.
 */
public class AlbumPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These keys are public so the caller can read the result intent with the same names it used
     * to launch.
     */
    public static final String INTENT_BUNDLE = "intent_bundle";
    public static final String BUNDLE_BEANS = "bundle_beans";
    public static final String INTENT_CONFIRM = "intent_confirm";
    /**
     * Only startActivityForResult writes this extra, and onCreate defaults it to false, so a
     * launch without it hides the confirm button.
     */
    private static final String INTENT_SHOW_CONFIRM = "intent_show_confirm";

    private ActivityAlbumPreviewBinding binding;
    /**
     * Shared with the pager adapter and changed in place by toggleSelected; it is what goes into
     * saved state and into the result.
     */
    private ArrayList<AlbumFile> files;

    /**
     * @param showConfirm whether the confirm button is shown (the album shows it; a screen that only
     *                    lets the user drop pictures doesn't)
     */
    public static void startActivityForResult(Activity activity, List<AlbumFile> files, boolean showConfirm, int requestCode) {
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        Bundle bundle = new Bundle();
        // putParcelableArrayList needs an ArrayList, so any List the caller passes is copied into
        // one.
        bundle.putParcelableArrayList(BUNDLE_BEANS, new ArrayList<>(files));
        intent.putExtra(INTENT_BUNDLE, bundle);
        intent.putExtra(INTENT_SHOW_CONFIRM, showConfirm);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAlbumPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // After recreation the saved state wins, so toggles made before a rotation are kept
        // instead of reverting to the launch data. The activity must be started through
        // startActivityForResult, or there is no bundle to read here.
        Bundle bundle = savedInstanceState != null ? savedInstanceState.getBundle(INTENT_BUNDLE)
                : getIntent().getBundleExtra(INTENT_BUNDLE);
        files = bundle.getParcelableArrayList(BUNDLE_BEANS);

        binding.vp.setAdapter(new AlbumPreviewAdapter(files));
        // onPageSelected fires only when the page changes, so the first page is drawn by the
        // explicit refresh further down.
        binding.vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshSelected();
            }
        });

        binding.tvBack.setOnClickListener(this);
        binding.vSelected.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        binding.tvConfirm.setVisibility(getIntent().getBooleanExtra(INTENT_SHOW_CONFIRM, false) ? View.VISIBLE : View.GONE);

        // getCurrentItem is 0 on a first create, so files must not be empty, or files.get inside
        // refreshSelected throws.
        refreshSelected();
        refreshConfirm();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BUNDLE_BEANS, files);
        // Stored under the same pair of keys as the launch intent, so onCreate reads either source
        // the same way.
        outState.putBundle(INTENT_BUNDLE, bundle);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvBack) {
            finishWithResult(false);
        } else if (v == binding.vSelected) {
            // The pager's current item is also an index into files, because the adapter was built
            // on this list.
            toggleSelected(files.get(binding.vp.getCurrentItem()));
        } else if (v == binding.tvConfirm) {
            finishWithResult(true);
        }
    }

    @Override
    public void onBackPressed() {
        // System back also returns RESULT_OK, with confirm false, so toggles made here still reach
        // the caller.
        finishWithResult(false);
    }

    /**
     * 取消时，序号在其后的图片前移一位；重新选中时排到最后
     */
    private void toggleSelected(AlbumFile file) {
        if (file.isSelected()) {
            file.setSelected(false);
            for (AlbumFile other : files) {
                // The file being cleared is already unselected, so it is skipped. Example: numbers
                // 1, 2, 3; clearing number 2 turns 3 into 2. The cleared file keeps its old
                // number, but that number is ignored while it is unselected.
                if (other.isSelected() && other.getSelectedNo() > file.getSelectedNo()) {
                    other.setSelectedNo(other.getSelectedNo() - 1);
                }
            }
        } else {
            // The file is marked first so getSelectedCount includes it and the count equals the
            // new last number. Example: with two others selected, the count is 3 and the file
            // becomes number 3.
            file.setSelected(true);
            file.setSelectedNo(getSelectedCount());
        }
        refreshSelected();
        refreshConfirm();
    }

    /**
     * This scans the whole list on every call.
     */
    private int getSelectedCount() {
        int count = 0;
        for (AlbumFile file : files) {
            if (file.isSelected()) {
                count++;
            }
        }
        return count;
    }

    private void refreshSelected() {
        AlbumFile file = files.get(binding.vp.getCurrentItem());
        binding.ivSelected.setImageDrawable(AlbumUtil.createSelectedDrawable(this, file.isSelected()));
        // An unselected file shows an empty circle, with no number.
        binding.tvSelected.setText(file.isSelected() ? String.valueOf(file.getSelectedNo()) : "");
    }

    private void refreshConfirm() {
        int count = getSelectedCount();
        binding.tvConfirm.setText(getString(R.string.album_confirm_selected, count));
        // With zero selected the button is disabled and drawn at half opacity; with any selection
        // it is enabled at full opacity.
        binding.tvConfirm.setEnabled(count > 0);
        binding.tvConfirm.setAlpha(count > 0 ? 1f : 0.5f);
    }

    /**
     * Back and confirm both send the same list; only the confirm flag tells them apart.
     */
    private void finishWithResult(boolean confirm) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BUNDLE_BEANS, files);
        intent.putExtra(INTENT_BUNDLE, bundle);
        intent.putExtra(INTENT_CONFIRM, confirm);
        setResult(RESULT_OK, intent);
        finish();
    }
}

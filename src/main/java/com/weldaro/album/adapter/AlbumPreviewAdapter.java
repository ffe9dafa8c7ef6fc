/*
 * Supplies one page per file to a ViewPager, loading each file's path with Glide into the page's
 * pv view. The list is kept by reference, not copied, so the pages show the same objects the
 * activity changes, and the count follows the list's size.
 */
package com.weldaro.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.weldaro.album.bean.AlbumFile;
import com.weldaro.album.databinding.ItemAlbumPreviewBinding;

import java.util.List;

/**
 * 预览页：每页一个可缩放的PhotoView。
 */
public class AlbumPreviewAdapter extends PagerAdapter {

    private final List<AlbumFile> files;

    public AlbumPreviewAdapter(List<AlbumFile> files) {
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the root view itself, the object instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, because PagerAdapter expects the adapter to add the page to
        // the container itself, which happens below.
        ItemAlbumPreviewBinding binding = ItemAlbumPreviewBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        Glide.with(binding.pv).load(files.get(position).getPath()).into(binding.pv);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Called for pages that leave the pager's kept range; the view was added in
        // instantiateItem, so it is removed here.
        container.removeView((View) object);
    }
}

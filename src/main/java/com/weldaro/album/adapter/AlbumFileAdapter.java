/*
 * Draws one folder's pictures as a grid of fixed-height cells, optionally with a camera cell
 * first, so file positions shift by one. setList copies the references into the adapter's own list
 * and rebinds every cell. Clicks are only forwarded to the listener, with the cell's file object.
 * The adapter never changes selection itself; it draws isSelected and getSelectedNo as they are at
 * bind time.
 */
package com.weldaro.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldaro.album.R;
import com.weldaro.album.bean.AlbumFile;
import com.weldaro.album.databinding.ItemAlbumFileBinding;
import com.weldaro.album.util.AlbumUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片网格。hasCamera 时首位是拍照入口，其后是当前文件夹的图片。
 * Both kinds use item_album_file: the camera entry shows iv_s and tv_s, a picture shows its
 * thumbnail and the selection mark (iv_selected with the number in tv_selected).
 */
public class AlbumFileAdapter extends RecyclerView.Adapter<AlbumFileAdapter.ViewHolder> {

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_FILE = 1;

    public interface OnItemClickListener {
        void onCameraClick();

        void onFileClick(AlbumFile file);
    }

    private final boolean hasCamera;
    private final int itemSize;
    private final OnItemClickListener listener;
    /**
     * The adapter keeps its own list, so later changes to the caller's list show only after
     * setList. The AlbumFile objects are shared, so their selection flags are read live.
     */
    private final List<AlbumFile> files = new ArrayList<>();

    /**
     * @param itemSize side of the square item in px
     */
    public AlbumFileAdapter(boolean hasCamera, int itemSize, OnItemClickListener listener) {
        this.hasCamera = hasCamera;
        this.itemSize = itemSize;
        this.listener = listener;
    }

    public void setList(List<AlbumFile> list) {
        files.clear();
        files.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With a camera cell, only position 0 is the camera; without one, every position is a
        // file.
        return hasCamera && position == 0 ? TYPE_CAMERA : TYPE_FILE;
    }

    @Override
    public int getItemCount() {
        // Example: 10 files with the camera cell give 11 items.
        return files.size() + (hasCamera ? 1 : 0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching creates layout params from the parent, so
        // getLayoutParams below returns them.
        ItemAlbumFileBinding binding = ItemAlbumFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        // Only the height is set here; the width comes from the layout and the grid.
        params.height = itemSize;
        binding.getRoot().setLayoutParams(params);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemAlbumFileBinding binding = holder.binding;
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Holders are recycled, so a former picture cell can land here. Clearing Glide stops a
            // pending load from painting over the camera cell, and each view the file branch sets
            // up is reset.
            Glide.with(binding.iv).clear(binding.iv);
            binding.iv.setImageDrawable(null);
            binding.iv.setBackgroundColor(ContextCompat.getColor(binding.iv.getContext(), R.color.album_camera_bg));
            binding.ivS.setVisibility(View.VISIBLE);
            binding.ivS.setImageResource(android.R.drawable.ic_menu_camera);
            binding.tvS.setVisibility(View.VISIBLE);
            binding.tvS.setText(R.string.album_camera);
            binding.ivSelected.setVisibility(View.GONE);
            binding.tvSelected.setVisibility(View.GONE);
            binding.getRoot().setOnClickListener(v -> listener.onCameraClick());
            return;
        }
        // Example: with the camera cell, position 3 reads files index 2.
        AlbumFile file = files.get(hasCamera ? position - 1 : position);
        // Removes the camera background colour a recycled camera cell may still carry.
        binding.iv.setBackground(null);
        Glide.with(binding.iv).load(file.getPath()).centerCrop().into(binding.iv);
        binding.ivS.setVisibility(View.GONE);
        binding.tvS.setVisibility(View.GONE);
        binding.ivSelected.setVisibility(View.VISIBLE);
        binding.ivSelected.setImageDrawable(AlbumUtil.createSelectedDrawable(binding.ivSelected.getContext(), file.isSelected()));
        binding.tvSelected.setVisibility(View.VISIBLE);
        binding.tvSelected.setText(file.isSelected() ? String.valueOf(file.getSelectedNo()) : "");
        // The lambda keeps the file bound at this moment; a later bind replaces the listener.
        binding.getRoot().setOnClickListener(v -> listener.onFileClick(file));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAlbumFileBinding binding;

        ViewHolder(ItemAlbumFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

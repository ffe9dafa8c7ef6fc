/*
 * Lists the album folders, each with a cover, name and picture count, and marks the folder at
 * currentPosition. A click reports the adapter position, not the folder, to the listener. setList
 * and setCurrentPosition each rebind every row.
 */
package com.weldaro.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldaro.album.R;
import com.weldaro.album.bean.AlbumFolder;
import com.weldaro.album.databinding.ItemAlbumFolderBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹列表：封面（第一张图）、名称、张数，当前文件夹显示 v_selected。
 */
public class AlbumFolderAdapter extends RecyclerView.Adapter<AlbumFolderAdapter.ViewHolder> {

    public interface OnFolderClickListener {
        void onFolderClick(int position);
    }

    private final OnFolderClickListener listener;
    private final List<AlbumFolder> folders = new ArrayList<>();
    /**
     * Defaults to 0, so the first folder is marked until a position is set. The value is not
     * range-checked; one outside the list marks no row.
     */
    private int currentPosition;

    public AlbumFolderAdapter(OnFolderClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<AlbumFolder> list) {
        folders.clear();
        folders.addAll(list);
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAlbumFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemAlbumFolderBinding binding = holder.binding;
        AlbumFolder folder = folders.get(position);
        // For an empty folder, clearing cancels any pending load and removes the cover left by a
        // recycled row.
        if (folder.getFiles().isEmpty()) {
            Glide.with(binding.iv).clear(binding.iv);
        } else {
            Glide.with(binding.iv).load(folder.getFiles().get(0).getPath()).centerCrop().into(binding.iv);
        }
        binding.tvName.setText(folder.getName());
        // The count fills the placeholder in album_folder_count.
        binding.tvCount.setText(binding.tvCount.getContext().getString(R.string.album_folder_count, folder.getFiles().size()));
        // INVISIBLE rather than GONE keeps the mark's space, so rows stay aligned.
        binding.vSelected.setVisibility(position == currentPosition ? View.VISIBLE : View.INVISIBLE);
        // The captured position stays valid because every list or position change rebinds all
        // rows.
        binding.getRoot().setOnClickListener(v -> listener.onFolderClick(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAlbumFolderBinding binding;

        ViewHolder(ItemAlbumFolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Shows each local image file path of the list in a square, center-cropped cell, loading it from
 * disk through Glide; the list is held, not copied, so changes show after notifyDataSetChanged.
 */
package com.weldaro.readbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the photos picked for a feedback: one square thumbnail per local file path.
 */
public class FeedBackGridAdapter extends BaseAdapter {
    private ArrayList<String> listUrls;
    private Context mContext;

    public FeedBackGridAdapter(ArrayList<String> listUrls, Context mContext) {
        this.listUrls = listUrls;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return listUrls == null ? 0 : listUrls.size();
    }

    @Override
    public String getItem(int position) {
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cells share the parent's width: 900 px wide with 3 paths gives 300 px squares;
            // before layout (width 0) both sides fall back to WRAP_CONTENT. The size is fixed when
            // the view is made, so a recycled cell keeps its earlier size.
            int size = parent.getWidth() > 0 && getCount() > 0 ? parent.getWidth() / getCount() : AbsListView.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        } else {
            imageView = (ImageView) convertView;
        }
        Glide.with(mContext).load(new File(getItem(position))).into(imageView);
        return imageView;
    }
}

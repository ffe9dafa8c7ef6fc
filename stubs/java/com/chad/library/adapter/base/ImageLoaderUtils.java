/*
 * Stand-in for the image helper that came with a local adapter module
 * (com.chad.library.adapter.base.ImageLoaderUtils; not part of BaseRecyclerViewAdapterHelper):
 * loads a picture into an image view with Glide.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class ImageLoaderUtils {

    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;

    /** Shows the picture cropped to the view; signature names its version, a new one loads it anew. */
    public static void display(Context context, ImageView imageView, String url, String signature) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop()
                        .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                        .error(new ColorDrawable(PLACEHOLDER_COLOR))
                        .signature(new ObjectKey(signature)))
                .into(imageView);
    }
}

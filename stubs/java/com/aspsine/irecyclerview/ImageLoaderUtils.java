/*
 * Stand-in for the image helper that came with a local IRecyclerView module
 * (com.aspsine.irecyclerview.ImageLoaderUtils), which Maven does not serve: loads pictures into
 * image views with Glide. Avatars are cut to a circle with a placeholder colour that tells
 * students from teachers; covers get rounded corners; other pictures are cropped or fitted.
 */
package com.aspsine.irecyclerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public class ImageLoaderUtils {

    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;
    private static final int STUDENT_AVATAR_COLOR = 0xFFB3DFC8;
    private static final int TEACHER_AVATAR_COLOR = 0xFFB8CDEB;

    private static RequestOptions crop() {
        return new RequestOptions().centerCrop()
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR));
    }

    /** Circle cut with the placeholder of the user's role (user type "1" is a student). */
    private static RequestOptions avatar(boolean isStudent) {
        Drawable placeholder = new ColorDrawable(isStudent ? STUDENT_AVATAR_COLOR : TEACHER_AVATAR_COLOR);
        return RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder);
    }

    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(crop()).into(imageView);
    }

    public static void display(Context context, ImageView imageView, File file) {
        Glide.with(context).load(file).apply(crop()).into(imageView);
    }

    /** Like display; signature names the picture's version, a new one loads it anew. */
    public static void display(Context context, ImageView imageView, String url, String signature) {
        Glide.with(context).load(url).apply(crop().signature(new ObjectKey(signature))).into(imageView);
    }

    public static void display_ad(Context context, ImageView imageView, String url) {
        display(context, imageView, url);
    }

    public static void displayBg(Context context, ImageView imageView, String url) {
        display(context, imageView, url);
    }

    public static void display_banner(Context context, ImageView imageView, String url) {
        display(context, imageView, url);
    }

    /** Shows the whole picture of an answer, uncropped. */
    public static void display_subAnswer(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().fitCenter().placeholder(new ColorDrawable(PLACEHOLDER_COLOR)))
                .into(imageView);
    }

    public static void displayRound(Context context, boolean isStudent, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(avatar(isStudent)).into(imageView);
    }

    public static void displayRound(Context context, boolean isStudent, ImageView imageView, File file) {
        Glide.with(context).load(file).apply(avatar(isStudent)).into(imageView);
    }

    public static void displayRound(Context context, boolean isStudent, ImageView imageView, int resId) {
        Glide.with(context).load(resId).apply(avatar(isStudent)).into(imageView);
    }

    public static void displayRound(Context context, ImageView imageView, String url) {
        displayRound(context, false, imageView, url);
    }

    public static void displayRound_circle(Context context, boolean isStudent, ImageView imageView, String url) {
        displayRound(context, isStudent, imageView, url);
    }

    public static void displayRoundLogin(Context context, boolean isStudent, ImageView imageView, String url) {
        displayRound(context, isStudent, imageView, url);
    }

    /** A cover with rounded corners. */
    @SuppressWarnings("unchecked")
    public static void classRound_circle(Context context, ImageView imageView, String url) {
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        Glide.with(context).load(url)
                .apply(crop().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * Shows the picture at the image view's full width and sets the view's height to keep the
     * picture's proportions.
     */
    public static void loadIntoUseFitWidth(Context context, String url, int placeholderRes, final ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        fitHeight(imageView, resource);
                        return false;
                    }
                })
                .into(imageView);
    }

    private static void fitHeight(@NonNull ImageView imageView, Drawable resource) {
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        if (width <= 0 || resource.getIntrinsicWidth() <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = Math.round(width * (float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth())
                + imageView.getPaddingTop() + imageView.getPaddingBottom();
        imageView.setLayoutParams(params);
    }
}

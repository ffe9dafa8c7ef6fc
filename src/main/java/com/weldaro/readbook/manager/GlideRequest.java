package com.weldaro.readbook.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The request type that GlideApp.with(...).asDrawable() and the other as-calls hand out; all the
 * builder methods come from util.GlideRequest.
 */
public class GlideRequest<TranscodeType> extends com.weldaro.readbook.util.GlideRequest<TranscodeType> {

    GlideRequest(@NonNull Glide glide,
                 @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass,
                 @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}

package com.weldaro.readbook.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Entry to the app's Glide requests, used like Glide.with(...). The request managers come from a
 * retriever whose factory builds GlideRequests, so with(...) always returns GlideRequests, bound
 * to the lifecycle of the activity or fragment given (the application for other contexts).
 */
public final class GlideApp {

    private static RequestManagerRetriever retriever;

    private GlideApp() {
    }

    private static synchronized RequestManagerRetriever getRetriever() {
        if (retriever == null) {
            retriever = new RequestManagerRetriever(GlideRequests::new);
        }
        return retriever;
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) getRetriever().get(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) getRetriever().get(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) getRetriever().get(fragment);
    }
}

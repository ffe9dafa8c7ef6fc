package com.weldaro.readbook.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options of the app's Glide requests; GlideRequests keeps its default options in this
 * type.
 */
public final class GlideOptions extends RequestOptions {
}

package com.solsatix.android;

import com.bumptech.glide.request.RequestOptions;

/**
 * Written by hand in place of the class Glide's annotation processor generates: the request
 * options type that GlideRequests keeps as its defaults.
 */
public final class GlideOptions extends RequestOptions {
}

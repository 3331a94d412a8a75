package com.solsatix.android.models.jsonmodels;

/**
 * The "image" object of SplashParent. Nothing in the app reads it, so it holds no fields.
 */
public class ImageProperties {
}

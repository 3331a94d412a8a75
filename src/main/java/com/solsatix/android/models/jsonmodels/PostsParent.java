package com.solsatix.android.models.jsonmodels;

/**
 * A page of feed posts, the answer of the feed calls. No screen reads it, so it holds no fields.
 */
public class PostsParent {
}

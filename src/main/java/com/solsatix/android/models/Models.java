package com.solsatix.android.models;

/**
 * Request body of setInterests and addFollowersList. Nothing in the app builds one yet, so it holds no fields.
 */
public class Models {
}

package com.solsatix.android.models.jsonmodels;

/**
 * A page of the user's past workout sessions. No screen reads it, so it holds no fields.
 */
public class MoreinfoParent {
}

package com.solsatix.android.models.jsonmodels;

/**
 * A page of interests. No screen reads it, so it holds no fields.
 */
public class ParentInterest {
}

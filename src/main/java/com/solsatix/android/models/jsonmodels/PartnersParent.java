package com.solsatix.android.models.jsonmodels;

/**
 * A page of a user's partners or followers, the answer of those list calls. No screen reads it, so
 * it holds no fields.
 */
public class PartnersParent {
}

package com.solsatix.android.models.jsonmodels;

/**
 * A page of inspirations, the answer of the inspiration list calls. No screen reads it, so it holds
 * no fields.
 */
public class InspironParent {
}

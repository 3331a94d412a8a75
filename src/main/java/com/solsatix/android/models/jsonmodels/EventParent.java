package com.solsatix.android.models.jsonmodels;

/**
 * A page of events, the answer of the event list calls. No screen reads it, so it holds no fields.
 */
public class EventParent {
}

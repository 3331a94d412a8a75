package com.solsatix.android.models.jsonmodels;

/**
 * Answer of getResumeScreenDetails. Nothing in the app calls it or reads it, so it holds no fields.
 */
public class ResumeScreenDetails {
}

package com.solsatix.android.models.jsonmodels;

/**
 * The "goal" object of WodExercise. Nothing in the app reads it, so it holds no fields.
 */
public class SetsInfo {
}

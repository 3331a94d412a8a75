package com.solsatix.android.models.jsonmodels;

/**
 * The "gym" / "home" object of WorkoutSessionsCount. Nothing in the app reads it, so it holds no fields.
 */
public class WorkoutSessionItem {
}

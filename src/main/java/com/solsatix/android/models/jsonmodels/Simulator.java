package com.solsatix.android.models.jsonmodels;

/**
 * The "simulator" object of WorkoutPlanV3. Nothing in the app reads it, so it holds no fields.
 */
public class Simulator {
}

/*
 * Zeroes the exercise remaining time, rest remaining time and mimicIndex of the exercise screen,
 * reached through a WodRetryClickListener. That listener posts it to restHandler after switching
 * workouts.
 */
package com.solsatix.android.fragments.workout;

class ResetRestHandlerRunnable implements Runnable {
    private final WodRetryClickListener wodRetryClickListener;

    ResetRestHandlerRunnable(WodRetryClickListener wodRetryClickListener) {
        this.wodRetryClickListener = wodRetryClickListener;
    }

    @Override
    public void run() {
        wodRetryClickListener.wodExerciseDetailBackup.exerciseRemainingTime = 0;
        wodRetryClickListener.wodExerciseDetailBackup.restTimeRemaining = 0;
        wodRetryClickListener.wodExerciseDetailBackup.mimicIndex = 0;
    }
}

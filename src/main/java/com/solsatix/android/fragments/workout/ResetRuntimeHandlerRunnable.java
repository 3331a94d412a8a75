/*
 * Zeroes the exercise remaining time, rest remaining time and mimicIndex of the exercise screen,
 * reached through a WodRetryClickListener. That listener posts it to runtimeHandler, so the reset
 * runs from that handler's queue.
 */
package com.solsatix.android.fragments.workout;

class ResetRuntimeHandlerRunnable implements Runnable {
    private final WodRetryClickListener wodRetryClickListener;

    ResetRuntimeHandlerRunnable(WodRetryClickListener wodRetryClickListener) {
        this.wodRetryClickListener = wodRetryClickListener;
    }

    @Override
    public void run() {
        wodRetryClickListener.wodExerciseDetailBackup.exerciseRemainingTime = 0;
        wodRetryClickListener.wodExerciseDetailBackup.restTimeRemaining = 0;
        wodRetryClickListener.wodExerciseDetailBackup.mimicIndex = 0;
    }
}

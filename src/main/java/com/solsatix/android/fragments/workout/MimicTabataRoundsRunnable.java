/*
 * A Runnable that, when a handler or thread runs it, calls mimicTabataBehaviorOnRounds on the
 * exercise screen it was given.
 */
package com.solsatix.android.fragments.workout;

class MimicTabataRoundsRunnable implements Runnable {
    private final WodExerciseDetailBackup wodExerciseDetailBackup;

    MimicTabataRoundsRunnable(WodExerciseDetailBackup wodExerciseDetailBackup) {
        this.wodExerciseDetailBackup = wodExerciseDetailBackup;
    }

    @Override
    public void run() {
        wodExerciseDetailBackup.mimicTabataBehaviorOnRounds();
    }
}

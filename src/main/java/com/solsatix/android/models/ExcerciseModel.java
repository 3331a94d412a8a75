/*
 * Pairs an exercise name with an integer count, both mutable after construction.
 */
package com.solsatix.android.models;

public class ExcerciseModel {
    private String name;
    /**
     * The constructor stores whatever count it receives, negatives included.
     */
    private int rapCount;

    public ExcerciseModel(String name, int rapCount){
        this.name = name;
        this.rapCount = rapCount;
    }


    public int getRapCount() {
        return rapCount;
    }

    public void setRapCount(int rapCount) {
        this.rapCount = rapCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Bundles a required calorie figure with an item's name and its calorie, carb and fat counts as
 * ints; the single constructor sets every value and setters can change them later.
 */
package com.solsatix.android.models;

public class NeutritionItem {

    /**
     * Has no initializer, but the constructor always assigns it.
     */
    private int reqCals;
    /**
     * These empty and zero initializers are always overwritten by the constructor, so itemName is
     * still null if null is passed in.
     */
    private String itemName = "";
    private int numberCals = 0;
    private int numberCarbs = 0;
    private int numberFats = 0;

    /**
     * There is no protein count; only calories, carbs and fats are tracked.
     */
    public NeutritionItem(int reqCals, String itemName, int numberCals, int numberCarbs, int numberFats){
        this.reqCals = reqCals;
        this.itemName = itemName;
        this.numberCals = numberCals;
        this.numberCarbs = numberCarbs;
        this.numberFats = numberFats;
    }

    public int getReqCals() {
        return reqCals;
    }

    public void setReqCals(int reqCals) {
        this.reqCals = reqCals;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getNumberCals() {
        return numberCals;
    }

    public void setNumberCals(int numberCals) {
        this.numberCals = numberCals;
    }

    public int getNumberCarbs() {
        return numberCarbs;
    }

    public void setNumberCarbs(int numberCarbs) {
        this.numberCarbs = numberCarbs;
    }

    public int getNumberFats() {
        return numberFats;
    }

    public void setNumberFats(int numberFats) {
        this.numberFats = numberFats;
    }
}

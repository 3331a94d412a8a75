package com.solsatix.android.models;

/**
 * One add-on product of the list. The third constructor value (the product's icon, as the callers
 * pass it) is read back by getColor(). isName() and getName() both return the name.
 */
public class AddOnItem {

    private int id;
    private String name;
    private String color;
    private boolean selected = false;

    public AddOnItem(int id, String name, String color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String isName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

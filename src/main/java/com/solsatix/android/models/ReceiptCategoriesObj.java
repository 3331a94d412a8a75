package com.solsatix.android.models;

/**
 * A recipe category row: its name and the image loaded beside it.
 */
public class ReceiptCategoriesObj {

    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}

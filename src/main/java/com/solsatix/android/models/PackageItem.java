package com.solsatix.android.models;

/**
 * Type of RecipeDetail.selectedItem only. Nothing in the app sets or reads a value of it, so it
 * holds no fields.
 */
public class PackageItem {
}

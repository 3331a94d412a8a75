/*
 * Declares an empty class with no fields or methods.
 */
package com.solsatix.android.fragments.nutrition;

public class MealSubFragment {
}

package com.solsatix.android.dialogs;

/**
 * A Retrofit callback that can be cancelled. VideoVideoDialog declares one but never builds it, so
 * it holds nothing.
 */
public class CancellableCallback<T> {
}

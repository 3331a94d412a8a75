package com.solsatix.android;

/**
 * A question page reports that it is done; the hosting pager moves on.
 */
public interface NextPagerInterface {

    void setNext(int next);
}

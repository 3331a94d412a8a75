package com.solsatix.android.models.jsonmodels;

/**
 * A page of people, the answer of getPeopleToFollow, listAllPeople and searchPeople. No screen
 * reads it, so it holds no fields.
 */
public class MultipleFollowParent {
}

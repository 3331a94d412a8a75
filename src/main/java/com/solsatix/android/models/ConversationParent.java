package com.solsatix.android.models;

/**
 * A page of the user's conversations. No screen reads it, so it holds no fields.
 */
public class ConversationParent {
}

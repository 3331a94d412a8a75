/*
 * Extends PeopleFollow with a read flag that starts false and changes only through setRead.
 */
package com.solsatix.android.models;

public class Notifications extends PeopleFollow{
    private boolean isRead = false;

    public Notifications(int id, String name, String img){
        super(id, name, img);
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}

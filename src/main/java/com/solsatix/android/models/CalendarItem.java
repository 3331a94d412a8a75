package com.solsatix.android.models;

/**
 * One day cell of the program calendar: its day number and the selected, today and tomorrow flags.
 */
public class CalendarItem {

    private boolean selected;
    private int day;
    private boolean today = false;
    private boolean tomorrow = false;

    public CalendarItem(boolean selected, int day) {
        this.selected = selected;
        this.day = day;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getDay() {
        return day;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(boolean tomorrow) {
        this.tomorrow = tomorrow;
    }
}

package com.elterel.manager.bean;

/**
 * A calendar day (year, month 1-12, day of month) for the daily-report calendar.
 */
public class CustomDate {
    public final int year;
    public final int month;
    public final int day;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}

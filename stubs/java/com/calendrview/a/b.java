/*
 * Stand-in for the com.calendrview calendar library's day bean (served nowhere; the app calls it
 * under its obfuscated short name), written from MultiChooseActivity: a() gives {year, month, day},
 * month counted from 1.
 */
package com.calendrview.a;

public class b {

    private final int year;
    private final int month;
    private final int day;

    public b(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int[] a() {
        return new int[]{year, month, day};
    }
}

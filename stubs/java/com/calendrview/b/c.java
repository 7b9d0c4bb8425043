/*
 * Stand-in for the com.calendrview calendar library's month-change listener (served nowhere; the app
 * calls it under its obfuscated short name), written from MultiChooseActivity: told the newly shown
 * month as {year, month, 1}, month counted from 1.
 */
package com.calendrview.b;

public interface c {
    void a(int[] date);
}

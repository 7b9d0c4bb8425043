/*
 * Stand-in for the com.calendrview calendar library's multi-choice listener (served nowhere; the app
 * calls it under its obfuscated short name), written from MultiChooseActivity: told the day tapped
 * and whether it is now chosen (false: the tap un-chose it).
 */
package com.calendrview.b;

import android.view.View;

public interface b {
    void a(View view, com.calendrview.a.b day, boolean isChoose);
}

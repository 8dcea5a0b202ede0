/*
 * Prepares the exit screen's view when the start menu opens, so the exit dialog shows it at once.
 * The view is inflated once for the activity that calls init and reused by every exit dialog.
 */
package com.garrilio.vastu.compass.exitScreen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.garrilio.vastu.compass.R;

public class MyExitView {

    private static View exit_view;
    private static Activity mActivity;

    public static void init(Activity activity) {
        mActivity = activity;
        exit_view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit, null);
    }

    public static View getView(Activity activity) {
        if (exit_view == null || mActivity != activity) {
            init(activity);
        }
        return exit_view;
    }
}

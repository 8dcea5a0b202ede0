/*
 * Asks for and checks fine location, coarse location and camera access through one Activity held
 * in a static field. The constructor must run before any static method, because every call hands
 * that field to the platform, and until then it is null. HasPermission and
 * checkRequestPermissionRationale test the three permissions one by one. RequestPermissions asks
 * for all three at once with request code 1. openSettingDialog offers a way to the app's own
 * system settings page.
 */
package com.garrilio.vastu.compass;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionClass {

    private static final int REQUEST_CODE_PERMISSION = 1;
    /**
     * Set by the constructor. A later constructor call replaces it for every static method, and it
     * is also the context for the dialog and the settings intent.
     */
    public static Activity activity;

    /**
     * These are the same three permissions that the two checks below test individually, so editing
     * this array alone does not change those checks.
     */
    public static String required_permissions[] =
            {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA
            };

    public static String[] permissions() {
        return required_permissions;
    }

    public PermissionClass(Activity activity) {
        PermissionClass.activity = activity;
    }

    /**
     * Any exception is printed and swallowed, so a null activity leaves the caller with no signal.
     * The grant result arrives in the activity's onRequestPermissionsResult with request code 1.
     */
    public static void RequestPermissions() {
        try {
            ActivityCompat.requestPermissions(activity, permissions(), REQUEST_CODE_PERMISSION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when all three are granted. A single missing permission makes the whole result
     * false.
     */
    public static boolean HasPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True if a rationale would be shown for any one of the three. The platform also returns false
     * for a permission that was never asked for, so false alone does not mean all are granted.
     */
    public static boolean checkRequestPermissionRationale() {
        return (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA));
    }

    /**
     * Builds a fresh untitled dialog from the permissions layout on every call. Both buttons
     * dismiss it, and only the yes button leaves the app.
     */
    public static void openSettingDialog() {

        final Dialog conform_dialog = new Dialog(activity, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_permissions);

        Button btn_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The package URI makes the settings screen open on this app's own details
                    // page rather than a general list.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                conform_dialog.dismiss();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });
        conform_dialog.show();
    }
}

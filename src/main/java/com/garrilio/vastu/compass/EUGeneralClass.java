/*
 * Checks whether the device has a usable network connection and keeps the last answer in the
 * static is_online flag. The constructor stores a context in a static field shared by all
 * instances. Also holds the app-wide share, rate, exit and ad consent helpers.
 */
package com.garrilio.vastu.compass;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.vastu.compass.exitScreen.MyExitView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Static helpers for the whole app; an instance is only needed to run the constructor, and the
 * class keeps no per-instance state.
 */
public class EUGeneralClass {
    /**
     * Written by isOnline on every call, so it holds the answer of the latest check, stays at its
     * default false until the first check, and is not refreshed between checks.
     */
    public static boolean is_online;

    private static Context mContext;

    public EUGeneralClass(Context context) {
        mContext = context;
    }

    /**
     * Looks up the active network through ConnectivityManager and returns the outcome as well as
     * storing it in is_online; with no active network (null NetworkInfo) the result is false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // The network must be present, connected or connecting, available and connected, so a
        // connection that is still only connecting gives false.
        if (ni != null && ni.isConnectedOrConnecting() && (cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())) {
            is_online = true;
            return true;
        } else {
            is_online = false;
            return false;
        }
    }

    /**
     * Shares a plain-text message whose subject is the app name and whose text is rate_url
     * followed by the package name, the same link RateApp opens.
     */
    public static void ShareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, EUGeneralHelper.rate_url + activity.getPackageName());
        activity.startActivity(share);
    }

    /**
     * Opens the rating link with ACTION_VIEW; if no installed app handles it, the
     * ActivityNotFoundException is caught and printed, so the tap has no visible effect.
     */
    public static void RateApp(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(EUGeneralHelper.rate_url + activity.getPackageName())));
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The dialog is built on activity, while exit_activity is the one closed by the continue
     * button; the two may be the same activity.
     */
    public static void ExitDialog(Activity activity, final Activity exit_activity) {
        final Dialog exit_dialog = new Dialog(activity, R.style.TransparentBackground);
        View exit_view = MyExitView.getView(activity);
        // MyExitView hands out the same View to every dialog, so it can still be attached to an
        // earlier dialog's window, and a view with a parent cannot be set as content; detaching it
        // first avoids that error on the second and later back presses.
        if (exit_view.getParent() != null) {
            ((ViewGroup) exit_view.getParent()).removeView(exit_view);
        }
        exit_dialog.setContentView(exit_view);
        exit_view.findViewById(R.id.dialog_exit_rel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit_dialog.dismiss();
            }
        });
        exit_view.findViewById(R.id.dialog_exit_rel_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before finishAffinity keeps the dialog window from outliving the
                // activity being finished; finishAffinity also closes the activities below it in
                // the task that share its affinity.
                exit_dialog.dismiss();
                exit_activity.finishAffinity();
            }
        });
        exit_dialog.show();
    }

    // Asks UMP for the user's consent state, as the splash screen does, and shows the form when
    // consent is required.
    public static void DoConsentProcess(Context context, final Activity activity) {
        final ConsentInformation consent_information = UserMessagingPlatform.getConsentInformation(context);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consent_information.requestConsentInfoUpdate(activity, params, () -> {
            int consent_status = consent_information.getConsentStatus();
            // Any status other than NOT_REQUIRED, including UNKNOWN, marks the user as EEA.
            FastSave.getInstance().saveBoolean(EUGeneralHelper.EEA_USER_KEY, consent_status != ConsentInformation.ConsentStatus.NOT_REQUIRED);
            // OBTAINED sets the consent flag at once; REQUIRED loads and shows the form and sets
            // it only if the status is OBTAINED after the form closes; load, show and update
            // errors are ignored and leave the flag as it was.
            if (consent_status == ConsentInformation.ConsentStatus.OBTAINED) {
                FastSave.getInstance().saveBoolean(EUGeneralHelper.ADS_CONSENT_SET_KEY, true);
            } else if (consent_status == ConsentInformation.ConsentStatus.REQUIRED) {
                UserMessagingPlatform.loadConsentForm(context, consentForm -> consentForm.show(activity, formError -> {
                    if (consent_information.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                        FastSave.getInstance().saveBoolean(EUGeneralHelper.ADS_CONSENT_SET_KEY, true);
                    }
                }), formError -> { });
            }
        }, formError -> { });
    }
}

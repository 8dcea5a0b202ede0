/*
 * Starts the app process. It logs an app-open analytics event, initializes FastSave, records
 * whether the installer is one of six known store packages, and creates the billing manager. The
 * order in onCreate matters: FastSave.init must run before any FastSave.getInstance call,
 * including those in IsGooglePlayUser and IsAdPurchased. getInstance returns null until onCreate
 * has stored the instance.
 */
package com.garrilio.vastu.compass;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.vastu.compass.appads.GlobalBillingManager;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseInitializeApp extends MultiDexApplication {

    private static FireBaseInitializeApp fire_base_app;
    /**
     * These cache the last value read, but each getter reads FastSave again, so the caches are
     * never used as the source.
     */
    private static boolean is_google_user, is_ad_purchased;

    private static String
            google_play_store_package = "com.android.vending",
            samsung_store_package = "com.sec.android.app.samsungapps",
            amazon_store_package = "com.amazon.venezia",
            xiomi_store_package = "com.xiaomi.market",
            oppo_store_package = "com.oppo.market",
            vivo_store_package = "com.vivo.appstore";

    FirebaseAnalytics mFirebaseAnalytics;

    GlobalBillingManager billingManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Stores the instance first, so getInstance works for anything called later in onCreate.
        fire_base_app = this;

        // Access firebase instance
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "OpenApp");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "App Open");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);

        // Fast Save Library initialization
        FastSave.init(getApplicationContext());

        // store locally whether the app was installed from a known app store
        try {
            boolean is_google_play_store_user = isInstalledViaGooglePlay(getApplicationContext());
            // The flag is saved here so IsGooglePlayUser can read it later without asking the
            // package manager again.
            FastSave.getInstance().saveBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, is_google_play_store_user);
        } catch (Exception exception) {
            exception.printStackTrace();
            // If detection fails, the app saves true and treats the install as coming from a known
            // store.
            FastSave.getInstance().saveBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, true);
        }

        billingManager = GlobalBillingManager.getInstance(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex right after the base context attaches, before other app classes load
        // from secondary dex files.
        MultiDex.install(this);
    }


    /**
     * @return app instance
     */
    public static synchronized FireBaseInitializeApp getInstance() {
        return fire_base_app;
    }

    public static boolean isInstalledViaGooglePlay(Context context) {
        // The name says Google Play, but this delegates to isInstalledVia, which accepts any of
        // the six listed store packages.
        return isInstalledVia(context);
    }

    public static boolean isInstalledVia(Context context) {
        String installer = getInstallerPackageName(context);
        // A null installer, such as a sideloaded install, counts as unknown. An empty string from
        // the catch below also matches no store, so it gives false too.
        if (installer == null) return false;

        return installer.equalsIgnoreCase(google_play_store_package)
                || installer.equalsIgnoreCase(samsung_store_package)
                || installer.equalsIgnoreCase(amazon_store_package)
                || installer.equalsIgnoreCase(xiomi_store_package)
                || installer.equalsIgnoreCase(oppo_store_package)
                || installer.equalsIgnoreCase(vivo_store_package);
    }

    /**
     * get installer app's package name for this installed application
     *
     * @param context context
     * @return Installer app's package name
     */
    private static String getInstallerPackageName(Context context) {
        try {
            String packageName = context.getPackageName();
            // A reference to the package manager so we can obtain information about this package
            PackageManager pm = context.getPackageManager();
            // Check to see if we're on SDK Level 30 or later
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Get the InstallSourceInfo object and if that object isn't null return the package name it contains,
                // as it is the initiating package name.
                InstallSourceInfo source = pm.getInstallSourceInfo(packageName);
                // If the install source lookup returns null on API 30 and later, the code falls
                // through to the older lookup.
                if (source != null) {
                    return source.getInstallingPackageName();
                }
            }
            // Otherwise use the deprecated method for getting installer package name
            return pm.getInstallerPackageName(packageName);
        } catch (PackageManager.NameNotFoundException ignored) {
            // An empty string means this package was not found, which keeps it separate from the
            // null that the platform returns for an unknown installer.
            return "";
        }
    }

    public static boolean IsGooglePlayUser() {
        // The default is false, so the result is false if onCreate never saved the flag.
        is_google_user = FastSave.getInstance().getBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, false);
        Log.e("InitializeApp", "Is Google User :- " + is_google_user);
        return is_google_user;
    }

    public static boolean IsAdPurchased() {
        // The default is false, so ads count as not purchased until some code saves REMOVE_ADS_KEY
        // as true.
        is_ad_purchased = FastSave.getInstance().getBoolean(EUGeneralHelper.REMOVE_ADS_KEY, false);
        Log.e("InitializeApp", "Ads Purchased :- " + is_ad_purchased);
        return is_ad_purchased;
    }

}

/*
 * Shows a remote privacy policy page in a WebView, with a loading dialog on top until the page
 * finishes. Entering clears EUGeneralHelper.is_show_open_ad and leaving sets it again. Links
 * inside the page load in the same WebView.
 */
package com.garrilio.vastu.compass.activities;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.R;

public class PrivacyPolicyActivity extends AppCompatActivity
{
    protected WebView privacy_web_view;
    String dialog_message = "Fetching Privacy & Policy";
    /**
     * Belongs to this instance; each ShowLoadingDialog call replaces it with a new dialog, and
     * onDestroy dismisses it.
     */
    private Dialog loading_dialog;
    private TextView loading_dialog_message;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which SetView calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SetView();
    }

    private void SetView()
    {
        setContentView(R.layout.activity_privacy_policy);
        EUGeneralHelper.is_show_open_ad = false;
        ShowLoadingDialog(dialog_message);

        privacy_web_view = findViewById(R.id.privacy_web_view);
        privacy_web_view.setWebViewClient(new MyWebViewClient());
        // Passing true also clears disk-cached files, so each open fetches the page again.
        privacy_web_view.clearCache(true);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        privacy_web_view.getSettings().setUseWideViewPort(true);
        privacy_web_view.getSettings().setLoadWithOverviewMode(true);
        privacy_web_view.getSettings().setSupportZoom(true);
        privacy_web_view.getSettings().setBuiltInZoomControls(true);
        privacy_web_view.loadUrl("https://policy.example/privacy-policy");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BackProcess();
            }
        });
    }

    private class MyWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Loads every link in this WebView and returns true, so the navigation is not handed
            // to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // onPageFinished can fire before the page is fully loaded; the dialog is dismissed
            // only once progress reaches 100.
            if(privacy_web_view.getProgress() == 100)
            {
                DismissLoadingDialog();
            }
        }
    }

    private void ShowLoadingDialog(String dialog_msg)
    {
        loading_dialog = new Dialog(PrivacyPolicyActivity.this,R.style.TransparentBackground);
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.dialog_loading);
        loading_dialog_message = loading_dialog.findViewById(R.id.dialog_loading_txt_message);
        loading_dialog_message.setText(dialog_msg);

        loading_dialog.show();
    }

    private void DismissLoadingDialog()
    {
        // The check makes repeated finish callbacks harmless after the first dismissal.
        if (loading_dialog != null && loading_dialog.isShowing())
        {
            loading_dialog.dismiss();
        }
    }

    private void BackProcess() { BackScreen(); }

    private void BackScreen()
    {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onDestroy()
    {
        DismissLoadingDialog();
        super.onDestroy();
    }
}

/*
 * Runs one job on a new plain thread and then posts the finishing step to the activity's UI
 * thread. Each execute call starts its own thread.
 */
package com.garrilio.vastu.compass;

import android.app.Activity;

public abstract class AppBgTask {
    private Activity mActivity;

    public AppBgTask(Activity activity) {
        this.mActivity = activity;
        // Runs inside the constructor, before any subclass field initializers, so subclass fields
        // are still at their defaults here.
        onPreExecute();
    }

    public void execute() {
        startBackground();
    }

    private void startBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                doInBackground();

                // If doInBackground throws, this line is never reached, so onPostExecute does not
                // run.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute();
                    }
                });
            }
        }).start();
    }

    public abstract void onPreExecute();

    public abstract void doInBackground();

    public abstract void onPostExecute();

}

package com.ixderia;

import android.app.Activity;
import android.os.Bundle;

import mobi.valtavio.NotchScreenProxy;

/**
 * The game's main Activity: lays the window into the display cutout before any content view and
 * hands itself to the SDK calls that need an Activity.
 */
public class SoulSdk extends Activity {
    public static Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets fullscreen and short-edges cutout mode and registers an accelerometer listener,
        // which the proxy's onDestroy below unregisters.
        NotchScreenProxy.getNotchScreenProxy().initAll(this, null);
        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        NotchScreenProxy.getNotchScreenProxy().onDestroy();
        super.onDestroy();
    }
}

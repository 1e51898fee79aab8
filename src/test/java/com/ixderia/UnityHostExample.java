/*
 * Prints, under a label, each callback the SDK gives for a login and then for each ad id in the
 * adIds property. Before that it prints what the notch proxy read for the launched Activity.
 */
package com.ixderia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobi.valtavio.NotchScreenProxy;

/**
 * Does Unity's part: launches the game's Activity, then calls the SDK as Unity's C# would and
 * prints what comes back. Run it with: mvn -q test -Dtest=UnityHostExample -DadIds=reward_a,,reward_b
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        Robolectric.buildActivity(SoulSdk.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NotchScreenProxy notch = NotchScreenProxy.getNotchScreenProxy();
        System.out.println("notch: " + notch.isNotch() + ", safe insets left " + notch.getSafeLeft()
                + " top " + notch.getSafeTop() + " right " + notch.getSafeRight() + " bottom " + notch.getSafeBottom());

        SoulSdkUnity sdk = new SoulSdkUnity();
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals, yet the loop must change the label it prints.
        String[] current = {"login"};
        SdkBackInterface cb = new SdkBackInterface() {
            public void loginCallBackSucess() { print("loginCallBackSucess"); }
            public void loginCallBackFail() { print("loginCallBackFail"); }
            public void adCallBackSucess() { print("adCallBackSucess"); }
            public void adCallBackFail() { print("adCallBackFail"); }

            private void print(String call) {
                System.out.println(current[0] + ": " + call);
            }
        };
        sdk.Login(cb);
        // The -1 limit keeps empty ids: "reward_a,,reward_b" gives three ads with an empty middle
        // one, and an unset property gives a single empty id.
        for (String adId : System.getProperty("adIds", "").split(",", -1)) {
            current[0] = "ad '" + adId + "'";
            sdk.showAds(adId, cb);
            // Idles before the next label is set, so posted results print under the ad that caused
            // them.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

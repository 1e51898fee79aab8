/*
 * Launches the game's Activity and calls the Unity-facing SDK under Robolectric, then checks what
 * reaches a callback. launch() gives each test a fresh Activity with an accelerometer present. Ad
 * results posted to the main looper only arrive once the looper is idled, so tests idle before
 * checking them.
 */
package com.ixderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoulSdkTest {
    private ActivityController<SoulSdk> controller;
    private SensorManager sensors;

    /** Records each callback it gets, by name. */
    private static class Recorder implements SdkBackInterface {
        final List<String> calls = new ArrayList<>();

        public void loginCallBackSucess() { calls.add("loginCallBackSucess"); }
        public void loginCallBackFail() { calls.add("loginCallBackFail"); }
        public void adCallBackSucess() { calls.add("adCallBackSucess"); }
        public void adCallBackFail() { calls.add("adCallBackFail"); }
    }

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(SoulSdk.class);
        sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        // Added before setup() so that onCreate finds an accelerometer to listen to; the listener
        // counts below depend on it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller.setup();
        // Runs whatever creation posted to the main looper before any test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startLaysTheGameFullscreenIntoTheCutoutUntilDestroyed() {
        assertSame(controller.get(), SoulSdk.mActivity);
        WindowManager.LayoutParams lp = controller.get().getWindow().getAttributes();
        // Masks the flags so only the fullscreen bit is compared, whatever other flags the window
        // has.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
        assertEquals(1, shadowOf(sensors).getListeners().size());

        controller.destroy();
        // Destroying the Activity must unregister that listener, leaving none.
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void loginSucceedsAlone() {
        Recorder cb = new Recorder();
        new SoulSdkUnity().Login(cb);
        assertEquals(List.of("loginCallBackSucess"), cb.calls);
    }

    @Test
    public void rewardedAdSucceedsOnceTheLooperIdlesAndAnEmptyIdFails() {
        SoulSdkUnity sdk = new SoulSdkUnity();
        Recorder cb = new Recorder();
        sdk.showAds("reward_a", cb);
        // Nothing arrives before the idle, because the success is posted to the main looper.
        assertEquals(List.of(), cb.calls);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("adCallBackSucess"), cb.calls);

        Recorder failed = new Recorder();
        // No idle follows, so this failure must arrive at once.
        sdk.showAds("", failed);
        assertEquals(List.of("adCallBackFail"), failed.calls);
    }

    @Test
    public void laterCallbackReplacesEarlierAndNoneDropsResults() {
        SoulSdkUnity sdk = new SoulSdkUnity();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        sdk.Login(first);
        sdk.Login(second);
        // Feeds a reward with a null bundle straight to the SDK's ad listener; only the callback
        // from the latest Login should get it.
        sdk.mAdListener.onReward(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loginCallBackSucess"), first.calls);
        assertEquals(List.of("loginCallBackSucess", "adCallBackSucess"), second.calls);

        // This proxy has no callback set, and the test passes only if all four calls return
        // without throwing.
        AndroidToUnityProxy silent = new AndroidToUnityProxy();
        silent.loginCallBackSucess();
        silent.loginCallBackFail();
        silent.adCallBackSucess();
        silent.adCallBackFail();
    }
}

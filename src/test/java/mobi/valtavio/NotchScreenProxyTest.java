/*
 * Checks that NotchHelper reads safe insets from a view's root insets. Also checks that the notch
 * proxy reads them once after layout and again after a large turn of the device, until onDestroy.
 * Each test builds its own Activity and completion counter. The listener bumps the counter each
 * time the proxy finishes a read. Sensor events and posted reads only take effect once the main
 * looper is idled.
 */
package mobi.valtavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.InsetsState;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class NotchScreenProxyTest {
    private final NotchScreenProxy proxy = NotchScreenProxy.getNotchScreenProxy();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int completed = 0;
    private final NotchScreenProxy.InitListener listener = () -> completed++;

    /**
     * Builds a cutout whose safe insets are the four arguments, with one bounding rectangle along
     * the top edge, 10 pixels wide and as deep as the top inset.
     */
    private static DisplayCutout cutout(int left, int top, int right, int bottom) {
        return new DisplayCutout(Insets.of(left, top, right, bottom), null, new Rect(0, 0, 10, top), null, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notchHelperReadsTheCutoutOfTheRootInsets() {
        View notched = new View(activity) {
            @Override
            public WindowInsets getRootWindowInsets() {
                return new WindowInsets.Builder().setDisplayCutout(cutout(11, 22, 33, 44)).build();
            }
        };
        assertTrue(NotchHelper.hasNotch(notched));
        assertEquals(11, NotchHelper.getSafeInsetLeft(notched));
        assertEquals(22, NotchHelper.getSafeInsetTop(notched));
        assertEquals(33, NotchHelper.getSafeInsetRight(notched));
        assertEquals(44, NotchHelper.getSafeInsetBottom(notched));

        // This view is never attached to a window, so it has no root insets, and NotchHelper
        // reports no notch and 0.
        View detached = new View(activity);
        assertFalse(NotchHelper.hasNotch(detached));
        assertEquals(0, NotchHelper.getSafeInsetTop(detached));
    }

    @Test
    public void initAndUseNotchReadsAfterLayoutUnlessDestroyedFirst() {
        proxy.initAndUseNotch(activity, listener);
        // The read waits for the looper, so nothing has completed yet.
        assertEquals(0, completed);
        idle();
        assertEquals(1, completed);
        assertFalse(proxy.isNotch()); // a Robolectric window has no cutout

        proxy.initAndUseNotch(activity, listener);
        // Destroying before the posted read runs stops it, so the count stays at 1 after idling.
        proxy.onDestroy();
        idle();
        assertEquals(1, completed);
    }

    @Test
    public void initAllReadsAgainAfterATurnOfMoreThan90Degrees() {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Registered before initAll so the proxy has an accelerometer to listen to.
        shadowOf(sensors).addSensor(accelerometer);
        proxy.initAll(activity, listener);
        idle();
        assertEquals(1, completed);

        // The window now reports a cutout, as the system would after a turn.
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        InsetsState state = new InsetsState(root.getInsetsController().getState(), true);
        state.setDisplayCutout(cutout(5, 6, 7, 8));
        // Pushes into the window a state whose cutout has safe insets 5, 6, 7 and 8.
        root.getInsetsController().onStateChanged(state);
        idle();

        turn(sensors, accelerometer, -6.93f, 6.93f); // to 45 degrees: too small a turn
        assertEquals(1, completed);
        // The proxy still holds its first read, so it reports no notch although the window now has
        // one.
        assertFalse(proxy.isNotch());

        turn(sensors, accelerometer, 9.8f, 0f); // to 270 degrees
        assertEquals(2, completed);
        assertTrue(proxy.isNotch());
        assertEquals(5, proxy.getSafeLeft());
        assertEquals(6, proxy.getSafeTop());
        assertEquals(7, proxy.getSafeRight());
        assertEquals(8, proxy.getSafeBottom());

        proxy.onDestroy();
        // After onDestroy a further turn starts no read, so the count stays at 2.
        turn(sensors, accelerometer, 0f, 9.8f);
        assertEquals(2, completed);
    }

    /**
     * Sends one accelerometer reading with the given x and y and a z of 0, then idles so that any
     * read it triggers completes.
     */
    private static void turn(SensorManager sensors, Sensor accelerometer, float x, float y) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, y, 0f}).build());
        idle();
    }
}

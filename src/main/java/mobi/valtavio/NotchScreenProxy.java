/*
 * Makes an activity's window fullscreen and, on Android P and later, lets it draw into the display
 * cutout, then reads the cutout's safe insets once the decor view has been laid out. One shared
 * instance keeps the results in volatile fields, so any thread can read them through the getters.
 * The three init methods build on each other: the first only changes window settings, the second
 * also measures insets and notifies a listener, and the third also re-measures after large
 * rotations. onDestroy stops the rotation listener and releases the stored activity and listener.
 */
package mobi.valtavio;

import android.app.Activity;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class NotchScreenProxy {

    /**
     * Created eagerly, so every caller of getNotchScreenProxy shares the same flags and insets.
     */
    private static final NotchScreenProxy SELF = new NotchScreenProxy();

    private volatile boolean isNotch = false;
    private volatile int safeLeft = 0, safeRight = 0, safeTop = 0, safeBottom = 0;

    private OrientationEventListener mOrientationListener = null;

    private InitListener initListener = null;

    private Activity activity = null;

    public static NotchScreenProxy getNotchScreenProxy() {
        return SELF;
    }

    public void initUseNotch(Activity activity){
        setUseNotch(activity);
    }

    public void initAndUseNotch(Activity activity,InitListener listener){
        setUseNotch(activity);
        initNotchParam(activity,listener);
    }

    public void initAll(Activity activity, InitListener listener) {
        setUseNotch(activity);
        initNotchParam(activity,listener);
        initOrientationListener(activity);
    }


    /**
     * Calls requestWindowFeature, which Android accepts only before setContentView, so the init
     * methods must run before the content is set.
     */
    private void setUseNotch(Activity activity){
        //设置全屏
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // The field is set by reflection: if the system lacks it, only the fullscreen flags
                // apply.
                Field cutoutModeField = lp.getClass().getField("layoutInDisplayCutoutMode");
                cutoutModeField.setAccessible(true);
                // Short-edges mode lets the window's content extend into the cutout area along the
                // short edges of the screen.
                cutoutModeField.setInt(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                activity.getWindow().setAttributes(lp);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the activity and listener so rotation re-measuring can reuse them; every call posts a
     * new measurement and fires the listener again.
     */
    private void initNotchParam(Activity activity,InitListener initListener){
        this.activity = activity;
        this.initListener = initListener;
        View decorView = activity.getWindow().getDecorView();
        //获取炫论/ 圆角等异形屏顶部适配参数， 因为要必须要在主界面展示后才能获取到，所以这里演示在decorView post了一个runnable来获取
        decorView.post(new Runnable() {
            @Override
            public void run() {
                isNotch = NotchHelper.hasNotch(decorView);
                safeLeft = NotchHelper.getSafeInsetLeft(decorView);
                safeRight = NotchHelper.getSafeInsetRight(decorView);
                safeTop = NotchHelper.getSafeInsetTop(decorView);
                safeBottom = NotchHelper.getSafeInsetBottom(decorView);
                // The field is read when the runnable runs, so a listener cleared by onDestroy
                // before then is not called.
                if (NotchScreenProxy.this.initListener != null){
                    NotchScreenProxy.this.initListener.initComplete();
                }
            }
        });
    }


    private void initOrientationListener(Activity activity) {
        //初始化OrientationEventListener
        mOrientationListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {

            // Starts at 0, so the first reading above 90 degrees triggers a re-measure. For
            // example, 95 triggers it, a later 170 does not (difference 75), and 270 does
            // (difference 175).
            int lastOrientation = 0;

            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) return;
                Log.i("++++++++++", "orientation:" + orientation + "  lastOrientation:" + lastOrientation);
                if (Math.abs(orientation - lastOrientation) > 90) {
                    lastOrientation = orientation;
                    //获取炫论/ 异形屏顶部适配参数
                    initNotchParam(NotchScreenProxy.this.activity,NotchScreenProxy.this.initListener);
                }
            }
        };
        // Enables the listener only when the device can report orientation; otherwise it stays
        // off.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }


    /**
     * 获取是否是异形屏
     */
    public boolean isNotch() {
        return isNotch;
    }

    public int getSafeLeft() {
        return safeLeft;
    }

    public int getSafeRight() {
        return safeRight;
    }

    public int getSafeTop() {
        return safeTop;
    }

    public int getSafeBottom() {
        return safeBottom;
    }

    /**
     * The stored insets and notch flag keep their last values after this call.
     */
    public void onDestroy() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        activity = null;
        initListener = null;
    }


    public interface InitListener{
        void initComplete();
    }
}

package mobi.valtavio;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Reads the display cutout of a view's window (Android P and later). With no cutout, before P, or
 * while the view has no root insets, it reports no notch and 0 for each inset.
 */
public class NotchHelper {

    /**
     * Null before Android P and while the view has no root insets, which is the case for a view
     * never attached to a window.
     */
    private static DisplayCutout getCutout(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotch(View view) {
        return getCutout(view) != null;
    }

    /**
     * Each getter reads the cutout afresh, so after a rotation two calls can give different
     * values; with no cutout each gives 0.
     */
    public static int getSafeInsetLeft(View view) {
        DisplayCutout cutout = getCutout(view);
        return cutout == null ? 0 : cutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(View view) {
        DisplayCutout cutout = getCutout(view);
        return cutout == null ? 0 : cutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(View view) {
        DisplayCutout cutout = getCutout(view);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    public static int getSafeInsetBottom(View view) {
        DisplayCutout cutout = getCutout(view);
        return cutout == null ? 0 : cutout.getSafeInsetBottom();
    }
}

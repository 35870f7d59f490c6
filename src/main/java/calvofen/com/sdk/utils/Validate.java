/*
 * Static guards: one throws on a null argument, one throws on a call from a thread other than the
 * main looper's, and one checks camera permission.
 */
package calvofen.com.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

public class Validate {

    /**
     * Throws IllegalArgumentException when the value is null.
     */
    public static void notNull(Object value, String name) {
        if (value == null)
            throw new IllegalArgumentException(name + " must not be null");
    }

    /**
     * Throws IllegalStateException when called off the main looper.
     */
    public static void runningOnUiThread() {
        // Looper.myLooper() returns null on a thread with no looper, which also fails the
        // comparison and throws.
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("This method must be called on the UI thread");
    }

    public static boolean hasCameraPermissions(Context context) {
        // Returns true only when the check reports PERMISSION_GRANTED; any other result gives
        // false.
        return context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}

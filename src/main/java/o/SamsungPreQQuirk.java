/*
 * Returns true only when the build brand is Samsung, ignoring case, and the API level is below Q.
 */
package o;

import android.os.Build;

public class SamsungPreQQuirk implements DeviceQuirk {

    public static boolean isSamsungPreQ() {
        return "Samsung".equalsIgnoreCase(android.os.Build.BRAND)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}

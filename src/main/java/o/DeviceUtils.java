/*
 * Static helpers that report device facts (model, OS version, camera and fingerprint hardware,
 * screen width and orientation), convert sizes using display density, show and hide the soft
 * keyboard, mark a window secure, and cache the default locale and its normalised language code.
 * The locale state sits in three static fields that the getters fill on first use and that
 * clearLanguageCache resets together, so callers must clear it after a locale change to see the
 * new value. Size conversions use display metrics read once through the application at class load,
 * so later display changes do not reach them.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/**
 * Static initialisation reads MainApplication.instance, which must be set before this class is
 * first used. Display metrics and density are captured once, at class load.
 */
public final class DeviceUtils {
    /**
     * Set to Locale.getDefault() on first use by any locale getter; null means it has not been
     * read yet or was just cleared.
     */
    private static Locale locale;
    private static String languageCache;
    private static String normalizedLanguageCache;
    /**
     * Static initialisers run in declaration order: contextSource must be assigned before
     * displayMetrics, and displayMetrics before density, or class loading would dereference null.
     */
    private static MainApplication contextSource = MainApplication.instance;
    private static DisplayMetrics displayMetrics = contextSource.getApplicationContext().getResources().getDisplayMetrics();
    private static float density = displayMetrics.density;

    public static float dpToPx(float valueInDp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is valueInDp times the captured
        // density; at density 2.0, 16 dp gives 32 px.
        return TypedValue.applyDimension(1, valueInDp, displayMetrics);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MANUFACTURER);
        sb.append(" ");
        sb.append(Build.MODEL);
        return sb.toString();
    }

    public static boolean hasCamera(Context context) {
        PackageManager pm = context.getPackageManager();
        // Both checks must pass: CameraManager must report at least one camera id, and the package
        // manager must advertise the camera feature.
        if (getCameraCount(context) > 0) {
            return pm.hasSystemFeature("android.hardware.camera");
        }
        return false;
    }

    private static int getCameraCount(Context context) {
        try {
            return ((CameraManager) context.getSystemService("camera")).getCameraIdList().length;
        } catch (CameraAccessException e) {
            return 0;
        }
    }

    public static void showKeyboard(Context context, View v) {
        if (!(context == null || v == null)) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
            // When the view is not yet the input method's active target, a request made now may be
            // ignored, so the request is repeated once after a delay.
            if (imm.isActive(v)) {
                imm.showSoftInput(v, 2);
            } else {
                showKeyboardDelayed(context, v);
            }
        }
    }

    public static void showKeyboardDelayed(Context context, View v) {
        if (context != null && v != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
            // The lambda runs 500 ms later on the view's message queue and makes a single attempt
            // without checking isActive again; it passes the same flag 2 that showKeyboard uses.
            v.postDelayed(() -> imm.showSoftInput(v, 2), 500);
        }
    }

    public static void hideKeyboard(Context context, View v) {
        if (context != null && v != null) {
            ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity, false);
    }

    public static void hideKeyboard(Activity activity, boolean clearFocus) {
        // Does nothing when no view in the activity has focus, because the window token comes from
        // the focused view.
        if (activity != null && activity.getCurrentFocus() != null) {
            View view = activity.getCurrentFocus();
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            // hideKeyboard(Activity) passes false here, so only an explicit call with true clears
            // focus.
            if (clearFocus) {
                view.clearFocus();
            }
        }
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static String getOsVersionName() {
        // API levels 21 to 28 map to fixed version strings; any other level, for example 29 or 20,
        // falls back to the release string the device reports.
        switch (Build.VERSION.SDK_INT) {
            case 21:
                return "5.0";
            case 22:
                return "5.1";
            case 23:
                return "6.0";
            case 24:
                return "7.0";
            case 25:
                return "7.1";
            case 26:
                return "8.0";
            case 27:
                return "8.1";
            case 28:
                return "9.0";
            default:
                return Build.VERSION.RELEASE;
        }
    }

    public static boolean hasFingerprintHardware(Context context) throws SecurityException {
        // Below API 23 the method returns false without a lookup; it also returns false when the
        // service lookup yields null.
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintManager fingerprintMgr = (FingerprintManager) context.getSystemService("fingerprint");
            if (fingerprintMgr != null) {
                return fingerprintMgr.isHardwareDetected();
            }
        }
        return false;
    }

    // Maps the legacy language codes "in", "iw" and "ji" to "id", "he" and "yi".
    private static String normalizeLanguage(String in) {
        // Lower-cases with the default locale before matching, so "IW" is also mapped to "he".
        String localeString = in.toLowerCase().intern();
        int i = -1;
        // The first switch narrows by hash code and then confirms with equals, setting an index
        // that the second switch turns into the replacement; any other code, such as "en", comes
        // back lower-cased but otherwise unchanged.
        switch (localeString.hashCode()) {
            case 3365:
                if (localeString.equals("in")) {
                    i = 0;
                    break;
                }
                break;
            case 3374:
                if (localeString.equals("iw")) {
                    i = 1;
                    break;
                }
                break;
            case 3391:
                if (localeString.equals("ji")) {
                    i = 2;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                return "id";
            case 1:
                return "he";
            case 2:
                return "yi";
            default:
                return localeString;
        }
    }

    public static Locale getLocale() {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * This method shares languageCache with getLanguage, so both return the same normalised code;
     * the extra field only records that the copy has been made.
     */
    public static String getNormalizedLanguage() {
        if (normalizedLanguageCache == null) {
            if (languageCache == null) {
                if (locale == null) {
                    locale = Locale.getDefault();
                }
                languageCache = normalizeLanguage(locale.getLanguage());
            }
            normalizedLanguageCache = languageCache;
        }
        return normalizedLanguageCache;
    }

    public static String getLanguage() {
        if (languageCache == null) {
            if (locale == null) {
                locale = Locale.getDefault();
            }
            languageCache = normalizeLanguage(locale.getLanguage());
        }
        return languageCache;
    }

    /**
     * All three fields must be cleared together so the next getter re-reads Locale.getDefault()
     * and recomputes the code; clearing only some would leave the language out of step with the
     * locale.
     */
    public static void clearLanguageCache() {
        languageCache = null;
        locale = null;
        normalizedLanguageCache = null;
    }

    /**
     * Returns the raw Locale language without passing it through normalizeLanguage, unlike
     * getLanguage.
     */
    public static String getLocaleLanguage() {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.getLanguage();
    }

    public static float densityScale(float size) {
        // Uses the density captured at class load; for example, 10 at density 3.0 gives 30.
        return size * density;
    }

    public static int getScreenWidth(Activity activity) {
        // Reads fresh metrics from the activity's default display on each call, instead of using
        // the metrics cached at class load.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static Boolean isLandscape() {
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, read from the application's
        // resources rather than from any activity.
        return Boolean.valueOf(2 == contextSource.getResources().getConfiguration().orientation);
    }

    public static void setSecureFlag(Activity activity) {
        if (activity != null) {
            // 8192 is WindowManager.LayoutParams.FLAG_SECURE; passing the same value as the mask
            // leaves the window's other flags unchanged.
            activity.getWindow().setFlags(8192, 8192);
        }
    }

    public static String getPlatformName() {
        return "android";
    }
}

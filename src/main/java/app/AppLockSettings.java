/*
 * Reads the reset code stored under "resetAppCode" in the "appLockPreferences" preferences and
 * wraps it in an AppLockCode, returning null when the entry is missing or empty.
 */
package app;


import o.AppServices;
import android.content.SharedPreferences;

public final class AppLockSettings {

    private AppLockSettings() {
    }

    public static AppLockCode resetAppCode() {
        SharedPreferences prefs = AppServices.getPreferences("appLockPreferences");
        String resetAppCode = prefs.getString("resetAppCode","");
        if(!resetAppCode.isEmpty()){
            return new AppLockCode(resetAppCode);
        } else {
            return null;
        }
    }

    /**
     * Holds the one AppLockSettings instance, which is created when Holder is first loaded.
     */
    public static final class Holder {
        private static final AppLockSettings INSTANCE = new AppLockSettings();

        public static AppLockSettings get() {
            return INSTANCE;
        }
    }
}

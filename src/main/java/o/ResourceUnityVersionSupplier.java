/*
 * Supplies the Unity version from a string resource, caching it in static fields shared by every
 * instance and guarded by the class lock, so the first successful lookup fixes the value
 * process-wide.
 */
package o;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

public class ResourceUnityVersionSupplier implements UnityVersionSupplier {
    private static boolean loaded = false;
    private static String unityVersion = null;
    private final Context context;

    private static String read(Context context) {
        String version;
        synchronized (ResourceUnityVersionSupplier.class) {
            if (!loaded) {
                int resourceId = CommonUtils.getResourcesIdentifier(context,
                        "com.google.firebase.crashlytics.unity_version",
                        "string");
                // While the identifier is 0, loaded stays false, so each later call repeats the
                // lookup and null is returned.
                if (resourceId != 0) {
                    unityVersion = context.getResources().getString(resourceId);
                    loaded = true;
                    CrashlyticsLogger.getLogger();
                }
            }
            version = unityVersion;
        }
        return version;
    }

    public ResourceUnityVersionSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final String getUnityVersion() {
        return read(this.context);
    }
}

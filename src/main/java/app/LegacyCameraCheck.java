/*
 * Camera quirk check: isLegacy reports whether the reported hardware level equals the legacy
 * value, treating a missing level as not legacy.
 */
package app;

import android.hardware.camera2.CameraCharacteristics;

public class LegacyCameraCheck implements androidx.camera.core.impl.Quirk {
    public static boolean isLegacy(androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat characteristics) {
        Integer deviceLevel = (Integer) characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // 2 is INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
        return deviceLevel != null && deviceLevel == 2;
    }
}

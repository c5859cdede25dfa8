package core

import com.prirero.android.models.AppManifest
import o.MainApplication

/** The application-wide facts NativeCallFunction hands to scripts ("app_manifest"). */
class AppContainer private constructor() {

    /** The application manifest (platform, version, bundle id, device, locale ...), read now. */
    fun manifest(): Map<String, Any> = AppManifest(MainApplication.instance).manifestMap

    companion object {
        @JvmStatic
        val instance = AppContainer()
    }
}

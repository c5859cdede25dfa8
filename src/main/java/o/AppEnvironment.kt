package o

import android.content.Context
import android.os.Build
import com.prirero.givdemo15.R
import common.BuildInfo

/**
 * The app's environment: the brand it runs as, its deep-link scheme, the device id and user agent it
 * sends to the servers, and the bootstrap navs of the open event by id. Java reads
 * AppEnvironment.INSTANCE; the callers also reach it as shared / instance() / current() /
 * Provider.current().
 */
object AppEnvironment {

    private const val PREFS = "app_environment"
    private const val KEY_BRANDING = "branding"

    @JvmStatic val shared: AppEnvironment get() = this
    @JvmStatic fun instance(): AppEnvironment = this
    @JvmStatic fun current(): AppEnvironment = this

    object Provider {
        @JvmStatic fun current(): AppEnvironment = AppEnvironment
    }

    private val context: Context get() = MainApplication.context

    /** The brand key: the one a rebranding stored, else the build's own. */
    fun branding(): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_BRANDING, null)
            ?: context.getString(R.string.app_branding)

    /** Stores a new brand key (rebranding); an empty value goes back to the build's own. */
    fun setBranding(branding: String?) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().apply {
            if (branding.isNullOrEmpty()) remove(KEY_BRANDING) else putString(KEY_BRANDING, branding)
        }.apply()
    }

    /** The brand the accounts are stored under. */
    fun hostName(): String = branding()

    /** The app's own deep-link scheme (next to "prirero"). */
    fun scheme(): String = context.getString(R.string.app_scheme)

    fun deviceId(): String = DeviceIdProvider.deviceId()

    fun userAgent(): String =
        "${context.packageName}/${BuildInfo.instance.fullVersion()} (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"

    /** This build has no root detection: the bootstrap requests report the device as not rooted. */
    @JvmStatic fun isJailbroken(): Boolean = false

    @Volatile
    private var navs: Map<String, Map<String, Any>> = emptyMap()

    /** The bootstrap navs of the event just opened, by nav id. */
    fun updateNavs(navs: Map<String, Map<String, Any>>) {
        this.navs = LinkedHashMap(navs)
    }

    fun getNavDocs(): Map<String, Map<String, Any>> = navs

    fun navCache(): Map<String, Map<String, Any>> = navs
}

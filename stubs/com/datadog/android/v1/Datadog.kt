// Stand-in for the Datadog SDK 1.x entry points and core state (Datadog, Credentials, DatadogSite, the core's
// application id, first-party hosts and clock, the SDK's developer log) that o/RumInitializer uses under the app's
// names in package o; the served 3.x has another API (and more sites). Nothing is sent: the SDK's state is kept here.
package o

import android.content.Context
import android.util.Log
import com.datadog.android.plugin.Feature
import com.datadog.android.privacy.TrackingConsent
import java.util.concurrent.atomic.AtomicBoolean

/** The Datadog sites of SDK 1.x, each with its intake host. */
enum class DatadogSite(val intakeEndpoint: String) {
    US1("https://browser-intake-datadoghq.com"),
    US3("https://browser-intake-us3-datadoghq.com"),
    US5("https://browser-intake-us5-datadoghq.com"),
    US1_FED("https://browser-intake-ddog-gov.com"),
    EU1("https://browser-intake-datadoghq.eu"),
}

/** What identifies the app to Datadog. */
data class DatadogCredentials(val clientToken: String, val envName: String, val variant: String, val rumApplicationId: String?)

object Datadog {
    @Volatile
    var trackingConsent: TrackingConsent = TrackingConsent.PENDING
        private set

    /** Starts the SDK once: the core with [credentials], the features [configuration] has settings for. */
    fun initialize(context: Context, credentials: DatadogCredentials, configuration: RumConfiguration, trackingConsent: TrackingConsent) {
        if (!CoreState.start(context.applicationContext, credentials, configuration)) {
            InternalLoggers.devLogger().log("The Datadog library has already been initialized.")
            return
        }
        this.trackingConsent = trackingConsent
        RumFeatureState.initialize(configuration)
    }

    fun setTrackingConsent(trackingConsent: TrackingConsent) {
        this.trackingConsent = trackingConsent
    }
}

/** The started core: the application, its credentials and settings. */
object CoreState {
    private val started = AtomicBoolean(false)
    private var credentials: DatadogCredentials? = null
    private var configuration: RumConfiguration? = null
    var context: Context? = null
        private set

    fun start(context: Context, credentials: DatadogCredentials, configuration: RumConfiguration): Boolean {
        if (!started.compareAndSet(false, true)) return false
        this.context = context
        this.credentials = credentials
        this.configuration = configuration
        return true
    }

    fun rumApplicationId(): String? = credentials?.rumApplicationId

    /** Tells the app's own hosts (the configuration's first-party hosts and their subdomains) from others. */
    fun hostDetector(): (String) -> Boolean {
        val hosts = configuration?.coreConfig?.firstPartyHosts.orEmpty()
        return { host -> hosts.any { host == it || host.endsWith(".$it") } }
    }

    fun timeProvider(): () -> Long = System::currentTimeMillis

    fun isRumEnabled(): Boolean = configuration?.features?.containsKey(Feature.RUM) == true
}

/** The SDK's log for the app's developers. */
object InternalLoggers {
    class DevLogger {
        fun log(message: String) {
            Log.w("Datadog", message)
        }
    }

    private val devLogger = DevLogger()

    fun devLogger(): DevLogger = devLogger
}

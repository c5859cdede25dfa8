/*
 * Sets up Datadog RUM tracking in initialize and maps a yes/no flag to the SDK's tracking consent
 * in setConsent. initialize fills one RumConfiguration.Builder step by step: registered actions,
 * the logs, trace, view and RUM endpoints, and core flags. It then copies the builder's fields
 * into a RumConfiguration, starts the SDK with PENDING consent, and builds and registers a session
 * monitor. The monitor step reads the RUM feature flag and application id only after
 * Datadog.initialize, so that call must stay ahead of it.
 */
package o

import o.MainApplication as ContextHolder

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.datadog.android.plugin.Feature
import com.datadog.android.privacy.TrackingConsent

class RumInitializer : FeatureSetup {

    override fun initialize() {
        val rumConfigurations = RumConfiguration.Builder()

        rumConfigurations.registerAction(
            Feature.RUM,
            "trackInteractions",
            TrackInteractionsAction(
                rumConfigurations,
                RumConfiguration.ViewTracker.create(emptyArray(), DefaultUiUtil())
            )
        )

        // The site is fixed to US1, so each when below takes its US1 branch. Changing this one
        // value moves the logs, trace, view and RUM endpoints together; with US3, for example, RUM
        // goes to rum.browser-intake-us3-datadoghq.com.
        val site = DatadogSite.US1

        // The logs config is rebuilt rather than copied, so only its endpoint changes; the plugins
        // and event mapper are carried over from the builder's current config.
        val logsConfig = rumConfigurations.clientConfig
        rumConfigurations.clientConfig = RumConfiguration.FeatureConfig.Logs(
            site.intakeEndpoint,
            logsConfig.plugins,
            logsConfig.eventMapper
        )

        // This when has no else branch and is used as a value, so the compiler requires every
        // DatadogSite value to be listed here and at the RUM endpoint below.
        rumConfigurations.traceEndpoint = rumConfigurations.traceEndpoint.copy(
            endpointUrl = when (site) {
                DatadogSite.US1 -> "https://trace.browser-intake-datadoghq.com"
                DatadogSite.US3 -> "https://trace.browser-intake-us3-datadoghq.com"
                DatadogSite.US5 -> "https://trace.browser-intake-us5-datadoghq.com"
                DatadogSite.US1_FED -> "https://trace.browser-intake-ddog-gov.com"
                DatadogSite.EU1 -> "https:/public-trace-http-intake.logs.datadoghq.eu"
            }
        )
        rumConfigurations.viewConfig = rumConfigurations.viewConfig.copy(
            endpointUrl = site.intakeEndpoint
        )

        rumConfigurations.rumEndpoint = rumConfigurations.rumEndpoint.copy(endpointUrl = when (site) {
            DatadogSite.US1 -> "https://rum.browser-intake-datadoghq.com"
            DatadogSite.US3 -> "https://rum.browser-intake-us3-datadoghq.com"
            DatadogSite.US5 -> "https://rum.browser-intake-us5-datadoghq.com"
            DatadogSite.US1_FED -> "https://rum.browser-intake-ddog-gov.com"
            DatadogSite.EU1 -> "https://rum-http-intake.logs.datadoghq.eu"
        })

        // Each copy starts from the current coreConfig. The firstPartyHosts copy below therefore
        // keeps needsClearTextHttp = false.
        rumConfigurations.coreConfig = rumConfigurations.coreConfig.copy(needsClearTextHttp = false)

        // The single wildcard entry is passed through sanitizeHosts before it is stored as the
        // first-party host list.
        rumConfigurations.coreConfig = rumConfigurations.coreConfig.copy(
            firstPartyHosts = RumConfiguration.ViewTracker.sanitizeHosts(listOf("*"))
        )

        // The long-task action is registered with a threshold of 500. No unit is stated in this
        // code.
        rumConfigurations.registerAction(
            Feature.RUM,
            "trackLongTasks",
            TrackLongTasksAction(rumConfigurations, longTaskThreshold = 500)
        )

        val viewTrackingStrategy = ViewTrackingStrategy()

        rumConfigurations.registerAction(
            Feature.RUM,
            actionName = "useViewTrackingStrategy",
            action = ViewTrackingStrategyAction(rumConfigurations, viewTrackingStrategy)
        )

        // The config takes the builder's fields as they stand at this point. Any registerAction or
        // endpoint change must therefore happen above this line.
        val config = RumConfiguration(
            coreConfig = rumConfigurations.coreConfig,
            clientConfig = rumConfigurations.clientConfig,
            traceEndpoint = rumConfigurations.traceEndpoint,
            viewConfig = rumConfigurations.viewConfig,
            rumEndpoint = rumConfigurations.rumEndpoint,
            features = rumConfigurations.features,
            extra = rumConfigurations.extra
        )

        val credential = DatadogCredentials(
            clientToken = "YOUR_CLIENT_TOKEN",
            envName = "givdemo15",
            variant = "",
            rumApplicationId = "YOUR_RUM_APPLICATION_ID"

        )
        // ContextHolder.get() is cast to Context, so a result of any other type throws
        // ClassCastException. Tracking starts as PENDING until setConsent is called.
        Datadog.initialize(
            ContextHolder.get() as Context,
            credential,
            config,
            TrackingConsent.PENDING
        )


        // A fresh ConfigBuilder is created here and only its sampleRate and listener are read, so
        // the monitor gets that builder's default values.
        val config2 = SessionMonitor.ConfigBuilder()
        val applicationId = CoreState.rumApplicationId()

        // Without an initialized RUM feature or an application id only a no-op monitor is registered
        val monitor: SessionMonitor = if (!RumFeatureState.initialized.get()) {
            InternalLoggers.devLogger().log(
                "You're trying to create a RumMonitor instance, but the RUM feature was disabled in your Configuration. No RUM data will be sent."
            )
            NoOpSessionMonitor()
        } else if (applicationId.isNullOrBlank()) {
            InternalLoggers.devLogger().log(
                "You're trying to create a RumMonitor instance, but the RUM feature was disabled in your Configuration. No RUM data will be sent."
            )
            NoOpSessionMonitor()
        } else {
            val sampleRate = config2.sampleRate
            val writer = RumFeatureState.persistenceStrategy.getWriter()
            // The handler is bound to the main looper, so anything the monitor posts through it
            // runs on the main thread.
            val handler = Handler(Looper.getMainLooper())
            val hostDetector = CoreState.hostDetector()
            val cpuVitalMonitor = RumFeatureState.cpuVitalMonitor()
            val memoryVitalMonitor = RumFeatureState.memoryVitalMonitor()
            val frameRateVitalMonitor = RumFeatureState.frameRateVitalMonitor()
            val backgroundEventTracking = RumFeatureState.backgroundEventTracking()
            val timeProvider = CoreState.timeProvider()
            val listener = config2.listener
            DefaultSessionMonitor(
                applicationId,
                sampleRate,
                backgroundEventTracking,
                writer,
                handler,
                hostDetector,
                cpuVitalMonitor,
                memoryVitalMonitor,
                frameRateVitalMonitor,
                timeProvider,
                listener
            )
        }

        GlobalRum.registerIfAbsent(monitor)
    }

    /**
     * true maps to GRANTED and false to NOT_GRANTED. This method never sets consent back to
     * PENDING.
     */
    override fun setConsent(consent: Boolean) {
        if (consent)
            Datadog.setTrackingConsent(trackingConsent = TrackingConsent.GRANTED)
        else
            Datadog.setTrackingConsent(trackingConsent = TrackingConsent.NOT_GRANTED)

    }
}

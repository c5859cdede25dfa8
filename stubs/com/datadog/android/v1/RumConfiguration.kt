// Stand-in for the Datadog SDK 1.x configuration names (Configuration and its Builder, the feature configs, the
// interaction, long-task and view-tracking settings) that o/RumInitializer uses under the app's names in package o;
// the served 3.x has another API. The builder keeps each feature's settings; the configuration is their snapshot.
package o

import com.datadog.android.plugin.Feature

/** What the SDK is started with: core settings, the logs, trace, view and RUM endpoints and each feature's settings. */
class RumConfiguration(
    val coreConfig: CoreConfig,
    val clientConfig: FeatureConfig.Logs,
    val traceEndpoint: Endpoint,
    val viewConfig: Endpoint,
    val rumEndpoint: Endpoint,
    val features: Map<Feature, Map<String, Any?>>,
    val extra: Map<String, Any?>,
) {
    data class CoreConfig(val needsClearTextHttp: Boolean = false, val firstPartyHosts: List<String> = emptyList())

    data class Endpoint(val endpointUrl: String)

    sealed class FeatureConfig {
        class Logs(val endpointUrl: String, val plugins: List<Any>, val eventMapper: Any?) : FeatureConfig()
    }

    class Builder {
        var coreConfig = CoreConfig()
        var clientConfig = FeatureConfig.Logs(DatadogSite.US1.intakeEndpoint, emptyList(), null)
        var traceEndpoint = Endpoint(DatadogSite.US1.intakeEndpoint)
        var viewConfig = Endpoint(DatadogSite.US1.intakeEndpoint)
        var rumEndpoint = Endpoint(DatadogSite.US1.intakeEndpoint)
        val features: MutableMap<Feature, MutableMap<String, Any?>> =
            Feature.values().associateWithTo(LinkedHashMap()) { LinkedHashMap<String, Any?>() }
        val extra: MutableMap<String, Any?> = LinkedHashMap()

        /** Runs [action] and keeps its result as the [feature]'s setting [actionName]. */
        fun registerAction(feature: Feature, actionName: String, action: () -> Any?) {
            val settings = features[feature]
            if (settings == null) {
                InternalLoggers.devLogger().log("Unable to $actionName: the ${feature.name} feature is disabled.")
                return
            }
            settings[actionName] = action()
        }
    }

    /** How user interactions with views are told apart (the attribute providers and the UI helper). */
    class ViewTracker private constructor(val attributesProviders: List<Any>, val uiUtil: DefaultUiUtil) {
        companion object {
            fun create(attributesProviders: Array<Any>, uiUtil: DefaultUiUtil) = ViewTracker(attributesProviders.toList(), uiUtil)

            private val HOST = Regex("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][A-Za-z0-9-]*[A-Za-z0-9])$")

            /** The valid host names of [hosts], lower-cased; the others are dropped with a warning. */
            fun sanitizeHosts(hosts: List<String>): List<String> = hosts.mapNotNull { host ->
                if (HOST.matches(host)) host.lowercase() else {
                    InternalLoggers.devLogger().log("You have a first party host \"$host\" which is not valid; it is ignored.")
                    null
                }
            }
        }
    }
}

/** The UI helper the interaction tracker finds view names with. */
class DefaultUiUtil

/** Interactions are tracked with [tracker]. */
class TrackInteractionsAction(private val builder: RumConfiguration.Builder, private val tracker: RumConfiguration.ViewTracker) : () -> Any? {
    override fun invoke(): Any? = tracker
}

/** Main-thread tasks longer than [longTaskThreshold] ms are reported. */
class TrackLongTasksAction(private val builder: RumConfiguration.Builder, private val longTaskThreshold: Long) : () -> Any? {
    override fun invoke(): Any? = longTaskThreshold
}

/** How screens become RUM views: each started activity is one view. */
class ViewTrackingStrategy

class ViewTrackingStrategyAction(private val builder: RumConfiguration.Builder, private val strategy: ViewTrackingStrategy) : () -> Any? {
    override fun invoke(): Any? = strategy
}

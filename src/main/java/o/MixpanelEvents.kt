package o

import org.json.JSONObject

// The event and property types o.MixpanelAnalyticsService tells apart that no other file declares (the other types
// it names are the app's events: LoginEvent, NavigationEvent, OpenSourceInfoEvent, AgendaFilterEvent ...).

/** The build the app was made as; dev and testlio builds report to the dev analytics project. */
enum class BuildEnvironment(private val env: String) {
    DEFAULT("givdemo15");

    fun envName(): String = env
}

/** What every event sends beside its own properties: build environment, open event, person and brand. */
class EventProperties {
    fun env(): String = BuildEnvironment.DEFAULT.envName()
    fun eid(): String? = AppServices.currentEvent()?.eid
    fun pid(): String? = AppServices.currentEvent()?.pid
    fun branding(): String = AppEnvironment.branding()
}

/** The base of events (legal requirement) that carry one payload object. */
typealias EventDefinition = AnalyticsEvent

/** What a legal requirement event carries: where the request came from. */
class SourcePayload {
    var source: String? = null
    var isFromClass: Boolean = false
}

typealias LegalRequirementProperty = SourcePayload

/** A navigation event that sends only the common navigation properties. */
open class SimpleNavEvent : AnalyticsEvent("nav_evt")

/** A login event of the earlier login screens (LoginProperty payload). */
open class LegacyActivationEvent : AnalyticsEvent("login_evt")

/** An event whose properties are given as JSON ([write]). */
open class PropertiesEvent(name: String, val write: JSONObject) : AnalyticsEvent(name)

/** What a filters event carries: agenda kind and whether the filters were applied or changed. */
class FilterProperty(val isOldAgenda: Boolean, val filtersAppliedOrChanged: Boolean)

/** What a picture-in-picture event carries: its state, how long, and extra properties. */
class PictureInPictureProperty(@JvmField val payload: State, @JvmField val extras: Map<String, Any?>? = null) : TimingParams() {
    class State(val state: String)
}

/** An opened URL. */
class UrlProperty(val url: String)

open class UrlEvent(name: String, url: String) : AnalyticsEvent(name) {
    init {
        addProperty(UrlProperty(url))
    }
}

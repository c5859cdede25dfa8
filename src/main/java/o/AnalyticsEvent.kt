package o

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A usage event for the analytics services: its name and what it carries, the payload (the
 * event's property, e.g. a NavProperty) and the params (read by the timing of timed events).
 */
open class AnalyticsEvent @JvmOverloads constructor(name: String = "") {

    @get:JsonProperty("name")
    open var eventName: String = name

    @get:JsonIgnore
    var payload: Any? = null

    @get:JsonIgnore
    var params: Any? = null

    /** What the event sends beside its own properties (build environment, open event, person, brand). */
    fun commonProperties(): EventProperties = EventProperties()

    /** Makes [property] the event's payload and params. */
    fun addProperty(property: Any) {
        payload = property
        params = property
    }

    /** Sets [type] as the event's property and hands the event to the tracker. */
    open fun track(type: EventType) {
        addProperty(type)
        AnalyticsTracker.instance().register(this)
    }
}

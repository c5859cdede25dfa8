/*
 * Builds a "nav_evt" analytics event from one of three navigation sources. Each constructor copies
 * the source's navDoc and hash code and sends the event at once, so constructing the object is
 * what tracks it. Equality and hash code follow the source's hash code only.
 */
package o

import com.prirero.android.fragments.NavFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.properties.NavProperty

open class NavigationEvent : AnalyticsEvent {
    var navDoc: NavDoc? = null
    private var hash: Int

    constructor(fragment: NavFragment<*, *>) : super("nav_evt") {
        navDoc = fragment.navDoc
        hash = fragment.hashCode()
        sendEvent()
    }

    constructor(frg: NavFrg<*>) : super("nav_evt") {
        navDoc = frg.navDoc
        hash = frg.hashCode()
        sendEvent()
    }

    constructor(custom: CustomNavSource) : super("nav_evt") {
        // Unlike the other constructors, a null navDoc here throws instead of being logged.
        navDoc = custom.navDoc!!
        hash = custom.hashCode()
        sendEvent()
    }

    private fun sendEvent() {
        val property = NavProperty()
        navDoc?.apply {
            property.documentId = id
            property.connectionMode = NavProperty.ConnectionModeType.of(common.NetworkUtils.isOnline())

            val params = navDoc?.analyticParams
            params?.let { map ->
                map["document_id"]?.apply {
                    property.analyticDocumentId = this as String
                }

                map["document_type"]?.apply {
                    property.analyticDocumentType = this as String
                }

                // A missing key and a stored null both give false; a non-Boolean value makes the
                // cast throw.
                property.doNotTrack = map.getOrDefault("do_not_track", false) as Boolean? ?: false
            } ?: Logger.warn("AnalyticParams for NavEvent are NULL")

        } ?: Logger.warn("navDocument is NULL")

        // Runs even when navDoc or its params are null, sending only the fields set so far.
        super.track(property)
    }

    override fun hashCode() = hash

    public final override fun track(type: EventType) {
        super.track(type)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationEvent) return false
        return hash == other.hash
    }
}

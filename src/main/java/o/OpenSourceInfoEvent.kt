/*
 * A navigation event named nav_evt whose only property targets open_source_info.
 */
package o

import com.prirero.android.utils.analytics.properties.NavProperty

class OpenSourceInfoEvent : NavAnalyticsEvent("nav_evt") {

    init {
        val property = NavProperty()
        property.navTarget = "open_source_info"
        super.addProperty(property)
    }
}

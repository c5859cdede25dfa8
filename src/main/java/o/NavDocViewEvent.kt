/*
 * Builds a "view" analytics event from a NavDoc. It also supplies a cursor handler that groups
 * stored event rows by their time value.
 */
package o

import android.database.Cursor
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

class NavDocViewEvent private constructor(@JsonProperty("name") name: String,
                                          @JsonProperty("document_id") docId: String,
                                          @JsonProperty("document_type") docType: String?,
                                          @JsonProperty("fp_type") fpType: String?,
                                          doNotTrack: Boolean)
    : PrireRoAnalyticsEvent(name, docId, docType, doNotTrack = doNotTrack) {

    /**
     * The nav type fills both document_type and fp_type. A null id becomes an empty string.
     */
    constructor(navDoc: NavDoc) : this("view", navDoc.id.orEmpty(), navDoc.getNavtype(), navDoc.getNavtype(), doNotTrackOf(navDoc))

    companion object {
        private fun doNotTrackOf(navDoc: NavDoc): Boolean {
            val dnt = navDoc.analyticParams?.get("do_not_track")
            // Only a real Boolean stored under do_not_track counts. A missing key or a value of
            // any other type, such as the string "true", gives false.
            return (dnt as? Boolean) ?: false
        }
    }

    class NavDocCursorReader(private val map: MutableMap<Long, MutableSet<EventDatabase.Entry>>) :
        EventDatabase.CursorHandler {

        /**
         * Column 0 is the time and columns 1 and 2 form the Entry. Rows that share a time go into
         * one set, and the method returns null because its result lands in the map.
         */
        override fun handle(input: Any?): Any? {
            val cursor = input as Cursor
            while (cursor.moveToNext()) {
                val time = cursor.getLong(0)
                map.getOrPut(time) { HashSet() }.add(EventDatabase.Entry(cursor.getString(1), cursor.getString(2)))
            }
            return null
        }
    }
}

package o

import o.ErrorReporter as ErrorLogger

import android.view.Gravity

/**
 * Event props that are being used by several trackers. Therefore we abstract them
 * from the trackers and read them from the current session when this object is created.
 */
open class EventProperty : EventPropertyContract {
    final override lateinit var platform: String
        private set
    final override lateinit var eid: String
    final override lateinit var pid: String

    final override lateinit var path: String

    /**
     * A helper-class which holds a gravity and x/y offsets.
     */
    class Placement(var gravity: Int = Gravity.CENTER, var offsetX: Float = 0f, var offsetY: Float = 0f)

    constructor() {
        /**
         * Any failure is only logged. lateinit fields not yet assigned then throw when read.
         */
        try {
            this.platform = "android"
            // With no event, eid and pid stay empty strings.
            this.eid = if (AppState.currentSession().event != null) AppState.currentSession().event!!.eid else ""
            var pid = ""
            if (AppState.currentSession().event != null) {
                // A non-empty mixPanelPID takes precedence over the event pid.
                val miPID: String = if (AppState.currentSession().event!!.mixPanelPID.isNotEmpty()) {
                    AppState.currentSession().event!!.mixPanelPID
                } else {
                    AppState.currentSession().event!!.pid
                }
                pid = miPID
            }
            this.pid = pid
            this.path = PathStore.instance.current().location()
        } catch (e: Exception) {
            ErrorLogger.log("EventProperty constructor: $e")
        }
    }
}

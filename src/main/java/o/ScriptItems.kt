@file:Suppress("ClassName")

package o

import android.content.Context
import com.prirero.android.models.AppScriptInfo

// The app-script items that the compiled-form composables o.ScriptInfoRenderer (an item with a picture and a title),
// o.ScriptChoiceSection (a row of choices) and o.BucketCounter (a shortcut) draw, with what they read of each, and
// the library halves those files are merged with.

/** An item that runs [scriptInfo] (when it has one) under [id]. */
data class ScriptItem(val id: String, val scriptInfo: AppScriptInfo?, val imageUrl: String?, val title: String?)

/** A group of choices; choosing one runs its script under the group's [id]. */
data class ScriptChoiceGroup(val id: String, val choices: List<ScriptChoice>)

/** One choice of a group: its picture and label, and whether it is the chosen one. */
data class ScriptChoice(val script: AppScriptInfo, val selected: Boolean, val label: String?, val imageUrl: String?)

/** A shortcut that runs [script] under [id]: its icon and title. */
data class ScriptShortcut(val id: String, val script: AppScriptInfo, val icon: String, val title: String)

/** Told when a section gets a context to draw in and when it loses it. */
interface SectionHost {
    interface Listener {
        fun onAttached(context: Context)
        fun onDetached(context: Context?)
    }
}

/** Where records of one type are written. */
interface onDialogClosed<T>

/** A part that is handed the writers of log events and of other events, and is told when it stops. */
interface findReferenceChild {
    fun read(logEvents: onDialogClosed<com.datadog.android.log.model.LogEvent>, events: onDialogClosed<Any>)
    fun IconCompatParcelizer()
}

/** Takes a stream of values and hands each listener the statistics of the values it has seen. */
interface ValueTracker {
    fun onValue(value: Double)
    fun addListener(listener: StatsListener)
}

fun interface StatsListener {
    fun onStats(stats: Stats)
}

/** How many values, their least, greatest and mean. */
data class Stats(val count: Int, val min: Double, val max: Double, val average: Double) {
    companion object {
        /** No value yet: any first value is both the least and the greatest. */
        @JvmStatic fun empty() = Stats(0, Double.MAX_VALUE, -Double.MAX_VALUE, 0.0)
    }
}

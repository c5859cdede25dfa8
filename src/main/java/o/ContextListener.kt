/*
 * Declares attach and detach callbacks that each receive a possibly null Context.
 */
package o

import android.content.Context

interface ContextListener {

    fun onContextAttached(context: Context?)

    fun onContextDetached(context: Context?)
}

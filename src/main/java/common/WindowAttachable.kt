package common

import android.content.Context
import android.view.Window

/**
 * Contract for attaching to and detaching from a Window, given a Context.
 */
interface WindowAttachable {
    fun attachTo(window: Window, context: Context)
    fun detachFrom(window: Window, context: Context)
}

/*
 * Supports click handling on Android views by reading the system tap timeout once, testing key
 * events against three key codes and walking a view's ancestors for a delayed-press request.
 * shouldDelayPressCheck reads the current View from the composition and returns a lambda, so the
 * ancestor walk runs when the lambda is called, not during composition.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.input.key.KeyEvent as KeyEventFields
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent

object ClickableUtils {
    private val TAP_TIMEOUT = ViewConfiguration.getTapTimeout().toLong()

    @JvmStatic
    fun tapTimeout(): Long {
        return TAP_TIMEOUT
    }

    /**
     * Whether the event has the click event type and comes from the center, enter or numpad enter key.
     */
    @JvmStatic
    fun isClickKey(event: KeyEvent): Boolean {
        // The key code is taken from the upper 32 bits of the Compose keyCode before it is
        // compared.
        return KeyEventFields(event).type == KeyEventType.KeyUp && (KeyEventFields(event).key.keyCode shr 32).toInt().let { i -> i == 23 || i == 66 || i == 160 }
    }

    /**
     * Whether any ancestor view group asks to delay the pressed state of its children.
     */
    @JvmStatic
    fun shouldDelayPress(view: View): Boolean {
        var parent: ViewParent? = view.parent
        // The walk stops at the first parent that is not a ViewGroup and returns false if no
        // ancestor asked.
        while (parent != null && parent is ViewGroup) {
            if (parent.shouldDelayChildPressedState()) {
                return true
            }
            parent = parent.parent
        }
        return false
    }

    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun shouldDelayPressCheck(scope: Composer) :() -> Boolean {
        scope.startReplaceableGroup(-1990508712)
        val invalidateLayoutParams = scope.consume(LocalView)
        val check = { shouldDelayPress(invalidateLayoutParams) }

        scope.endReplaceableGroup()
        return check
    }
}

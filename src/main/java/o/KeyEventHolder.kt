/*
 * Wraps a KeyEvent inline; toString labels it as nativeKeyEvent.
 */
package o

import android.view.KeyEvent
import kotlin.jvm.JvmInline

@JvmInline
value class KeyEventHolder(val event: KeyEvent) {

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$event)"
    }
}

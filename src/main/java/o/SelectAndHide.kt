/*
 * Handles a chosen string by collapsing the menu flag first, then passing the string to the
 * callback.
 */
package o

import androidx.compose.runtime.MutableState as BooleanSource

internal class SelectAndHide(
    private val callback: (String) -> Unit,
    private val flag: BooleanSource<Boolean>
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // Null or non-String values throw here.
        invoke(value as String)
    }

    operator fun invoke(item: String) {
        createRenderView.setMenuExpanded(this.flag, false)
        callback.invoke(item)
    }
}

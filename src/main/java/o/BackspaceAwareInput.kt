package o

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText as BaseEditText

/**
 * An input view that wraps its [InputConnection] to be able to get a callback
 * for the backspace press.
 */
class BackspaceAwareInput(
    context: Context,
    private val listener: BackspaceListener?,
    attrs: AttributeSet? = null,
    defStyle: Int = androidx.appcompat.R.attr.editTextStyle
) : BaseEditText(context, attrs, defStyle) {

    /**
     * These constructors pass attrs and defStyle on but leave the listener null, so no backspace
     * callback fires.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, null, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : this(context, null, attrs, defStyle)

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Throws if the base class returns no connection.
        val connection: InputConnection = super.onCreateInputConnection(outAttrs)!!
        return BackspaceInputConnection(connection, listener)
    }

    /**
     * InputConnection that will forward the [backspace ][KeyEvent.KEYCODE_DEL] key press event
     * to the provided [listener].
     */
    private class BackspaceInputConnection(connection: InputConnection, private val listener: BackspaceListener?) : InputConnectionWrapper(connection, true) {
        override fun sendKeyEvent(event: KeyEvent?): Boolean {
            // Only key-down counts, so one press notifies once and the key-up is ignored.
            if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                listener?.onBackspace()
            }

            // The event is always forwarded, so the editor still handles the key.
            return super.sendKeyEvent(event)
        }
    }
}

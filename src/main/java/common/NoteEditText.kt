package common

import android.content.Context
import android.view.KeyEvent
import android.widget.EditText

/**
 * A note's text field. [onEvent] runs when delete is pressed with the cursor at the very start,
 * where the text meets the element above it.
 */
class NoteEditText(context: Context?, private val onEvent: () -> Unit) : EditText(context) {

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && selectionStart == 0 && selectionEnd == 0) onEvent()
        return super.onKeyDown(keyCode, event)
    }
}

package common

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.widget.doOnTextChanged

object TextWatcherHelper {

    /**
     * Watches [editText] and calls [onChanged] with its text once it has not changed for [delayMillis];
     * each change restarts the wait. Returns the watcher so it can be removed.
     */
    @JvmStatic
    fun debounce(editText: EditText, delayMillis: Long, onChanged: (String?) -> Unit): TextWatcher {
        val watcher = object : TextWatcher {
            private var pending: Runnable? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                pending?.let { editText.removeCallbacks(it) }
                val text = s?.toString()
                // A detached field (its view destroyed) gets no more calls.
                pending = Runnable { if (editText.isAttachedToWindow) onChanged(text) }.also { editText.postDelayed(it, delayMillis) }
            }
        }
        editText.addTextChangedListener(watcher)
        return watcher
    }
}

/** Calls [onChanged] with the field's text on every change; returns the watcher so it can be removed. */
fun EditText.onTextChanged(onChanged: (String) -> Unit): TextWatcher =
    doOnTextChanged { text, _, _, _ -> onChanged(text?.toString() ?: "") }

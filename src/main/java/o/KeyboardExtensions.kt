package o

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Closes the soft keyboard that the view's window shows. */
fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

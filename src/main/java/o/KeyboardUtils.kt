package o

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard (also imported as KeyboardHelper). */
object KeyboardUtils {

    /** Hides the keyboard from the activity's focused view, or from its window when nothing has focus. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        hideKeyboard(activity, activity.currentFocus ?: activity.window?.decorView)
    }

    /** Hides the keyboard; with [clearFocus] the focused field also gives up its focus. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?, clearFocus: Boolean) {
        val focused = activity?.currentFocus
        hideKeyboard(activity)
        if (clearFocus) focused?.clearFocus()
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?, view: View?) {
        if (activity != null) hideKeyboardFrom(activity, view)
    }

    @JvmStatic
    fun hideKeyboardFrom(context: Context?, view: View?) {
        val token = view?.windowToken ?: return
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        imm.hideSoftInputFromWindow(token, 0)
    }

    @JvmStatic
    fun hide(context: Context?, view: View?) = hideKeyboardFrom(context, view)

    /** Focuses the view and opens the keyboard for it. */
    @JvmStatic
    fun showKeyboard(context: Context?, view: View) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Moves the focus to the view (or the field inside it) and opens the keyboard for it. */
    @JvmStatic
    fun refresh(activity: Activity?, view: View) {
        view.requestFocus()
        showKeyboard(activity, view.findFocus() ?: view)
    }
}

/** Hides the keyboard shown for the view; nothing happens without an activity or view. */
fun Activity?.hideKeyboard(view: View?) = KeyboardUtils.hideKeyboard(this, view)

package o

import android.content.Context
import android.content.res.Resources
import android.widget.TextView
import androidx.core.content.ContextCompat

// Small helpers of the poll views.

/** This many dp in pixels. */
internal fun Int.toDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

internal fun Context.resolveColor(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

internal fun Context.resolveTintColor(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/** The text in the language of the open event (the text itself when it has no translation). */
internal fun String.localize(): String = Translations.translate(this)

/** Empties the text a view shows. */
internal fun clearState(view: TextView) {
    view.text = ""
}

package o

import android.view.View
import android.view.ViewGroup
import java.util.Locale

/** Moves this view into [parent] (out of the parent it had, if any); a view already there stays. */
fun View.attachTo(parent: ViewGroup) {
    val current = this.parent as? ViewGroup
    if (current === parent) return
    current?.removeView(this)
    parent.addView(this)
}

/** The initials a participant tile shows in place of a picture: "Ada Lovelace" -> "AL", "ada" -> "A". */
fun formatName(name: String?): String {
    val words = name.orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    if (words.isEmpty()) return ""
    val initials = if (words.size == 1) words[0].take(1) else words.first().take(1) + words.last().take(1)
    return initials.uppercase(Locale.getDefault())
}

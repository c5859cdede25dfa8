package o

import android.animation.Animator
import android.view.View
import kotlinx.coroutines.Job

/** A card row of a block list; its [Callbacks] hear the card being hidden and shown again. */
interface CardViewHolder {

    interface Callbacks {
        fun onHide()
        fun onShow()
    }
}

/**
 * What a card's hide/show action works on: the card's [view], the pending [job] started when it is
 * hidden, the [animator] that shows it again and [write], which puts its content into the view.
 */
class ActionHolder(
    val view: View,
    val job: Job,
    val animator: Animator,
    private val writer: () -> Unit
) {
    fun write() = writer()
}

package o

import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.AppScriptInfo

/**
 * A note's row of actions in a list of notes (o.DeleteNoteClickListener acts on it): the row's view, the script
 * that deletes the note (null when the list offers none) and who hears of an action done on it (4: deleted).
 */
interface NoteActionsPanel {
    val container: View
    val deleteScript: AppScriptInfo?
    val actionListener: ActionListener

    fun interface ActionListener {
        fun onAction(action: Int)
    }
}

/** Takes a deleted note's row out of its list. */
class NoteRemovedRunnable(private val panel: NoteActionsPanel) : Runnable {
    override fun run() {
        (panel.container.parent as? ViewGroup)?.removeView(panel.container)
    }
}

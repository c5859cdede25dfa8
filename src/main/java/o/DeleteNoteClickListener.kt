/*
 * Handles a click by running the panel's delete script, if there is one, then reporting action 4
 * and scheduling NoteRemovedRunnable after 500 ms.
 */
package o

import android.view.View
import java.io.IOException
import o.AppServices as AppScriptsProvider

class DeleteNoteClickListener(private val group: NoteActionsPanel) : View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            group.deleteScript?.let {
                AppScriptsProvider.executor().executeAppScript(it)
            }
        } catch (e: Throwable) {
            // Rethrowing here ends onClick, so a failed script reports no action and posts
            // nothing.
            throw IOException("Unable to delete note: js is failed.", e)
        }
        group.actionListener.onAction(4)
        group.container.postDelayed(NoteRemovedRunnable(group), 500L)
    }

}

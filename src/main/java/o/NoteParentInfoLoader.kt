/*
 * Runs an app script for parent info and updates the navigation screen: the first result registers
 * its parent actions, then the parent link is removed or shown based on hideSessionLink.
 */
package o


import o.AppServices as ServiceLocator
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo
import app.NoteController as NoteNavPresenter
import kotlinx.coroutines.flow.firstOrNull

internal class NoteParentInfoLoader(private val info: AppScriptInfo, private val adapter: NoteNavPresenter) {

  suspend fun load() {
    val executor = ServiceLocator.appScriptsExecutor()
    // Nothing happens when the script flow emits nothing or its first value is null.
    executor.executeAppScriptFlow<NoteParentInfo>(info).firstOrNull()?.apply {
      NoteNavPresenter.addParentActions(this)
      if ((adapter.doc as NoteNavDoc).hideSessionLink()) {
        (adapter.getUi() as NoteNavUi?)!!.removeNoteParent()
      } else {
        (adapter.getUi() as NoteNavUi?)!!.showNoteParent(
          this.title, this.actions
        )
      }
    }
  }
}

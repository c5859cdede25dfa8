package o


import o.AppServices as ServiceLocator
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.firstOrNull

internal class NoteParentInfoLoader(private val info: AppScriptInfo, private val adapter: NoteNavPresenter) {

  suspend fun load() {
    val executor = ServiceLocator.appScriptsExecutor()
    // Only the first result is used. If the script yields none, the parent info and UI stay
    // unchanged.
    executor.executeAppScriptFlow<NoteParentInfo>(info).firstOrNull()?.apply {
      NoteNavPresenter.setParentInfo(this)
      // The document must be a NoteNavDoc and ui() non-null, or this throws.
      if ((adapter.document as NoteNavDoc).hideSessionLink()) {
        (adapter.ui() as NoteNavUi?)!!.removeNoteParent()
      } else {
        (adapter.ui() as NoteNavUi?)!!.showNoteParent(
          this.title, this.actions
        )
      }
    }
  }
}

package o

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.NavDoc

/** A view model of a nav screen: its NavDoc is the "nav_doc" argument the screen was opened with. */
abstract class NavDocViewModel<ND : NavDoc>(savedStateHandle: SavedStateHandle) : ViewModel() {

    val navDoc: ND? = savedStateHandle.get<ND>("nav_doc")
}

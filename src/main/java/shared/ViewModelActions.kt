package shared

import app.NavRowsViewModel
import com.prirero.android.models.navdoc.EnumNavDoc

/** What the spotman menu asks of its view model: build the rows of its navdoc, and refresh (a forced sync). */
object ViewModelActions {
    @JvmStatic
    fun loadNavDoc(viewModel: NavRowsViewModel, navDoc: EnumNavDoc) = viewModel.updateRows(navDoc)

    @JvmStatic
    fun refresh(viewModel: NavRowsViewModel) = viewModel.updateSyncState(true)
}

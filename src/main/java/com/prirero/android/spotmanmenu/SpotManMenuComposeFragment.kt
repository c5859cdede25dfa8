package com.prirero.android.spotmanmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import app.NavRowsViewModel
import app.RowItem
import app.UiMessage
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ReloadTriggers

/**
 * The spotman menu (nav destination fragment_spotman_menu): the rows of its enum navdoc (profile row, items, section
 * headers, the sync row), without a toolbar, in a Compose screen (OnCreateViewContent). The rows come from the
 * activity's NavRowsViewModel, which builds them from the navdoc's rows and their data sources; a tap runs the row's
 * nav events; pulling down syncs the event again; the view model's messages show as snackbars. A reload trigger of any
 * row's data source rebuilds the rows.
 */
class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

    val viewModel: NavRowsViewModel by ViewModelLazy(
        NavRowsViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityViewModelFactoryProvider(this)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        hasToolbar = false
        val content = OnCreateViewContent(ThemeHelper.theme().styles().getNav(navDoc), this)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { content() }
        }
    }

    override fun getReloadTriggers(): ReloadTriggers {
        val reloadTriggers = super.getReloadTriggers()
        (navDoc.headers + navDoc.elements).forEach { row ->
            row.dataSource?.let { reloadTriggers.addAll(it.reloadTriggers) }
        }
        return reloadTriggers
    }

    override fun onReloadTriggered() {
        viewModel.updateRows(navDoc, true)
    }

    /** Shows one of the view model's messages (its text translated) as a snackbar. */
    suspend fun onItemSelected(scaffoldState: ScaffoldState, message: UiMessage) {
        ShowSnackbarAction(scaffoldState, this, message).run()
    }

    /** Leaves the menu. */
    fun finish() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    // The screen's parts in compiled form (the composer passed in), as the list builder and the menu body call them.

    fun toComposable(item: RowItem, isLast: Boolean, composer: Composer, changed: Int) =
        compose(composer) { MenuRow(this, item, isLast) }

    @Suppress("FunctionName")
    fun CenteredProgressIndicator(composer: Composer, changed: Int) = compose(composer) { MenuProgressIndicator() }

    @Suppress("FunctionName")
    fun SpotManList(spotMen: List<RowItem>, focusable: LazyListState, composer: Composer, changed: Int) =
        compose(composer) { MenuList(this, spotMen, focusable) }

    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

package com.prirero.android.spotmanmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.fragment.NavHostFragment
import app.RowViewInflater
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.utils.ReloadTriggers
import o.Translations

/**
 * The spot-man menu (nav destination fragment_spotman_menu): the enum nav's header rows and menu rows, without a
 * toolbar, in a Compose screen. The rows are the app's row views (app.RowViewInflater, as on the enum nav screen),
 * so a tap runs the row's own nav events; rows shown in the bottom bar are left out. A reload trigger of any row's
 * data source rebuilds the rows.
 */
class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

    private val rowBuilder = RowViewInflater()
    private val builds = mutableIntStateOf(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        hasToolbar = false
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MaterialTheme { MenuRows() } }
        }
    }

    @Composable
    private fun MenuRows() {
        val build by builds
        key(build) {
            AndroidView(modifier = Modifier.fillMaxSize(), factory = { context ->
                val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
                ScrollView(context).apply {
                    addView(content)
                    populate(this, content)
                }
            })
        }
    }

    private fun populate(scroller: ScrollView, content: LinearLayout) {
        var nav: JsonNode = ThemeHelper.theme().styles().getNav(navDoc)
        val rows = navDoc.elements.filterIsInstance<SpotManRowNavDoc>().filter { !it.isInNavBar }
        // In banner layout the one profile row is drawn as the new profile row, with the profile row's style.
        if (navDoc.isBannerLayoutEnabled) {
            rows.singleOrNull { it.renderInfo.rowNavRenderType == "profilerow_nav" }
                ?.renderInfo?.rowNavRenderType = "profile_new_row_nav"
            nav = (nav as ObjectNode).set<JsonNode>("profile_new_row_nav", nav.get("profilerow_nav"))
        }
        val models = mutableListOf<RowNavDoc>().apply {
            addAll(navDoc.headers)
            addAll(rows)
        }
        rowBuilder.inflateRows(models, nav).forEach { content.addView(it) }
        Themer.applyBackground("view", scroller, nav, ContrastModeColor.Background4)
    }

    override fun getReloadTriggers(): ReloadTriggers {
        val reloadTriggers = super.getReloadTriggers()
        (navDoc.headers + navDoc.elements).forEach { row ->
            row.dataSource?.let { reloadTriggers.addAll(it.reloadTriggers) }
        }
        return reloadTriggers
    }

    override fun onReloadTriggered() {
        builds.intValue++
    }

    /** Leaves the menu. */
    fun finish() {
        NavHostFragment.findNavController(this).popBackStack()
    }
}

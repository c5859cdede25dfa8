package com.prirero.android.homefeed

import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.ColorValues
import o.black
import common.ComposeContext
import o.Dimension
import common.FillTypes
import common.IconButtons
import common.IconViews
import common.LayoutScope
import o.LazyListMeasureHolder
import common.PageLoadTask
import common.PageState
import common.PathNode
import common.PathShapes
import common.SolidFill
import common.StrokeCaps
import common.StrokeJoins
import o.TabTransitionCallback
import common.UiSupport
import common.VectorIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Close button for the toolbar. It always clears the search query, and it also restores paging and
 * reloads when a search parameter is set.
 */
class CollapsingToolbarContent(
    private val tabCallback: TabTransitionCallback?,
    private val pageState: PageState,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val colorState: LazyListMeasureHolder<ColorValues>
) : Function3<LayoutScope, ComposeContext, Int, Unit> {

    override operator fun invoke(t: LayoutScope, composer: ComposeContext, changed: Int) {
        IconButtons.iconButton(
            {
                // Runs first, so the tab callback is dismissed even when no search is active.
                tabCallback?.dismiss()
                // Throws if the nav doc is null or not a blocks list; a non-string search value
                // reads as null.
                val search = (pageState.navDoc!! as BlocksListNavDoc).dataSource?.params?.get("search") as? String
                // A null or empty search skips the reload.
                if (!search.isNullOrEmpty()) {
                    // Leaving search mode: restore the page parameter and reload the list
                    val params = (pageState.navDoc!! as BlocksListNavDoc).dataSource.params
                    params["page"] = pageState.page
                    (pageState.navDoc!! as BlocksListNavDoc).dataSource.params.remove("search")
                    pageState.uiState.value = pageState.uiState.value.copy(null, null, true, false)
                    pageState.loadJob = UiSupport.viewModelScope(pageState).launch(
                        block = PageLoadTask(pageState, false, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                // Cleared on every press, whether or not a reload was started.
                holder.searchQuery.update("")
            },
            null,
            false,
            null,
            UiSupport.composableLambda(composer, -819900097) { content: ComposeContext, contentChanged: Int ->
                // Skip recomposition when nothing changed
                if (((contentChanged and 0xb) xor 2) == 0 && content.isSkipping()) {
                    content.skipToGroupEnd()
                } else {
                    val color = HomeFeedComposeFragment.elementsColor(colorState)
                    // Built once and kept in shared UiSupport state, so later calls reuse the same
                    // icon.
                    var icon = UiSupport.cachedCloseIcon
                    if (icon == null) {
                        icon = buildCloseIcon()
                        UiSupport.cachedCloseIcon = icon
                    }
                    IconViews.icon(icon, "very empty", null, color, content, 48, 4)
                }
            },
            composer,
            24576,
            14
        )
    }

    /**
     * Draws an X on a 24x24 grid. The two bars cross at (12, 12), with corners inset by 1.41, e.g.
     * 5 + 1.41 = 6.41 and 19 - 1.41 = 17.59.
     */
    private fun buildCloseIcon(): VectorIcon {
        val builder = VectorIcon.Builder("Filled.Close", Dimension.dp(24.0f), Dimension.dp(24.0f))
        val fillType = FillTypes.defaultFillType()
        val fill = SolidFill(ColorValues.black())
        val strokeCap = StrokeCaps.defaultCap()
        val strokeJoin = StrokeJoins.defaultJoin()
        val path = PathShapes.PathBuilder()
        path.nodes.add(PathNode.MoveTo(19.0f, 6.41f))
        path.nodes.add(PathNode.LineTo(17.59f, 5.0f))
        path.nodes.add(PathNode.LineTo(12.0f, 10.59f))
        path.nodes.add(PathNode.LineTo(6.41f, 5.0f))
        path.nodes.add(PathNode.LineTo(5.0f, 6.41f))
        path.nodes.add(PathNode.LineTo(10.59f, 12.0f))
        path.nodes.add(PathNode.LineTo(5.0f, 17.59f))
        path.nodes.add(PathNode.LineTo(6.41f, 19.0f))
        path.nodes.add(PathNode.LineTo(12.0f, 13.41f))
        path.nodes.add(PathNode.LineTo(17.59f, 19.0f))
        path.nodes.add(PathNode.LineTo(19.0f, 17.59f))
        path.nodes.add(PathNode.LineTo(13.41f, 12.0f))
        path.nodes.add(PathNode.Close)
        return builder.addPath(
            path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeCap, strokeJoin, 1.0f, 0.0f, 1.0f, 0.0f
        ).build()
    }
}

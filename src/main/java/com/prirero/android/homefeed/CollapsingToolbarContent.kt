/*
 * Draws a tinted close icon button whose click hides the keyboard, leaves search mode when the
 * page's data source holds a non-empty search parameter, then clears the holder's search query.
 * Leaving search puts the saved page back into the parameters, drops the search key, resets the
 * page state and reloads in the view model's scope. The icon vector comes from a fixed path and is
 * tinted with elementsColor.
 */
package com.prirero.android.homefeed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.launch
import o.BlocksListViewModel as PageState

class CollapsingToolbarContent(
    private val tabCallback: SoftwareKeyboardController?,
    private val pageState: PageState,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val colorState: State<Color>
) {

    @Composable
    operator fun invoke(t: AnimatedVisibilityScope) {
        IconButton(
            {
                // Runs first, so the keyboard is hidden even when no search is active.
                tabCallback?.hide()
                // The !! throws when navDoc is null; a missing data source, params map or key, or
                // a non-string value, all give null and skip the reload.
                val search = (pageState.navDoc!! as BlocksListNavDoc).dataSource?.params?.get("search") as? String
                if (!search.isNullOrEmpty()) {
                    // Leaving search mode: restore the page parameter and reload the list
                    val params = (pageState.navDoc!! as BlocksListNavDoc).dataSource.params
                    (params as MutableMap<String, Any?>)["page"] = pageState.page
                    (pageState.navDoc!! as BlocksListNavDoc).dataSource.params.remove("search")
                    // Replaces the whole state value with a copy whose first two fields are null
                    // and next two are true and false.
                    pageState.state.value = pageState.state.value.copy(null, null, true, false)
                    // Stopping the earlier job keeps a load that is still running from finishing
                    // after this one; storing the new job lets the next click cancel it.
                    pageState.job?.cancel()
                    pageState.job = pageState.viewModelScope.launch {
                        pageState.loadPage(false)
                    }
                }
                // Cleared in both branches, so the field empties even when no search was applied.
                holder.searchQuery.value = ""
            },
        ) {
            val color = HomeFeedComposeFragment.elementsColor(colorState)
            // Built once and kept for the whole app, so later calls reuse the same icon.
            var icon = cachedCloseIcon
            if (icon == null) {
                icon = buildCloseIcon()
                cachedCloseIcon = icon
            }
            Icon(icon, "very empty", tint = color)
        }
    }

    private fun buildCloseIcon(): ImageVector {
        // A 24 by 24 viewport at 24 dp maps one path unit to one dp.
        val builder = ImageVector.Builder("Filled.Close", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val strokeCap = DefaultStrokeLineCap
        val strokeJoin = DefaultStrokeLineJoin
        val path = object { val nodes = ArrayList<PathNode>() }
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
        // Fill alpha 1, no stroke, and trim from 0 to 1 with offset 0, so the whole path is
        // filled; the black fill is replaced by the tint that Icon applies.
        return builder.addPath(
            path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeCap, strokeJoin, 1.0f, 0.0f, 1.0f, 0.0f
        ).build()
    }
}

/** The close icon, once built. */
private var cachedCloseIcon: ImageVector? = null

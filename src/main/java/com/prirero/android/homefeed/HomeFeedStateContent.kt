/*
 * Draws the feed's floating action button when the holder carries a write-a-post script. The
 * button is colored from the default theme, and its click is wired to WritePostFabClick with that
 * script info.
 */
package com.prirero.android.homefeed

import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Shows the "write a post" button only when the list has an app script to run.
@Composable
internal fun HomeFeedStateContent(
    holder: HomeFeedComposeFragment.BlocksListStateHolder,
    fragment: HomeFeedComposeFragment,
) {
    val info = holder.writeAPostAction
    if (info != null) {
        val themeHelper = fragment.themeHelper
        // The background comes from the text at navigation_bar, background_color in the default
        // theme, parsed by the theme helper with -1 as its second argument.
        FloatingActionButton(
            onClick = WritePostFabClick(fragment, info),
            backgroundColor = Color(
                themeHelper.parseColor(
                    themeHelper.themes().default.path("navigation_bar").path("background_color").asText(),
                    -1,
                )
            ),
        ) {
            HomeFeedFabContent.FabContent(fragment)
        }
    }
}

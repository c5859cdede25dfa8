/*
 * Draws the plus icon shown inside the feed's floating action button, tinted with the theme's icon
 * color.
 */
package com.prirero.android.homefeed

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object HomeFeedFabContent {
    @Composable
    fun FabContent(fragment: HomeFeedComposeFragment) {
        // The int from iconColor goes through Color(Int), so it is read as a packed ARGB value.
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "",
            tint = Color(fragment.themeHelper.iconColor()),
        )
    }
}

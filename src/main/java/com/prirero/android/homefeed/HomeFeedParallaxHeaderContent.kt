/*
 * Draws the feed's header image from a URL through Coil's painter, with no content description, so
 * accessibility services skip it.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberImagePainter

/** The feed's header picture, full width at 2.15 : 1, cropped to fill. */
@Composable
internal fun HomeFeedParallaxHeaderContent(imageUrl: String) {
    // Full width sets the height, so a 430 px wide header is 200 px tall, and Crop scales the
    // image to cover that box.
    Image(
        rememberImagePainter(imageUrl),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().aspectRatio(2.15f),
        contentScale = ContentScale.Crop,
    )
}

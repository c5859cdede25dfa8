/*
 * Stacks two layers in one circular Box: the initials are drawn first and the optional image is
 * drawn on top of them. An image with content therefore covers the initials, while a null painter
 * leaves only the initials on the grey circle.
 */
package app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/**
 * A round user picture of [size]: the [painter]'s picture over a grey circle holding [initials],
 * which show while the picture is missing or loading. [onClick] makes it tappable.
 */
@Composable
fun UserAvatar(
    size: Dp,
    painter: Painter?,
    initials: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // The order of the modifier chain matters. Size comes first, then the circle clip, then the
    // grey background, so the background and any click ripple stay inside the circle. The
    // clickable is added only when onClick is non-null.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(Color(0xFFBDBDBD))
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        // The text size follows the avatar size at 40% of its dp value, taken as sp. For example,
        // a 48.dp avatar gets 19.2.sp initials.
        Text(initials, color = Color.White, fontSize = (size.value * 0.4f).sp)
        if (painter != null) {
            // The image fills the full size and is cropped to the circle. A null
            // contentDescription marks it as decorative for accessibility services.
            Image(painter, contentDescription = null, modifier = Modifier.size(size), contentScale = ContentScale.Crop)
        }
    }
}

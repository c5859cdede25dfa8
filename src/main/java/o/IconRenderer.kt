package o

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Bridge for compiled-form calls of material Icon(painter, contentDescription, modifier, tint) that pass the
 * composer, the changed bits and the defaults mask explicitly (bit 2: default modifier, bit 3: default tint).
 */
object IconRenderer {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun draw(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            Icon(
                painter, description,
                if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 8 != 0) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else Color(tint.toULong()),
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

package o

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

/** The theme values of the Compose screens: their colours and the base of relative image paths. */
object AppTheme {

    /** The colours, following contrast mode as it is now. */
    val colors: AppColors get() = AppColors(ContrastModeHelper.instance)

    /** The open event's node, the base of relative image paths ("" without an event). */
    fun baseUrl(): String = AppServices.currentEvent()?.nodeUrl ?: ""
}

/** The colours of a Compose screen: the contrast-mode colour slots over the screen's own colours. */
class AppColors(private val contrastModeHelper: ContrastModeHelper) {

    /**
     * The colour of [slot] while contrast mode is on, unless [ignoreContrastMode]; otherwise
     * [default].
     */
    fun color(default: Color, slot: ContrastModeColor, ignoreContrastMode: Boolean): Color =
        if (!ignoreContrastMode && contrastModeHelper.hasAppearance()) {
            Color(contrastModeHelper.read(slot, default.toArgb()))
        } else {
            default
        }
}

/** The colours of the screen being composed. */
val LocalAppColors = staticCompositionLocalOf { AppTheme.colors }

/** The theme of the nav doc being shown (EventTheme.getNav). */
val LocalNavTheme = staticCompositionLocalOf<JsonNode> { MissingNode.getInstance() }

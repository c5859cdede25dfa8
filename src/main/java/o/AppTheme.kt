package o

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper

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

    /** The primary colour: the theme's (its navigation bar background) or contrast mode's Primary slot. */
    fun primaryColor(): Color = color(Color(ThemeHelper.instance.primaryColor), ContrastModeColor.Primary, false)

    companion object {
        /** The colour where the theme gives none: text, and shadows at a lower alpha. */
        @JvmStatic fun defaultColor(): Color = Color.Black
    }
}

/** The theme colours as the Compose code names them (ProviderDefaults, AppServices.themeColors()). */
typealias ThemeColors = AppColors

/** The colours of the screen being composed. */
val LocalAppColors = staticCompositionLocalOf { AppTheme.colors }

/** The theme of the nav doc being shown (EventTheme.getNav). */
val LocalNavTheme = staticCompositionLocalOf<JsonNode> { MissingNode.getInstance() }

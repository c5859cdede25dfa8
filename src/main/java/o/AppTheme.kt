package o

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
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

    /** The accent (primary) colour and the colour drawn on it, packed (Color.value). */
    val accent: Long get() = primaryColor().value.toLong()
    val onAccent: Long get() = color(Color.White, ContrastModeColor.Background1, false).value.toLong()

    /** Text colours: principal, then muted. */
    val textColors: List<ThemeColor>
        get() = listOf(slot(defaultColor(), ContrastModeColor.Foreground1), slot(Color.Gray, ContrastModeColor.Foreground2))

    /** Background colours: the screen's, then raised parts (cards, fields, dividers). */
    val backgroundColors: List<ThemeColor>
        get() = listOf(slot(Color.White, ContrastModeColor.Background1), slot(Color(0xFFEEEEEE), ContrastModeColor.Background2))
    val backgrounds: List<ThemeColor> get() = backgroundColors
    val accentColors: List<ThemeColor> get() = listOf(ThemeColor(primaryColor()))

    private fun slot(default: Color, slot: ContrastModeColor) = ThemeColor(color(default, slot, false))

    companion object {
        /** The colour where the theme gives none: text, and shadows at a lower alpha. */
        @JvmStatic fun defaultColor(): Color = Color.Black
    }
}

/** One theme colour, as a colour and as a brush. */
class ThemeColor(val color: Color) {
    val brush: Brush get() = SolidColor(color)
}

/** The theme colours as the Compose code names them (ProviderDefaults, AppServices.themeColors()). */
typealias ThemeColors = AppColors

/** The colours of the screen being composed. */
val LocalAppColors = staticCompositionLocalOf { AppTheme.colors }

/** The theme of the nav doc being shown (EventTheme.getNav). */
val LocalNavTheme = staticCompositionLocalOf<JsonNode> { MissingNode.getInstance() }

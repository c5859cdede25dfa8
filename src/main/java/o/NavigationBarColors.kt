package o


import com.prirero.android.helpers.ContrastModeHelper as ContrastModeHelperProvider
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer

/**
 * Resolves and provides colors for the navigation bar.
 *
 * Colors are taken either from the contrast mode settings or from the theme JSON.
 */
class NavigationBarColors : NavigationBarColorProvider {

    /**
     * Both helpers are captured once, but the appearance is read on every call, so a contrast
     * change shows up on the next call.
     */
    private val themeHelper: ThemeHelper = ThemeHelper.getInstance()
    private val contrastModeHelper: ContrastModeHelper =
        ContrastModeHelperProvider.provideContrastModeHelper()

    /**
     * Resolves the navigation bar color.
     *
     * With a non-default contrast appearance the contrast primary color is used (black as fallback).
     * Otherwise the navigation bar's title font color from the theme JSON is used (white as fallback).
     *
     * @return Navigation bar color as a packed Long
     */
    private fun resolveNavigationBarColor(): Long {
        // path() returns a missing node instead of null, so absent "navigation_bar" or "title"
        // keys never throw in this chain.
        val navigationBarJson =
            themeHelper.currentTheme().getDefault().path("navigation_bar")

        // Resolve color based on contrast mode
        val color =
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                val contrastColor = contrastModeHelper.getColor(ContrastModeColor.Primary, 0xFF000000.toInt())
                contrastColor
            } else {
                // Default behavior - use json
                val fontColor = navigationBarJson.path("title").path("font_color").asText()
                themeHelper.parseColor(fontColor, 0xFFFFFFFF.toInt())
            }

        // The ARGB int is moved into the upper 32 bits and the lower 32 stay zero. Sign extension
        // from toLong() is shifted out, so white 0xFFFFFFFF becomes 0xFFFFFFFF00000000 and black
        // becomes 0xFF00000000000000.
        return ColorValues.pack(color.toLong() shl 32)
    }

    /**
     * Returns the navigation bar color.
     *
     * @return Navigation bar color as a packed Long
     */
    override fun getNavigationBarColor(): Long = resolveNavigationBarColor()

    /**
     * Returns the default navigation bar color.
     *
     * @return Navigation bar color as a packed Long
     */
    override fun getNavigationBarColorDefault(): Long = resolveNavigationBarColor()

    /**
     * Resolves the theme node for [key] and builds a [ResolvedColor] from its color and its
     * numeric value, packed as a float unit.
     *
     * @param key The key in the theme JSON
     * @param root The root node to search within
     * @param contrastColor The contrast color to use if applicable
     * @return ResolvedColor containing the resolved values
     */
    override fun resolveColor(
        key: String,
        root: JsonNode,
        contrastColor: ContrastModeColor
    ): ResolvedColor {
        val styleNode = Themer.getStyleNode(key, root)

        // A style node with no text size yields PackedValueReader.unspecified() rather than a
        // tagged value.
        val valueColor = Themer.getTextSize(styleNode)?.let {
            val floatBits = java.lang.Float.floatToIntBits(it.toFloat())
            // The mask keeps a negative float bit pattern from sign-extending over the tag, and
            // bit 32 is set as the tag. For example, 16f has bits 0x41800000 and becomes
            // 0x141800000.
            val valueWithTag = (floatBits.toLong() and 0xFFFFFFFFL) or (1L shl 32)
            PackedValueReader.box(PackedValueReader.pack(valueWithTag))
        }?.packedValue ?: PackedValueReader.unspecified()

        val colorInt = Themer.getTextColor(styleNode, contrastColor)
        val colorValue = ColorValues.pack(colorInt.toLong() shl 32)

        return ResolvedColor(
            colorValue = colorValue,
            themeValue = valueColor
        )
    }

    /**
     * Resolves a color from the theme JSON, taking the contrast color into account.
     *
     * @param root The root node to search within
     * @param key The key in the theme JSON
     * @param contrastColor The contrast color to use if applicable
     * @return Color value as a packed Long
     */
    override fun resolveThemedColor(
        root: JsonNode,
        key: String,
        contrastColor: ContrastModeColor
    ): Long {
        val colorInt = Themer.getColor(key, root, contrastColor)
        return ColorValues.pack(colorInt.toLong() shl 32)
    }

    /**
     * Resolves a color from the theme JSON without a contrast color.
     *
     * @param key The key in the theme JSON
     * @param root The root node to search within
     * @return Color value as a packed Long
     */
    override fun resolveBaseColor(key: String, root: JsonNode): Long {
        val colorInt = Themer.getThemeColor(key, root)
        return ColorValues.pack(colorInt.toLong() shl 32)
    }

    /**
     * Resolves a color value from the theme JSON at the specified path.
     *
     * @param root The root node to search within
     * @param path The path to the color value
     * @return ColorValues instance or null if not found
     */
    override fun resolveColorValue(root: JsonNode, path: String): ColorValues? {
        return Themer.getOptionalColor(path, root)?.let {
            // The result is packed the same way as the other colors. A missing color stays null
            // instead of getting a fallback.
            val colorValue = ColorValues.pack(it.toInt().toLong() shl 32)
            ColorValues.box(colorValue)
        }
    }

    /**
     * Applies contrast mode settings to a color.
     *
     * The contrast color is used with a non-default appearance when [isCard] is false,
     * or with the dark appearance when [isCard] is true; otherwise [defaultColor] is returned.
     *
     * @param defaultColor The original color
     * @param contrastColor The contrast color to resolve
     * @param isCard Whether the color is being applied to card elements
     * @return Color value as a packed Long
     */
    override fun applyContrast(
        defaultColor: Long,
        contrastColor: ContrastModeColor,
        isCard: Boolean
    ): Long {
        // Card elements switch only in the Dark appearance. Other elements switch in any
        // non-default appearance.
        return if (
                (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default &&
                        !isCard) || (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark && isCard)) {
            ColorValues.pack(contrastModeHelper.getColor(contrastColor).toLong() shl 32)
        } else {
            // defaultColor is returned as given, so callers must pass an already packed value.
            defaultColor
        }
    }

    /**
     * Whether a contrast appearance other than the default is active.
     *
     * @return true if the appearance is not the default one, false otherwise
     */
    override fun isCustomAppearance(): Boolean =
        contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default

    /**
     * Returns the navigation bar background color.
     *
     * @return Navigation bar background color as a packed Long
     */
    override fun getNavigationBarBackground(): Long {
        val navigationBarJson =
            themeHelper.currentTheme().getDefault().path("navigation_bar")

        val color =
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                // The background uses the same branching as the title color. Both branches fall
                // back to white here.
                contrastModeHelper.getColor(ContrastModeColor.Background3, 0xFFFFFFFF.toInt())
            } else {
                val bgColor =
                    navigationBarJson.path("background_color").asText()
                themeHelper.parseColor(bgColor, 0xFFFFFFFF.toInt())
            }

        return ColorValues.pack(color.toLong() shl 32)
    }
}

/*
 * Turns JSON theme directives and contrast-mode slots into colours, text sizes, heights and tints
 * on Android views. Every colour is found through a fallback chain: the contrast slot, used only
 * while contrast mode is on, then the directive's own field, then an event-wide default taken from
 * the navigation bar directives or ThemeHelper. `style` and `tintView` do the work for views,
 * `themeToolbar` for the toolbar; the many aliases only forward to them. One piece of state is
 * shared: the navigation bar node stored by applyNode, which every app-colour lookup reads after
 * it is set.
 */
package com.prirero.android.helpers

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.viewpagerindicator.CirclePageIndicator

/**
 * Applies theme directives to views. A directive node holds, under a key ("title", "view",
 * "navigation_bar" ...), `background_color`, `font_color` and `font_size`. While contrast mode is on
 * the given contrast slot wins: Foreground and Primary slots colour text and tints, Background slots
 * colour backgrounds. Unset values leave the view as it is.
 */
object Themer {

    /** Sub-keys that select a variant of a directive node. */
    enum class SpecificThemeSelector(val key: String) {
        /**
         * The suffix key that selects the secondary variant of a directive node.
         */
        Secondary("_secondary")
    }

    /**
     * Both helpers are read through getters on every use, so a theme or contrast setting changed
     * later is picked up at once.
     */
    private val themeHelper get() = ThemeHelper.instance
    private val contrast get() = ContrastModeHelper.instance

    /** The navigation bar directives last handed to [applyNode]; the event default until then. */
    private var navNode: JsonNode? = null

    /**
     * Primary counts as a foreground slot, so it colours text and tints rather than backgrounds.
     */
    private fun isForeground(color: ContrastModeColor?) =
        color == ContrastModeColor.Foreground1 || color == ContrastModeColor.Foreground2 || color == ContrastModeColor.Primary

    /**
     * Null whenever no slot is given or contrast mode is off, which lets each caller fall through
     * to the theme directives.
     */
    private fun contrastColor(color: ContrastModeColor?): Int? =
        if (color != null && contrast.isContrastModeEnabled()) contrast.getColor(color) else null

    /**
     * A missing field reads as "", and parseColor turns empty or unparseable text into null, so an
     * absent or bad colour never throws.
     */
    private fun colorAt(node: JsonNode, field: String): Int? = themeHelper.parseColor(node.path(field).asText(""))

    // ---- reading directives

    @JvmStatic
    fun getStyleNode(key: String?, root: JsonNode?): JsonNode =
        if (root == null) MissingNode.getInstance() else if (key == null) root else root.path(key)

    /**
     * Accepts a number or numeric text, so 14 and "14" both give 14.0, while "big" or a missing
     * field gives null and leaves the size unchanged.
     */
    @JvmStatic
    fun getTextSize(style: JsonNode): Double? = style.path("font_size").let { if (it.isNumber || it.isTextual && it.asText().toDoubleOrNull() != null) it.asDouble() else null }

    /**
     * Falls back to black when neither a contrast slot nor font_color applies.
     */
    @JvmStatic
    fun getTextColor(style: JsonNode, contrastColor: ContrastModeColor?): Int =
        contrastColor(contrastColor) ?: colorAt(style, "font_color") ?: Color.BLACK

    /** The background colour of [key] in [root], or the event's main colour. */
    @JvmStatic
    fun getThemeColor(key: String?, root: JsonNode?): Int = colorAt(getStyleNode(key, root), "background_color") ?: primary()

    /** The colour of [key] in [root]: its font colour for a Foreground/Primary slot, else its background. */
    @JvmStatic
    fun getColor(key: String?, root: JsonNode?, contrastColor: ContrastModeColor?): Int {
        // A null root gives MissingNode, whose paths are all missing too, so every lookup below
        // comes out null and falls through.
        val style = getStyleNode(key, root)
        // For example, with contrast mode off, Foreground1 and {"title":{"font_color":"#FFFFFF"}}
        // under key "title` return white; without that font_color the result is the title's
        // background_color, or else the event's main colour.
        return contrastColor(contrastColor)
            ?: (if (isForeground(contrastColor)) colorAt(style, "font_color") else colorAt(style, "background_color"))
            ?: getThemeColor(key, root)
    }

    /** The colour at a dotted [path] ("navigation_bar.title.font_color") in [root], or null. */
    @JvmStatic
    fun getOptionalColor(path: String, root: JsonNode?): Int? {
        // Splits on both '.' and '/' and skips empty segments, so
        // "navigation_bar/title.font_color" and "navigation_bar..title" both walk the same keys.
        var node: JsonNode = root ?: return null
        path.split('.', '/').filter { it.isNotEmpty() }.forEach { node = node.path(it) }
        return themeHelper.parseColor(node.asText(""))
    }

    /** The background colour of [key] in [node] (white when unset). */
    @JvmStatic
    fun provideLogo(key: String?, node: JsonNode?, contrastColor: ContrastModeColor?): Int =
        contrastColor(contrastColor) ?: colorAt(getStyleNode(key, node), "background_color") ?: Color.WHITE

    // ---- app colours

    @JvmStatic
    fun applyNode(node: JsonNode?) {
        // Passing null brings back the event default from ThemeHelper.
        navNode = node
    }

    /**
     * Read on every call, so only colour lookups made after applyNode see the new node.
     */
    private fun navigationBar() = navNode ?: themeHelper.theme.getDefault().path("navigation_bar")

    /**
     * Contrast Primary slot first, then the stored navigation bar's background, then ThemeHelper's
     * primary, which itself ends at DEFAULT_PRIMARY.
     */
    private fun primary(): Int = contrastColor(ContrastModeColor.Primary) ?: colorAt(navigationBar(), "background_color") ?: themeHelper.primaryColor

    /**
     * All of these aliases return the same main colour.
     */
    @JvmStatic fun getPrimaryColor(): Int? = primary()
    @JvmStatic fun getAccentColor() = primary()
    @JvmStatic fun accentColor() = primary()
    @JvmStatic fun getThemeColor() = primary()
    @JvmStatic fun read() = primary()
    @JvmStatic fun getBrandColor(): Int? = primary()

    /** The colour of titles on the navigation bar. */
    @JvmStatic
    fun titleColor(): Int = colorAt(navigationBar().path("title"), "font_color") ?: themeHelper.textColor()

    // ---- views

    /** Colours [view] from the directives under [key] in [node]; the core of every styling call. */
    @JvmStatic
    @JvmOverloads
    fun style(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor? = null) {
        // The background and the text colour come from different sources depending on the slot: a
        // Foreground or Primary slot sets only the text colour, a Background slot sets only the
        // background. Both fall back to the directive's own fields when contrast mode is off.
        if (view == null) return
        val style = getStyleNode(key, node)
        val foreground = isForeground(contrastColor)
        ((if (foreground) null else contrastColor(contrastColor)) ?: colorAt(style, "background_color"))?.let { view.setBackgroundColor(it) }
        // Text colour and size apply only to TextViews (buttons and edit fields included); other
        // views get only a background.
        if (view is TextView) {
            ((if (foreground) contrastColor(contrastColor) else null) ?: colorAt(style, "font_color"))?.let { view.setTextColor(it) }
            // Sizes are read as sp, so a font_size of 16 is 16sp and scales with the user's font
            // setting.
            getTextSize(style)?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
        }
    }

    /**
     * These aliases all forward unchanged to style.
     */
    @JvmStatic @JvmOverloads fun apply(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun theme(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun <T : View> themeView(key: String?, view: T?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    /**
     * Without a key, the node itself is the directive.
     */
    @JvmStatic fun themeView(view: View?, node: JsonNode?, contrastColor: ContrastModeColor?) = style(null, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun styleView(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)

    /** Styles [view] and sizes its height against [size] (the screen width for images), as [styleHeight] does. */
    @JvmStatic
    fun styleView(key: String?, view: View?, node: JsonNode?, size: Int) {
        // Colours are applied without a contrast slot, then the height is set.
        style(key, view, node)
        styleHeight(key, view, node, size)
    }
    @JvmStatic @JvmOverloads fun applyTheme(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun themeField(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun applyContainerStyle(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun applyViewTheme(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun applyBackgroundStyle(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun applyButtonStyle(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun applyColor(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic fun applyBackground(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor?) = style(key, view, node, contrastColor)
    @JvmStatic fun applyBackground(view: View?, node: JsonNode?, contrastColor: ContrastModeColor?) = style(null, view, node, contrastColor)
    @JvmStatic fun themeBackground(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor?) = style(key, view, node, contrastColor)
    @JvmStatic fun themeBackground(view: View?, node: JsonNode?, contrastColor: ContrastModeColor?) = style(null, view, node, contrastColor)
    @JvmStatic fun applyBackgroundColor(view: View?, node: JsonNode?, contrastColor: ContrastModeColor?) = style(null, view, node, contrastColor)
    @JvmStatic fun applyBackgroundTheme(view: View?, node: JsonNode?, contrastColor: ContrastModeColor?) = style(null, view, node, contrastColor)
    @JvmStatic fun applyToView(view: View?, node: JsonNode?, contrastColor: ContrastModeColor?) = style(null, view, node, contrastColor)
    /**
     * Without a slot, these use theme colours even in contrast mode.
     */
    @JvmStatic fun applyViewStyle(view: View?, node: JsonNode?) = style(null, view, node)
    @JvmStatic fun styleSeparator(view: View?, node: JsonNode?) = style(null, view, node)

    // text
    @JvmStatic @JvmOverloads fun themeText(key: String?, view: TextView?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    /**
     * The TextView aliases behave exactly like style.
     */
    @JvmStatic @JvmOverloads fun themeTextView(key: String?, view: TextView?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun styleTextView(key: String?, view: TextView?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun styleText(key: String?, view: TextView?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun applyTextStyle(key: String?, view: TextView?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun applyTextTheme(key: String?, view: TextView?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun applyTextColor(key: String?, view: TextView?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)
    @JvmStatic @JvmOverloads fun readForeground(key: String?, view: TextView?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = style(key, view, node, contrastColor)

    /** Themes [textView]; [parentView] is not styled. */
    @JvmStatic
    fun applyToText(parentView: View?, textView: TextView?, contrastModeEntry: JsonNode?, colorInstance: ContrastModeColor?) =
        style(null, textView, contrastModeEntry, colorInstance)

    /** A tag: the row's "tag" directives, then the tag's own fill, border and title colours where given. */
    @JvmStatic
    fun styleTag(key: String?, view: TextView?, node: JsonNode?, fillColor: String?, borderColor: String?, titleColor: String?) {
        // Order matters: style runs first, so the tag's own fill, border and title colour override
        // the row's directives.
        if (view == null) return
        style(key, view, node)
        val fill = themeHelper.parseColor(fillColor)
        val border = themeHelper.parseColor(borderColor)
        // The shape drawable replaces the background only when a fill or border is given; a border
        // alone gets a transparent fill.
        if (fill != null || border != null) {
            view.background = GradientDrawable().apply {
                setColor(fill ?: Color.TRANSPARENT)
                // The stroke is the screen density truncated to whole pixels and at least one, so
                // density 2.75 gives 2 px and 0.75 gives 1 px.
                if (border != null) setStroke(Math.max(1, view.resources.displayMetrics.density.toInt()), border)
            }
        }
        themeHelper.parseColor(titleColor)?.let { view.setTextColor(it) }
    }

    /** Sets the height of [view] from `height` under [key]: a fraction (0..1) or percentage of [displayHeight], or pixels; unset leaves it. */
    @JvmStatic
    fun styleHeight(key: String?, view: View?, node: JsonNode?, displayHeight: Int) {
        if (view == null) return
        val value = getStyleNode(key, node).path("height")
        val text = value.asText("").trim()
        val height = when {
            // A percentage of displayHeight: with displayHeight 2000, "50%" gives 1000 px; text
            // like "x%" gives null and returns.
            text.endsWith("%") -> text.dropLast(1).toDoubleOrNull()?.let { it * displayHeight / 100 }
            // Values up to 1.0 are fractions and larger ones are pixels: 0.25 gives 500 of 2000, 1
            // gives the full 2000, 300 gives 300 px.
            value.isNumber || text.toDoubleOrNull() != null -> value.asDouble().let { if (it <= 1.0) it * displayHeight else it }
            else -> null
        } ?: return
        // A view without layout params gets full-width params, so only the height is chosen here.
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        // Truncated to whole pixels: 333.9 becomes 333.
        params.height = height.toInt()
        view.layoutParams = params
    }

    // ---- tints

    /** The tint of a directive: its font colour, else its background colour. */
    private fun tintOf(key: String?, node: JsonNode?): Int? {
        // A directive with only a background_color still yields a tint.
        val style = getStyleNode(key, node)
        return colorAt(style, "font_color") ?: colorAt(style, "background_color")
    }

    private fun tintView(view: View?, color: Int?) {
        // No colour means the view's tint stays as it is.
        if (view == null || color == null) return
        val list = ColorStateList.valueOf(color)
        // The first matching branch wins, so a ProgressBar gets both its spinner and progress
        // tints and never a background tint.
        when (view) {
            is CirclePageIndicator -> view.fillColor = color
            is ProgressBar -> {
                view.indeterminateTintList = list
                view.progressTintList = list
            }
            is ImageView -> view.imageTintList = list
            else -> view.backgroundTintList = list
        }
    }

    /**
     * The contrast slot, when given and contrast mode is on, replaces the directive's colours.
     */
    @JvmStatic @JvmOverloads fun themeTint(key: String?, view: View?, node: JsonNode?, contrastColor: ContrastModeColor? = null) = tintView(view, contrastColor(contrastColor) ?: tintOf(key, node))
    /**
     * These aliases pass no slot, so they always use the directive's colours.
     */
    @JvmStatic fun themeProgressBar(key: String?, view: View?, node: JsonNode?) = themeTint(key, view, node)
    @JvmStatic fun styleProgress(key: String?, view: View?, node: JsonNode?) = themeTint(key, view, node)
    @JvmStatic fun styleActivityIndicator(key: String?, view: View?, node: JsonNode?) = themeTint(key, view, node)
    @JvmStatic fun applyProgressStyle(key: String?, view: View?, node: JsonNode?) = themeTint(key, view, node)
    @JvmStatic fun applyIconTheme(key: String?, view: View?, node: JsonNode?) = themeTint(key, view, node)
    @JvmStatic fun applyImageTheme(key: String?, view: View?, node: JsonNode?) = themeTint(key, view, node)
    @JvmStatic fun applyImageStyle(key: String?, view: View?, node: JsonNode?) = themeTint(key, view, node)
    @JvmStatic fun styleImageView(key: String?, view: View?, node: JsonNode?) = themeTint(key, view, node)
    @JvmStatic fun styleCheckImage(view: View?, node: JsonNode?) = themeTint(null, view, node)
    @JvmStatic fun themePageIndicator(key: String?, view: View?, node: JsonNode?) = themeTint(key, view, node)
    @JvmStatic fun styleIndicator(key: String?, view: View?, node: JsonNode?) = themeTint(key, view, node)

    /** The colour of toolbar icons and menus: the contrast slot in contrast mode, else the navigation bar's title colour. */
    private fun barTint(contrastColor: ContrastModeColor?) = contrastColor(contrastColor) ?: titleColor()

    /**
     * The icon is mutated before tinting so other users of the same drawable keep their colour.
     */
    @JvmStatic
    fun tint(item: MenuItem?, contrastColor: ContrastModeColor?) {
        val color = barTint(contrastColor)
        // Items without an icon are skipped; a SearchView action view is coloured in full.
        item?.icon?.mutate()?.setTint(color)
        (item?.actionView as? SearchView)?.let { tintSearchView(it, contrastColor) }
    }

    /**
     * Aliases of tint.
     */
    @JvmStatic fun tintMenuItem(item: MenuItem?, contrastColor: ContrastModeColor?) = tint(item, contrastColor)
    @JvmStatic fun applyToMenuItem(item: MenuItem?, contrastColor: ContrastModeColor?) = tint(item, contrastColor)

    /**
     * A null menu is ignored; each item is tinted through tint.
     */
    @JvmStatic
    fun tintMenu(menu: Menu?, contrastColor: ContrastModeColor?) {
        if (menu == null) return
        for (i in 0 until menu.size()) tint(menu.getItem(i), contrastColor)
    }

    /**
     * Aliases of tintMenu.
     */
    @JvmStatic fun themeMenu(menu: Menu?, contrastColor: ContrastModeColor?) = tintMenu(menu, contrastColor)
    @JvmStatic fun applyToMenu(menu: Menu?, contrastColor: ContrastModeColor?) = tintMenu(menu, contrastColor)

    /** Colours the search field's text and icons. */
    @JvmStatic
    fun tintSearchView(searchView: SearchView?, contrastColor: ContrastModeColor?) {
        if (searchView != null) tintTree(searchView, barTint(contrastColor))
    }

    /**
     * Alias of tintSearchView.
     */
    @JvmStatic fun applyToSearchView(searchView: SearchView?, contrastColor: ContrastModeColor?) = tintSearchView(searchView, contrastColor)

    /**
     * Walks the whole view tree: text views get the colour, with hints at alpha 0x99 (about 60
     * percent), image views get it as a tint, and other leaf views stay as they are.
     */
    private fun tintTree(view: View, color: Int) {
        when (view) {
            is TextView -> {
                view.setTextColor(color)
                view.setHintTextColor(Color.argb(0x99, Color.red(color), Color.green(color), Color.blue(color)))
            }
            is ImageView -> view.imageTintList = ColorStateList.valueOf(color)
            is ViewGroup -> for (i in 0 until view.childCount) tintTree(view.getChildAt(i), color)
        }
    }

    /** The navigation bar look: background, title, icons and menu, from the event theme or contrast mode. */
    @JvmStatic
    fun themeToolbar(toolbar: Toolbar?) {
        // In contrast mode, Background3 colours the bar and Primary colours its content, whatever
        // the caller does.
        if (toolbar == null) return
        // The same chain as primary(), except that contrast mode uses the Background3 slot here
        // instead of Primary.
        toolbar.setBackgroundColor(contrastColor(ContrastModeColor.Background3) ?: colorAt(navigationBar(), "background_color") ?: themeHelper.primaryColor)
        // Outside contrast mode this is the navigation bar's title font colour, falling back to
        // ThemeHelper's text colour, which is white by default.
        val color = barTint(ContrastModeColor.Primary)
        toolbar.setTitleTextColor(color)
        toolbar.setSubtitleTextColor(color)
        // Mutated so the tint stays on this toolbar's icons and does not spread to shared
        // drawables.
        toolbar.navigationIcon?.mutate()?.setTint(color)
        toolbar.overflowIcon?.mutate()?.setTint(color)
        // Menu items are tinted with the same slot, so the title, icons and actions share one
        // colour.
        tintMenu(toolbar.menu, ContrastModeColor.Primary)
    }

    /**
     * Aliases of themeToolbar.
     */
    @JvmStatic fun styleToolbar(toolbar: Toolbar?) = themeToolbar(toolbar)
    @JvmStatic fun applyToolbar(toolbar: Toolbar?) = themeToolbar(toolbar)
}

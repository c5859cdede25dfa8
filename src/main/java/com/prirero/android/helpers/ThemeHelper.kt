package com.prirero.android.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.models.EventTheme
import java.util.function.Supplier
import o.MainApplication

/**
 * The event's theme and the colour parsing that goes with it. The theme tree is set by whoever
 * loads the event's theme; until then every lookup answers empty directives, and colours fall back
 * to the Material defaults of the app theme (primary #6200EE, white on primary).
 */
class ThemeHelper {

    @get:JvmName("themeValue")
    @set:JvmName("setThemeValue")
    var theme: EventTheme = EventTheme(MissingNode.getInstance())

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    fun getTheme() = theme
    fun theme() = theme
    fun themes() = theme
    fun themeTree() = theme
    fun objectMapper() = theme
    fun navThemes() = theme
    fun currentTheme() = theme
    fun getAppTheme() = theme
    fun navigationTheme() = theme
    fun getThemeDirectives() = theme
    fun getThemeConfig() = theme
    fun getEventTheme() = theme
    val config get() = theme
    @get:JvmName("themeConfigValue")
    val themeConfig get() = theme
    val styleColors get() = theme
    val blockTheme get() = theme
    val themeDoc get() = theme

    /** The colour [value] names ("#RRGGBB", "#AARRGGBB" or a colour name), or null if it names none. */
    fun parseColor(value: String?): Int? = parse(value)

    fun getColor(value: String?): Int? = parse(value)

    /** The colour [value] names, or [def] if it names none. */
    fun parseColor(value: String?, def: Int): Int = parse(value) ?: def

    fun getColor(value: String?, def: Int) = parseColor(value, def)
    fun read(value: String?, def: Int) = parseColor(value, def)
    fun readColor(value: String?, def: Int) = parseColor(value, def)
    fun resolveColor(value: String?, def: Int) = parseColor(value, def)
    fun getColorOrDefault(value: String?, def: Int) = parseColor(value, def)
    fun colorFromString(value: String?, def: Int) = parseColor(value, def)

    private fun navigationBar() = theme.getDefault().path("navigation_bar")

    /** The navigation bar's background colour, the event's main colour. */
    val primaryColor: Int get() = parseColor(navigationBar().path("background_color").asText(), DEFAULT_PRIMARY)

    val accentColor: Int get() = primaryColor

    fun read() = primaryColor

    /** The colour of titles and icons on the navigation bar. */
    fun textColor() = parseColor(navigationBar().path("title").path("font_color").asText(), Color.WHITE)
    fun getTextColor() = textColor()
    fun getForegroundColor() = textColor()
    fun iconColor() = textColor()

    /**
     * Loads the theme image [name] from the app's assets off the main thread and shows it in [view]
     * through [handler]; [onLoaded] runs after it, also when the image cannot be read.
     */
    fun loadImage(name: String, placeholder: Any?, view: ImageView, handler: Handler, onLoaded: Runnable?) {
        Thread {
            val bitmap = loadBitmap(name)
            handler.post {
                if (bitmap != null) view.setImageBitmap(bitmap)
                onLoaded?.run()
            }
        }.start()
    }

    /** The theme image [name] from the app's assets, or null when it cannot be read. */
    fun loadBitmap(name: String): Bitmap? = try {
        MainApplication.context.assets.open(name).use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

    class ColorParser {
        fun parse(value: String?): Int? = Companion.parse(value)
    }

    companion object {
        const val DEFAULT_PRIMARY = 0xFF6200EE.toInt()

        @get:JvmName("instanceValue")
        val instance = ThemeHelper()

        @JvmStatic
        fun getInstance() = instance
        fun get() = instance
        fun current() = instance
        fun read() = instance
        fun theme() = instance.theme

        @JvmField
        val colorParser: Supplier<ColorParser> = Supplier { ColorParser() }

        private fun parse(value: String?): Int? {
            val text = value?.trim()
            if (text.isNullOrEmpty()) return null
            return try {
                Color.parseColor(text)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}

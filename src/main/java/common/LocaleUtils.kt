package common

import android.content.res.Resources
import java.util.Locale

/** The app's locale and the languages requests and templates send. */
object LocaleUtils {

    @JvmStatic
    fun getLocale(): Locale = Locale.getDefault()

    /** The language the app runs in, e.g. "en". */
    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    @JvmStatic
    fun language(): String = getLanguage()

    /** The language the device is set to, which the app's own locale may differ from. */
    @JvmStatic
    fun getSystemLanguage(): String {
        val locales = Resources.getSystem().configuration.locales
        return if (locales.isEmpty) "" else locales[0].language
    }

    @JvmStatic
    fun systemLanguage(): String = getSystemLanguage()
}

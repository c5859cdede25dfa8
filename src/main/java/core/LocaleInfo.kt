package core

import common.LocaleUtils
import java.util.Locale

/** Locale and platform facts NativeCallFunction hands to scripts. */
object LocaleInfo {

    @JvmStatic
    fun locale(): Locale = LocaleUtils.getLocale()

    @JvmStatic
    fun languageCode(): String = LocaleUtils.getLanguage()

    @JvmStatic
    fun platform(): String = "android"
}

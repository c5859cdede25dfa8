package common

import java.util.Locale

/** Activation codes as the servers take them. */
object CodeUtils {

    /** The code without surrounding blanks, in capitals (as the activation deep link reads it). */
    @JvmStatic
    fun normalize(code: String): String = code.trim().uppercase(Locale.ROOT)
}

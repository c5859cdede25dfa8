package o

import java.util.Locale

/** The initials of a name: the first letters of its first two words, upper case ("Jane Doe" → "JD"). */
object Initials {
    @JvmStatic
    fun of(name: String?): String = name.orEmpty().trim().split(Regex("\\s+"))
        .filter { it.isNotEmpty() }
        .take(2)
        .joinToString("") { it.substring(0, 1) }
        .uppercase(Locale.getDefault())
}

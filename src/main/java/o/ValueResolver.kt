package o

/** Turns a rendered template string back into a value: a boolean, a whole or decimal number, or the text itself. */
object ValueResolver {

    @JvmStatic
    fun resolve(value: String): Any {
        return when (value) {
            "true" -> true
            "false" -> false
            else -> value.toIntOrNull() ?: value.toLongOrNull() ?: value.toDoubleOrNull() ?: value
        }
    }
}

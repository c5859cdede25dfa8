package o

/**
 * The initials of a name for an avatar placeholder: the first letter of its first two words, in
 * upper case, e.g. "Ada Lovelace" gives "AL" (nulls from an unknown name part are skipped).
 */
fun formatFullName(name: String): String =
    name.split(' ')
        .filter { it.isNotBlank() && it != "null" }
        .take(2)
        .joinToString("") { it.first().uppercase() }

/**
 * This avatar path as a URL: an http(s) URL stays as it is, a path is put under [baseUrl]
 * ([absolute] is true when the path is known to be a URL already).
 */
fun String.getAvatarUrl(baseUrl: String, absolute: Boolean): String =
    if (absolute || startsWith("http://") || startsWith("https://")) this else baseUrl.trimEnd('/') + "/" + trimStart('/')

package o

/** A URL span's address and its range in a [UrlSpannableString] (UrlSpannableString.urlRanges). */
data class UrlRange(val url: String, val start: Int, val end: Int)

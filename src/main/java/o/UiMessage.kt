package o

/** A message for the user: a numeric code and the translation key of its text. */
data class UiMessage(
    val code: Int,
    val key: String
)

package o

/** Compose colour helpers in their compiled form: colours as packed Longs (Color.value). */
object ColorKt {
    /** The packed colour of the Color whose value is [value] (Color(ULong) unboxed). */
    @JvmStatic
    fun Color(value: ULong): Long = androidx.compose.ui.graphics.Color(value).value.toLong()
}

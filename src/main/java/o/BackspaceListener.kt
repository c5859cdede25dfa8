package o

/** Told by [BackspaceAwareInput] each time the backspace key goes down. */
fun interface BackspaceListener {
    fun onBackspace()
}

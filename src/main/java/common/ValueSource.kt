package common

/** A value read on demand (ContrastModeHelper.Poller reads it every tick); null when there is none. */
fun interface ValueSource {
    fun read(): Number?
}

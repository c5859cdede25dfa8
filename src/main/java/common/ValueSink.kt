package common

/** Takes the values ContrastModeHelper.Poller forwards. */
fun interface ValueSink {
    fun update(value: Double)
}

package common

/** Where collected traces go: [write] takes a batch, [close] ends the sink. */
interface TraceSink {
    fun write(trace: MutableList<TraceEntry>)
    fun close()
}

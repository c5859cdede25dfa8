package common

/** Receives each batch of traces a sink is given. */
fun interface TraceListener<T> {
    fun onTraces(traces: MutableList<T>)
}

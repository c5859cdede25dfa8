/*
 * Declares a sink that fires, optionally with a ConstraintCallback, and flushes.
 */
package o

interface ActionSink {
    fun fire()
    fun fire(info: ConstraintCallback)
    fun flush()
}

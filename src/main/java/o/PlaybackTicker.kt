/*
 * Declares a single tick callback taking no arguments, returning nothing.
 */
package o

interface PlaybackTicker {
    fun tick()
}

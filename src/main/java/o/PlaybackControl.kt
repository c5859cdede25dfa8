/*
 * Start and stop control, plus checks for whether playback can run and whether it has stopped.
 */
package o

interface PlaybackControl {

    fun start()
    fun stop()
    fun isPlayable(): Boolean
    fun isStopped(): Boolean
}

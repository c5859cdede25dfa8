package o

/** Properties that carry how long the tracked thing lasted, in seconds. */
open class TimingParams : EventType() {
    @JvmField
    var duration: Long = 0L
}

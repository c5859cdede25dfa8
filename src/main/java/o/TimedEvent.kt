package o

/** An event that is timed: its begin and its end are reported, and the time between goes with it. */
interface TimedEvent

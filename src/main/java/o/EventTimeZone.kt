package o

/**
 * Whether times are shown in the open event's own time zone rather than the device's: so when the
 * event names its time zone.
 */
fun useEventTimeZone(): Boolean = AppServices.currentEvent()?.timeZoneName != null

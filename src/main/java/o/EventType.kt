package o

/** The properties an analytics event carries (navigation, login ...). */
open class EventType

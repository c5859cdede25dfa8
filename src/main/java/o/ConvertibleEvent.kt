package o

/** An event whose payload also goes to the event node's analytics (as a ConvertedEvent). */
interface ConvertibleEvent {
    val payload: Any?
}

package o

/** An event about a data source, as o.SourceEventBus passes it from the source to its collectors. */
open class SourceEvent

package common

/** One collected trace record. */
open class TraceEntry

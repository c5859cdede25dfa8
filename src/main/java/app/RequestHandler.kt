package app

/** Answers a [Request]. */
fun interface RequestHandler {

    /** What is asked: a value to be handled. */
    class Request(val value: Any?)

    fun handle(request: Request): Any?
}

package o

/** Hands a flag on, changed or as it came (o.VirtualSessionListener.Defaults passes every flag unchanged). */
interface SwipeHandler<T> {
    fun process(flag: T): T
}

/** A flag that a [SwipeHandler] processes; the virtual session listener's handlers read nothing else of it. */
class SwipeFlag

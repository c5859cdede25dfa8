package o

/** Value factories by entry: an entry's factory creates its value from a [ProviderArgument]. */
object ProviderRegistry {
    class Entry(val factory: Factory)

    fun interface Factory {
        fun create(argument: ProviderArgument): Any?
    }

    /** Hands out one value (LiveStreamViewModel.ValueProvider). */
    fun interface Supplier {
        fun supply(): Any?
    }
}

/** What a [ProviderRegistry.Factory] creates its value from. */
interface ProviderArgument

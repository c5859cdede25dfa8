/*
 * Factory for KeyValueStore: create wraps the initial map and predicate in a BasicTextStore, and
 * provider always returns one shared holder built around NullSupplier.
 */
package o

public object ValueStores {
    private val nullProvider: ProviderHolder<KeyValueStore?> = ItemProviderHolder(NullSupplier)

    @JvmStatic
    public fun create(initialState: Map<String, List<Any?>>?, predicate: (Any?) -> Boolean): KeyValueStore {
        return BasicTextStore(initialState, predicate)
    }

    @JvmStatic
    public fun provider(): ProviderHolder<KeyValueStore?> = nullProvider
}

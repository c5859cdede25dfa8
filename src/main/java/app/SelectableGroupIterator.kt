package app

class SelectableGroupIterator<K, V> : ArrayPairIterator()  {

    // Keys and values sit side by side in the array, so each step advances by two.
    @Suppress("UNCHECKED_CAST")
    override fun next(): MutableMap.MutableEntry<K, V> {
        // Advancing first makes count - 2 the key and count - 1 its value.
        count += 2
        val entry = ArrayEntry(keysAndValues[count - 2], keysAndValues[count - 1])
        return entry as MutableMap.MutableEntry<K, V>
    }
}

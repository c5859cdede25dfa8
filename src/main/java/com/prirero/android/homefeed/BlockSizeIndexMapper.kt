package com.prirero.android.homefeed

class BlockSizeIndexMapper<T>(
    private val function: Function1<T, Any?>,
    private val list: List<T>
) : (Int) -> Any? {

    override operator fun invoke(t: Int): Any? {
        // The index reads the element at that position of the list.
        return function(list[t])
    }
}

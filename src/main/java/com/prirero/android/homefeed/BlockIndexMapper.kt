package com.prirero.android.homefeed

class BlockIndexMapper<T>(
    private val function: Function1<T, Any?>,
    private val list: List<T>
) : (Int) -> Any {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(t: Int): Any {
        // An index outside the list throws; a null key is handed on as it is.
        return (function as Function1<T, Any>)(list[t])
    }
}

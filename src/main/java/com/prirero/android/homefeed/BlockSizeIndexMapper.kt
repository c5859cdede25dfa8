package com.prirero.android.homefeed

class BlockSizeIndexMapper(
    private val function: Function1<Any?, Any?>,
    private val list: List<Any?>
) : Function1<Any?, Any?> {

    override operator fun invoke(t: Any?): Any? {
        // The index is truncated to Int first, so 2.7 reads element 2.
        return function(list[(t as Number).toInt()])
    }
}

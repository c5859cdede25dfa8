package com.prirero.android.homefeed

class BlockIndexMapper(
    private val function: Function1<Any?, Any?>,
    private val list: List<Any?>
) : Function1<Any?, Any?> {

    override operator fun invoke(t: Any?): Any? {
        // A non-number argument throws a cast error, and an index outside the list throws.
        return function(list[(t as Number).toInt()])
    }
}

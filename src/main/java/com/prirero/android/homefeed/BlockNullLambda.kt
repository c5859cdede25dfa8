/*
 * Ignores its argument and always returns null, for any input.
 */
package com.prirero.android.homefeed

object BlockNullLambda : Function1<Any?, Any?> {

    override operator fun invoke(t: Any?): Any? {
        return null
    }
}

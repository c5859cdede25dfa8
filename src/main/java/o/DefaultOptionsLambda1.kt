/*
 * A zero-argument lambda that builds fresh DefaultOptions, cast to Options, on every call.
 */
package o

import kotlin.jvm.internal.Lambda

object DefaultOptionsLambda1 : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Options = DefaultOptions.Builder().build() as Options
}

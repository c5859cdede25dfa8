/*
 * Wraps the empty ContentLambda in a composable lambda instance once, on first access to the
 * object, and exposes it as a plain two-argument function.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ContentLambdaHolder {
    val content: Function2<Composer, Int, Unit>

    init {
        val lambda = composableLambdaInstance(-1741544742, false, ContentLambda)
        content = lambda as ComposableLambda as Function2<Composer, Int, Unit>
    }
}

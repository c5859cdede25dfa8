/*
 * Single-method interface that handles an okhttp Request together with a ModuleState.
 */
package o

import okhttp3.Request

fun interface RequestProcessor {

    fun process(request: Request, moduleState: ModuleState)
}

/*
 * Logs any fetch error passed to it through Logger without rethrowing it.
 */
package com.prirero.android.bottombar

import o.Logger

internal class FetchErrorHandler {
    suspend operator fun invoke(error: Throwable) {
        Logger.logError(error)
    }
}

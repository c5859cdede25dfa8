package o

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * The app-update check AppComponents starts once the HTTP client exists. This build knows no
 * update service to ask, so the check finds no update and shows nothing.
 */
object UpdateChecker {
    @JvmStatic
    fun check(context: Context, client: OkHttpClient, scope: CoroutineScope) {
    }
}

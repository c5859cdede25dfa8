/*
 * Contract for a source that attaches to a Context, reports NetworkInfo or null, then detaches.
 */
package common

import android.content.Context
import com.datadog.android.core.model.NetworkInfo

interface NetworkInfoSource {

    fun attach(context: Context)

    fun networkInfo(): NetworkInfo?

    fun detach(context: Context)
}

/*
 * Singleton Function that turns each url string into a new URLSpan.
 */
package o

import android.text.style.URLSpan
import java.util.function.Function

object UrlSpanFactory : Function<String, URLSpan> {
    override fun apply(url:String) = URLSpan(url)
}

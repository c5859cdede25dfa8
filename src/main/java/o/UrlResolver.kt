package o

import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlin.jvm.JvmStatic

class UrlResolver {
    companion object {
        @JvmStatic
        fun resolve(url: String): String {
            return if (url.startsWith("https://") || url.startsWith("http://")) {
                url // This is already an absolute url
            } else {
                val currentEvent: PrireRoEvent = AppServices.currentEvent().event
                // "icons/a/b.png" gives scope "icons" and token "b.png"; a URL with no slash, such
                // as "logo", uses "logo" for both.
                val paths = url.split("/")
                val nodeUrl = currentEvent.nodeUrl
                val eid = currentEvent.eid
                val scope: String = paths.firstOrNull()?:  ""
                val resolverToken: String = paths.lastOrNull()?: ""
                try {
                    // Filled so that the order nodeUrl, eid, scope, token matches the four String
                    // parameters of the invoked method.
                    val args = arrayOfNulls<Any>(4)
                    args[3] = resolverToken
                    args[2] = scope
                    args[1] = eid
                    args[0] = nodeUrl
                    val key = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    // The resolving class is loaded at runtime and its method is invoked by name
                    (HiddenClasses.load(
                        key,
                        (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 33,
                        ViewConfiguration.getTapTimeout() shr 16
                    ) as Class<*>)
                        .getMethod(
                            "IconCompatParcelizer",
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java
                        )
                        .invoke(null, *args) as String
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException, so the cause is
                    // rethrown to surface the real error; without a cause, the original is
                    // rethrown.
                    throw e.cause ?: e
                }
            }
        }
    }
}

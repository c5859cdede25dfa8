/*
 * Contract for supplying a nullable SessionConfig, nesting a MessagingView interface that merges
 * several view contracts under one fixed name.
 */
package app

import androidx.camera.core.impl.SessionConfig
import com.google.common.collect.MapMakerInternalMap

interface SessionConfigProvider {
    fun getSessionConfig(): SessionConfig?


    interface MessagingView : ViewContract,
        Runnable,
        ViewCallbacks,
        MapMakerInternalMap.ItemReceiver,
        BaseView {
        companion object {
            val viewName = "MessagingView"
        }

    }
}

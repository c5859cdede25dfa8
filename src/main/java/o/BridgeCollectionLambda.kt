/*
 * Collects the activity's layout flow, narrowed to first folding features with consecutive equal
 * ones dropped, and passes each to the bridge listener.
 */
package o


import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class BridgeCollectionLambda(
    private val bridge: Bridge,
    private val activity: Activity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        bridge.source.windowLayoutInfo(activity)
            .let { BridgeDistinctFlow((it), bridge) }.distinctUntilChanged()
            .collect(BridgeCollector((bridge)))
    }
}

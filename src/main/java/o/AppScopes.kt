package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** App-wide coroutine scope on the main thread for network data sources; one failed child does not cancel the rest. */
object AppScopes {
    val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
}

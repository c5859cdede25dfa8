/*
 * Builds the body of the diagnostics screen. It ties a DiagnosticsViewModel to the activity's own
 * view model store and default factory through a LazyViewModel. It then lays out a scaffold whose
 * composable slots are DiagnosticsSettingsPanel and ItemListScaffold, and it passes the same
 * scaffold state to ItemListScaffold.
 */
package o

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import androidx.activity.ComponentActivity as ComponentHost
import kotlin.jvm.internal.Reflection

class ItemListHost internal constructor(private val activity: DiagnosticsActivity) : Lambda<Unit>(2), Function2<Any, Any, Unit> {

    override fun invoke(composerArg: Any, changedArg: Any) {
        val composer = composerArg as Composer
        // The group is skipped when (changed and 11) xor 2 is zero and the composer is skipping:
        // changed 2 can skip, while 3 gives 1 and redraws.
        if ((changedArg as Int) and 11 xor 2 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val defaultViewModelCreationExtras = (activity as ComponentHost)
            val defaultFactoryProducer = DefaultViewModelFactoryProvider(defaultViewModelCreationExtras)
            // Both providers wrap the same activity, so the view model comes from that activity's
            // viewModelStore. It is read through viewModel(lazy) below.
            val viewModelRetriever = LazyViewModel<DiagnosticsViewModel>(Reflection.getOrCreateKotlinClass(DiagnosticsViewModel::class.java), ViewModelStoreProvider(defaultViewModelCreationExtras), defaultFactoryProducer)
            val resolveState = ScaffoldSupport.rememberScaffoldState(composer)
            ScaffoldSupport.scaffold(null, resolveState,
                ComposeSupport.composableLambda(composer, -819896242, DiagnosticsSettingsPanel(activity)), null, null, null, 0, false, null,
                false, null, 0f, 0L, 0L, 0L, 0L, 0L,
                ComposeSupport.composableLambda(composer, -819892349, ItemListScaffold(viewModelRetriever, resolveState, activity)), composer, 2097536, 12582912, 131065)
        }
    }

    companion object {
        /**
         * Casts the value of a star-projected Lazy. A value of any other type fails with
         * ClassCastException.
         */
        @JvmStatic
        fun viewModel(lazy: Lazy<*>): DiagnosticsViewModel {
            return lazy.value as DiagnosticsViewModel
        }
    }

}

package o

import io.reactivex.internal.operators.observable.ObservableScalarXMap
import java.util.Objects

class ScalarSourceProvider : SourceProvider<ObservableScalarXMap> {
    override fun get(): ObservableScalarXMap {
        // Fails with this message if the instance is null.
        return Objects.requireNonNull(
            ObservableScalarXMap(),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }

    class OptionsBuilder {
        // Avoids multiple copies of the same destination on top of the back stack.
        var singleTop = false

        // Saves the state of the destinations that are popped off the back stack.
        var popUpToSaveState = false

        // When set, the route is used instead of popUpToId.
        var popUpToRoute: String? = null
        var popUpToInclusive = false
        /**
         * The same builder is reused on every buildOptions call, so values set by an earlier call
         * stay on it.
         */
        val builder = NavOptions.Builder()
        /**
         * -1 is used only when popUpToRoute is null.
         */
        var popUpToId: Int = -1

        fun buildOptions(): NavOptions {
            builder.apply {
                launchSingleTop = singleTop
                // restoreState is always false, whatever popUpToSaveState holds.
                restoreState = false

                // When a route is set it takes precedence, and popUpToId is ignored.
                if (popUpToRoute != null) {
                    popUpTo(
                        route = popUpToRoute!!,
                        inclusive = popUpToInclusive,
                        saveState = popUpToSaveState
                    )
                } else {
                    popUpTo(
                        id = popUpToId,
                        inclusive = popUpToInclusive,
                        saveState = popUpToSaveState
                    )
                }
            }

            return builder.build()
        }

        companion object {
            /**
             * One provider instance, exposed as a static field.
             */
            @JvmField
            val provider = ScalarSourceProvider()
        }
    }
}

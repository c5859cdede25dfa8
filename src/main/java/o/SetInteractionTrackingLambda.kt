package o

import kotlin.jvm.internal.Lambda

class SetInteractionTrackingLambda(
    private val state: RumConfiguration.Builder,
    private val strategy: InteractionTracking.Strategy
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Replaces state.featureConfig with a copy built from its value at call time.
     */
    override fun invoke() {
        // the mask keeps every field except the one passed in
        state.featureConfig = RumConfiguration.FeatureConfig.Copier.copyWith(state.featureConfig, null, null, 0f, null, strategy, null, null, false, 239)
    }
}

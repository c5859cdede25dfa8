package o

import kotlin.jvm.internal.Lambda

class SetTaskTrackingLambda(private val state: RumConfiguration.Builder, timeoutMillis: Long) :
    Lambda<Any?>(0), () -> Any? {

    /**
     * Each invocation creates a new ThresholdTaskTrackingStrategy and replaces featureConfig on
     * the builder this lambda holds.
     */
    override fun invoke() {
        // the mask keeps every field except the one passed in
        state.featureConfig = RumConfiguration.FeatureConfig.Copier.copyWith(
            state.featureConfig,
            null,
            null,
            0f,
            null,
            null,
            ThresholdTaskTrackingStrategy(timeoutMillis),
            null,
            false,
            223
        )
    }

    // the threshold comes from the constructor argument
    private val timeoutMillis: Long = timeoutMillis
}

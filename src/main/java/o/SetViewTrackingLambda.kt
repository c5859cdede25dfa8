package o

import kotlin.jvm.internal.Lambda

class SetViewTrackingLambda(private val state: RumConfiguration.Builder, private val strategy: ViewTrackingStrategy) :
    Lambda<Any?>(0), () -> Any? {
    /**
     * featureConfig is read at call time, so earlier changes to the builder carry over.
     */
    override fun invoke() {
        // the mask keeps every field except the one passed in
        state.featureConfig = RumConfiguration.FeatureConfig.Copier.copyWith(state.featureConfig, null, null, 0f, strategy, null, null, null, false, 247)
    }
}

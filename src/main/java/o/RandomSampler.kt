package o

@Suppress("MagicNumber")
class RandomSampler(
    private val sampleRate: Float,
) : Sampler {

    // Created on first use, so no SecureRandom is made while the rate is 0 or 1.
    private val random by lazy(SecureRandomFactory)

    override fun shouldSample(): Boolean {
        // For other rates, one draw in [0,1) is taken. A draw at or below the rate samples.
        return when (sampleRate) {
            0f -> false
            1f -> true
            else -> (random.nextFloat() <= sampleRate)
        }
    }
}

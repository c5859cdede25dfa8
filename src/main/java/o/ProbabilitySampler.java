package o;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Reducing the product modulo 2^64 keeps the hashed trace id in the unsigned 64-bit range compared
 * against threshold.
 */
public final class ProbabilitySampler implements Sampler {
    private static final BigInteger MULTIPLIER = new BigInteger("1111111111111111111");
    private static final BigDecimal SCALE = new BigDecimal(SamplingLimits.MAX_TRACE_ID);
    private static final BigInteger MODULUS = new BigInteger("2").pow(64);

    private final double samplingRate;
    private final BigInteger threshold;

    public ProbabilitySampler(final double samplingRate) {
        // The given rate is stored and used for every sampling decision.
        this.samplingRate = samplingRate;
        // Threshold is SCALE times the rate, truncated to an integer.
        this.threshold = new BigDecimal(samplingRate).multiply(SCALE).toBigInteger();
    }

    @Override
    public final boolean sample(final Span span) {
        // Rate 1.0 short-circuits to true before the trace id is hashed.
        return this.samplingRate == 1.0 || (this.samplingRate != 0.0 && span.context.traceId.multiply(MULTIPLIER)
                .mod(MODULUS).compareTo(threshold) < 0);
    }

    @Override
    public final double getSampleRate() {
        return this.samplingRate;
    }
}

/*
 * A Sampler subclass whose only addition is a fixed toString description.
 */
package app;

public final class AllSampler extends Sampler {
    @Override
    public final String toString() {
        return "AllSampler { sample=true }";
    }
}

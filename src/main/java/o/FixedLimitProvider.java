package o;

/**
 * Reports the same fixed limit of 1024 × 1024 as both the current limit and the maximum limit.
 */
public final class FixedLimitProvider implements LimitProvider {
    private long sizeLimit = 1048576L;

    @Override
    public final long getLimit() {
        return this.sizeLimit;
    }

    @Override
    public final long getMaxLimit() {
        return this.sizeLimit;
    }
}

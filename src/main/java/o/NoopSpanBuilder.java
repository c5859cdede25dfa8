/*
 * A span builder that does nothing: start returns the shared NoopTraceSpan.INSTANCE, and childOf
 * ignores the parent and returns this builder.
 */
package o;

final class NoopSpanBuilder implements NoopBuilder {
    @Override
    public final TraceSpan start() {
        return NoopTraceSpan.INSTANCE;
    }

    @Override
    public final SpanTracer.Builder childOf(TraceContext parent) {
        return this;
    }

    @Override
    public final String toString() {
        return "NoopSpanBuilder";
    }
}

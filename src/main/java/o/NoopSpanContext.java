/*
 * Shared stateless span context returning empty span and trace ids, with a fixed toString.
 */
package o;

final class NoopSpanContext implements SpanContextInfo {
    static final NoopSpanContext INSTANCE = new NoopSpanContext();

    @Override
    public final String getSpanId() {
        return "";
    }

    @Override
    public final String getTraceId() {
        return "";
    }

    @Override
    public final String toString() {
        return "NoopSpanContext";
    }
}

package o;

/**
 * GlobalTracer is a {@link Tracer} that forwards its invocations to the delegate Tracer. By default, the delegate is
 * a {@link NoopTracer}.
 */
public final class GlobalTracer implements Tracer {
    /**
     * The singleton instance of GlobalTracer.
     */
    private static final GlobalTracer INSTANCE = new GlobalTracer();

    /**
     * The Tracer that all invocations are forwarded to.
     */
    private static volatile Tracer delegate = NoopTracer.INSTANCE;

    /**
     * Whether a tracer has been registered.
     */
    private static volatile boolean isRegistered = false;

    private GlobalTracer() {
        // Singleton
    }

    /**
     * Returns the GlobalTracer singleton.
     *
     * @return a tracer
     */
    public static Tracer get() {
        // Always the same instance, never the delegate, so holders of it follow whatever delegate
        // is current.
        return INSTANCE;
    }

    /**
     * Returns true if a tracer has been registered.
     */
    public static boolean isRegistered() {
        return isRegistered;
    }

    @Override
    public final Tracer.SpanBuilder spanBuilder(String operationName) {
        // Each call reads the volatile delegate afresh, so it uses whichever tracer the field
        // holds at that moment; nothing is cached.
        return delegate.spanBuilder(operationName);
    }

    @Override
    public final <C> void inject(SpanContext spanContext, Format<C> format, C carrier) {
        delegate.inject(spanContext, format, carrier);
    }

    @Override
    public final <C> SpanContext extract(Format<C> format, C carrier) {
        return delegate.extract(format, carrier);
    }

    @Override
    public final ScopeManager scopeManager() {
        return delegate.scopeManager();
    }

    @Override
    public final void close() {
        // Closes the delegate only; this singleton stays in place and keeps forwarding to the same
        // delegate.
        delegate.close();
    }

    @Override
    public final String toString() {
        return "GlobalTracer{" + delegate + '}';
    }
}

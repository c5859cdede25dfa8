/*
 * A tracing span that records its start time and, on finish, a duration in nanoseconds. Tags,
 * metrics, the error flag and the resource name are stored on its TimedSpanContext. When the trace
 * ids match, the constructor registers the span with the context's pending trace through weak
 * references, and setDuration reports the finished span back to that trace. The duration is set at
 * most once: durationNs stays 0 until finish, and compare-and-set lets only the first finish take
 * effect.
 */
package o;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class TimedSpan implements TracedSpan, EditableSpan {
    /**
     * Zero means unfinished; any recorded duration is at least 1.
     */
    public final AtomicLong durationNs;
    public volatile WeakReference<TimedSpan> selfRef;
    public final TimedSpanContext context;
    public final long startMicros;
    public final long startNanoOffset;

    @Override
    public final TracedSpan setMetric(String str, Number number) {
        return setMetricInternal(str, number);
    }

    @Override
    public final TracedSpan setTag(String str, String str2) {
        return setTagInternal(str, str2);
    }

    @Override
    public final TraceContext getContext() {
        return this.context;
    }

    @Override
    public final EditableSpan markError() {
        this.context.errorFlag = true;
        return this;
    }

    @Override
    public final EditableSpan setResourceName(String str) {
        this.context.resourceName = str;
        return this;
    }

    TimedSpan(long j, TimedSpanContext spanContext) {
        this.durationNs = new AtomicLong();
        this.context = spanContext;
        this.startMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        com.datadog.opentracing.PendingTrace pendingTrace = spanContext.trace;
        // The start is a trace-supplied base plus the nanoTime elapsed since a trace-supplied
        // reference, with negative elapsed time clamped to 0.
        this.startNanoOffset = pendingTrace.AudioAttributesImplApi26Parcelizer + Math.max(0L, System.nanoTime() - pendingTrace.RemoteActionCompatParcelizer);
        com.datadog.opentracing.PendingTrace pendingTrace2 = this.context.trace;
        String str = pendingTrace2.MediaBrowserCompat$CustomActionResultReceiver;
        // Registration happens only when the trace's id string is set and equals this span's trace
        // id; otherwise the trace does not track the span.
        if (str == null || this.context == null || !str.equals(this.context.traceId)) {
            return;
        }
        // Only the first span to get here stores itself, and later spans leave the existing
        // reference in place.
        pendingTrace2.read.compareAndSet(null, new WeakReference<>(this));
        // Double-checked locking on the volatile selfRef adds the span and bumps the counter just
        // once; the reference is tied to the trace's reference queue, so it is enqueued after the
        // span is collected.
        if (this.selfRef == null) {
            synchronized (this) {
                if (this.selfRef == null) {
                    this.selfRef = new WeakReference<>(this, pendingTrace2.AudioAttributesCompatParcelizer);
                    pendingTrace2.MediaBrowserCompat$ItemReceiver.add(this.selfRef);
                    pendingTrace2.IconCompatParcelizer.incrementAndGet();
                }
            }
        }
    }

    private void setDuration(long j) {
        // Only the first call can move durationNs off 0; a zero or negative length is stored as 1
        // so the span still counts as finished, e.g. j = -5 stores 1.
        if (this.durationNs.compareAndSet(0L, Math.max(1L, j))) {
            com.datadog.opentracing.PendingTrace pendingTrace = this.context.trace;
            if (this.durationNs.get() == 0 || pendingTrace.MediaBrowserCompat$CustomActionResultReceiver == null || this.context == null || !pendingTrace.MediaBrowserCompat$CustomActionResultReceiver.equals(this.context.traceId)) {
                return;
            }
            // When the trace's write_3 flag is unset, write(this) runs before the write(this,
            // true) call.
            if (!pendingTrace.write_3.get()) {
                pendingTrace.write(this);
            }
            pendingTrace.write(this, true);
        }
    }

    @Override
    public final void finish() {
        // A positive start offset means the trace clock was used, so the same clock's current
        // reading minus the start gives the duration. Otherwise the wall clock is used at
        // millisecond resolution, e.g. 1500 µs becomes 1,500,000 ns.
        if (this.startNanoOffset > 0) {
            com.datadog.opentracing.PendingTrace pendingTrace = this.context.trace;
            setDuration((pendingTrace.AudioAttributesImplApi26Parcelizer + Math.max(0L, System.nanoTime() - pendingTrace.RemoteActionCompatParcelizer)) - this.startNanoOffset);
            return;
        }
        setDuration(TimeUnit.MICROSECONDS.toNanos(TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()) - this.startMicros));
    }

    private TimedSpan setTagInternal(String str, String str2) {
        this.context.setTag(str, str2);
        return this;
    }

    private TimedSpan setMetricInternal(String str, Number number) {
        // Metrics are recorded on the shared context in the same way as tags, through setTagValue.
        this.context.setTagValue(str, (Object) number);
        return this;
    }

    @Override
    public final String toString() {
        // Prints the AtomicLong's value, so an unfinished span shows duration_ns=0.
        return this.context.toString() + ", duration_ns=" + this.durationNs;
    }
}

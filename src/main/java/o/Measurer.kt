/*
 * Abstract contract only: subclasses supply every property, both measure overloads and the limit
 * check, with no state or logic kept here.
 */
package o

public abstract class Measurer {
    public abstract val count: Int

    public abstract val state: Int

    public abstract val isEnabled: Boolean

    public abstract val measure_next: Metric

    public abstract val mode: Int

    public abstract fun measure(start: Float, range: ValueRange<Float>, end: Float): Int

    public abstract fun measure(size: Int): Int

    public abstract fun hasLimit(): Boolean
}

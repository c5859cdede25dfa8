/*
 * Holds a supplier and hands it to each consumer that subscribes, deferring consumers while the
 * supplier is the EMPTY_SUPPLIER sentinel. subscribe reads the volatile supplier without locking.
 * Only the sentinel case takes the lock, and consumers waiting there are linked into a
 * ShareTextHelper.ChainedConsumer chain stored in consumer.
 */
package o;

/**
 * Combined {@link ValueSupplier} and {@link ValueForwarder} implementation.
 */
public final class DeferredSupplier<T> implements ValueSupplier<T>, ValueForwarder<T> {

    private static final ValueForwarder.Consumer<Object> EMPTY_CONSUMER = EmptyValues.CONSUMER;

    /**
     * The sentinel is compared by reference, so another lambda that also returns null would not
     * count as empty.
     */
    static final ValueSupplier<Object> EMPTY_SUPPLIER = () -> null;

    ValueForwarder.Consumer<T> consumer;
    volatile ValueSupplier<T> supplier;

    private DeferredSupplier(ValueForwarder.Consumer<T> consumer, ValueSupplier<T> supplier) {
        this.consumer = consumer;
        this.supplier = supplier;
    }

    @SuppressWarnings("unchecked")
    static <T> DeferredSupplier<T> empty() {
        return new DeferredSupplier(EMPTY_CONSUMER, EMPTY_SUPPLIER);
    }

    static <T> DeferredSupplier<T> of(ValueSupplier<T> supplier) {
        return new DeferredSupplier<>(null, supplier);
    }

    public static void fanOut(ValueForwarder.Consumer first, ValueForwarder.Consumer second, ValueSupplier supplier) {
        first.accept(supplier);
        second.accept(supplier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        ValueSupplier<T> supplier = this.supplier;
        return supplier.get();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void subscribe(ValueForwarder.Consumer<T> consumer) {
        ValueSupplier<T> supplier = this.supplier;
        if (supplier != EMPTY_SUPPLIER) {
            consumer.accept(supplier);
        } else {
            synchronized (this) {
                @SuppressWarnings("unchecked")
                ValueSupplier<T> latestSupplier = this.supplier;
                if (latestSupplier != EMPTY_SUPPLIER) {
                    supplier = latestSupplier;
                } else {
                    // Still empty, so the new consumer is chained after the existing one and
                    // nothing is delivered now.
                    this.consumer = new ShareTextHelper.ChainedConsumer(this.consumer, consumer);
                    supplier = null;
                }
            }
            if (supplier != null) {
                consumer.accept(supplier);
            }
        }
    }

    static void noOp() { /*nothing*/ }
}

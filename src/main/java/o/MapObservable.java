package o;

/**
 * Applies mapper to each item. A null result counts as a failure, the same as a thrown exception.
 */
public final class MapObservable<T, U> extends UpstreamStream<T, U> {
    private Mapper<? super T, ? extends U> mapper;

    public MapObservable(StreamSource<T> source, Mapper<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(StreamObserver<? super U> s) {
        source.subscribe(new MapObserver<T, U>(s, mapper));
    }

    static final class MapObserver<T, U> extends FusedObserverBase<T, U> {
        private Mapper<? super T, ? extends U> mapper;

        MapObserver(StreamObserver<? super U> actual, Mapper<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public final void onNext(T t) {
            // Items that arrive after fail or termination are ignored.
            if (this.done) {
                return;
            }

            // In fused mode the value is pulled through poll() instead
            if (this.sourceMode != 0) {
                this.downstream.onNext(null);
                return;
            }

            U v;
            // If the mapper throws or returns null, fail ends the stream and the item is not
            // emitted.
            try {
                v = NullChecks.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }
            this.downstream.onNext(v);
        }

        @Override
        public final int requestFusion(int mode) {
            // Fusion mode negotiation is left to the base class.
            return applyFusionMode(mode);
        }

        @Override
        public final U poll() throws Exception {
            U v;
            // Null from upstream means no value is ready yet. It is returned unmapped, so mapper
            // never sees null.
            T t = this.upstream.poll();
            if (t != null) {
                v = NullChecks.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
            } else {
                v = null;
            }
            return v;
        }
    }
}

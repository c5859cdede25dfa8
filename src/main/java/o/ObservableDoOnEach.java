/*
 * Runs a side-effect action on each value of an upstream Observable while passing the value on
 * unchanged. subscribeActual wraps the downstream observer in one of two nested observers, picked
 * by whether it is a ConditionalObserver. In both, onNext forwards the value first and then runs
 * the action only when sourceMode is 0; otherwise the action runs in poll on each non-null item
 * taken from the queue. Exceptions from the action in onNext or tryOnNext go to error, while poll
 * lets them propagate.
 */
package o;

public final class ObservableDoOnEach<T> extends AbstractObservableWithUpstream<T, T> {

    private Consumer<? super T> onNextAction;

    public ObservableDoOnEach(final Observable<T> source,
                              final Consumer<? super T> onNextAction) {
        super(source);
        this.onNextAction = onNextAction;
    }

    @Override
    public final void subscribeActual(final Observer<? super T> observer) {
        // Conditional downstreams get the wrapper that also implements tryOnNext, so their
        // accept-or-skip result is kept.
        if (observer instanceof ConditionalObserver) {
            source.subscribe(new DoOnEachFuseableObserver<>((ConditionalObserver)observer,
                    onNextAction));
        } else {
            source.subscribe(new DoOnEachObserver<>(observer, onNextAction));
        }
    }

    static final class DoOnEachObserver<T> extends BasicObserver<T, T> {

        private Consumer<? super T> onNextAction;

        DoOnEachObserver(final Observer<? super T> observer,
                         final Consumer<? super T> onNextAction) {
            super(observer);
            this.onNextAction = onNextAction;
        }

        @Override
        public final void onNext(final T value) {
            if (!done) {
                // Forwarded before the action runs, so the downstream has the value even when the
                // action throws.
                actual.onNext(value);
                if (sourceMode == 0) {
                    try {
                        onNextAction.accept(value);
                    } catch (final Throwable exception) {
                        error(exception);
                    }
                }
            }
        }

        @Override
        public final int requestFusion(final int mode) {
            return transitiveFusion(mode);
        }

        @Override
        public final T poll() throws Exception {
            final T next = queue.poll();
            if (next != null) {
                // No catch here, so an action exception propagates out of poll to its caller.
                onNextAction.accept(next);
            }
            return next;
        }

    }

    static final class DoOnEachFuseableObserver<T> extends BasicFuseableObserver<T, T> {

        private Consumer<? super T> onNextAction;

        DoOnEachFuseableObserver(final ConditionalObserver<? super T> actual,
                                 final Consumer<? super T> onNextAction) {
            super(actual);
            this.onNextAction = onNextAction;
        }

        @Override
        public final void onNext(final T value) {
            actual.onNext(value);
            if (sourceMode == 0) {
                try {
                    onNextAction.accept(value);
                } catch (final Throwable exception) {
                    error(exception);
                }
            }
        }

        @Override
        public final boolean tryOnNext(final T value) {
            // Unlike onNext, the action runs whatever sourceMode is and whether or not the
            // downstream accepted the value; that result is returned unchanged.
            final boolean nextResult = actual.tryOnNext(value);
            try {
                onNextAction.accept(value);
            } catch (final Throwable exception) {
                error(exception);
            }
            return nextResult;
        }

        @Override
        public final int requestFusion(final int mode) {
            return transitiveFusion(mode);
        }

        @Override
        public final T poll() throws Exception {
            final T next = queue.poll();
            if (next != null) {
                onNextAction.accept(next);
            }
            return next;
        }
    }

}

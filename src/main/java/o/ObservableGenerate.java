/*
 * Runs a stateful generator as an RxJava Observable. On subscribe it gets an initial state from a
 * Callable, then calls the generator repeatedly on the subscribing thread, passing it the state
 * and an emitter and keeping the returned state. GeneratorEmitter relays at most one onNext per
 * call and one terminal event, and its disposed flag is checked before each call. On completion,
 * error or disposal, the last state is handed to the dispose consumer, and failures from that
 * consumer go to RxJavaPlugins.onError.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Emitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableGenerate<T, S> extends Observable<T> {
   private Callable<S> stateSupplier;
   private BiFunction<S, Emitter<T>, S> generator;
   private Consumer<? super S> disposeState;

   public ObservableGenerate(Callable<S> callable, BiFunction<S, Emitter<T>, S> generator, Consumer<? super S> disposeState) {
      this.stateSupplier = callable;
      this.generator = generator;
      this.disposeState = disposeState;
   }

   @Override
   public final void subscribeActual(Observer<? super T> observer) {
      S object;
      try {
         // If the supplier throws, EmptyDisposable.error gives the observer onSubscribe and then
         // onError, and the generator never runs.
         object = this.stateSupplier.call();
      } catch (Throwable throwable) {
         ErrorReporter.report(throwable);
         EmptyDisposable.error(throwable, observer);
         return;
      }

      GeneratorEmitter<T, S> emitter = new GeneratorEmitter<>(observer, this.generator, this.disposeState, object);
      // onSubscribe may dispose at once, so the flag is checked before the first generator call
      // and the initial state is released unused.
      observer.onSubscribe(emitter);
      S state = emitter.state;
      if (emitter.disposed) {
         emitter.state = null;

         try {
            emitter.disposeState.accept(state);
         } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
            RxJavaPlugins.onError(throwable);
         }

         return;
      }

      BiFunction<S, ? super Emitter<T>, S> generator = emitter.generator;

      // Run the generator until the emitter terminates or the subscriber disposes.
      do {
         if (emitter.disposed) {
            emitter.state = null;

            try {
               emitter.disposeState.accept(state);
            } catch (Throwable throwable) {
               ErrorReporter.report(throwable);
               RxJavaPlugins.onError(throwable);
            }

            return;
         }

         // Reset on each turn so the generator may emit one item per call; a second onNext within
         // the same call ends the stream with an error.
         emitter.calledOnNext = false;

         try {
            // The returned state is kept only in this local, not in emitter.state, and this is
            // what the dispose consumer receives at the end.
            state = generator.apply(state, emitter);
         } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
            emitter.state = null;
            emitter.disposed = true;
            // If the generator already signalled a terminal event before throwing, the observer
            // must not get a second one, so the error goes to the global handler instead.
            if (emitter.terminated) {
               RxJavaPlugins.onError(throwable);
            } else {
               emitter.terminated = true;
               emitter.observer.onError(throwable);
            }

            // state still holds the value from the previous call, or the initial state, because
            // the failed apply never assigned it.
            try {
               emitter.disposeState.accept(state);
            } catch (Throwable disposeError) {
               ErrorReporter.report(disposeError);
               RxJavaPlugins.onError(disposeError);
               return;
            }

            return;
         }
      } while (!emitter.terminated);

      // Reached once onError or onComplete has set terminated; the loop stops without checking
      // disposal again.
      emitter.disposed = true;
      emitter.state = null;

      try {
         emitter.disposeState.accept(state);
      } catch (Throwable throwable) {
         ErrorReporter.report(throwable);
         RxJavaPlugins.onError(throwable);
      }
   }

   static final class GeneratorEmitter<T, S> implements Emitter<T>, Disposable {
      final Observer<? super T> observer;
      final BiFunction<S, ? super Emitter<T>, S> generator;
      final Consumer<? super S> disposeState;
      S state;
      /**
       * Volatile because dispose may be called from another thread while the generate loop polls
       * this flag.
       */
      volatile boolean disposed;
      boolean calledOnNext;
      /**
       * Set by the first terminal signal; after that, onError goes to RxJavaPlugins and onNext or
       * onComplete calls are ignored.
       */
      boolean terminated;

      GeneratorEmitter(Observer<? super T> observer, BiFunction<S, ? super Emitter<T>, S> generator, Consumer<? super S> disposeState, S state) {
         this.observer = observer;
         this.generator = generator;
         this.disposeState = disposeState;
         this.state = state;
      }

      @Override
      public final void dispose() {
         this.disposed = true;
      }

      @Override
      public final boolean isDisposed() {
         return this.disposed;
      }

      @Override
      public final void onNext(T object) {
         if (!this.terminated) {
            if (this.calledOnNext) {
               Throwable throwable1 = new IllegalStateException("onNext already called in this generate turn");
               if (this.terminated) {
                  RxJavaPlugins.onError(throwable1);
               } else {
                  this.terminated = true;
                  this.observer.onError(throwable1);
               }

            } else if (object == null) {
               Throwable throwable = new NullPointerException(
                  "onNext called with null. Null values are generally not allowed in 2.x operators and sources."
               );
               if (this.terminated) {
                  RxJavaPlugins.onError(throwable);
               } else {
                  this.terminated = true;
                  this.observer.onError(throwable);
               }

            } else {
               this.calledOnNext = true;
               this.observer.onNext(object);
            }
         }
      }

      @Override
      public final void onError(Throwable throwable) {
         if (this.terminated) {
            RxJavaPlugins.onError(throwable);
         } else {
            this.terminated = true;
            this.observer.onError(throwable);
         }
      }

      @Override
      public final void onComplete() {
         if (!this.terminated) {
            this.terminated = true;
            this.observer.onComplete();
         }
      }
   }
}

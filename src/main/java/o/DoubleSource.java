/*
 * Supplies a Double Observable; INITIALIZED holds initialize's result, always true.
 */
package o;

import io.reactivex.Observable;

public interface DoubleSource {

    Observable<Double> source();

    boolean INITIALIZED = initialize();

    static boolean initialize() {
        Observable.just(1.0);
        return true;
    }

}

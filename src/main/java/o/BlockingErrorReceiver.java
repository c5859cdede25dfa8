/*
 * Holds one Throwable, or a bare completion signal, behind a latch of count one, so a waiting
 * thread wakes on the first accept or run call.
 */
package o;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.CountDownLatch;

public final class BlockingErrorReceiver extends CountDownLatch implements Consumer, Action {
    public Throwable error;

    @Override
    public final void accept(Object value) throws Exception {
        this.error = (Throwable) value;
        countDown();
    }

    public BlockingErrorReceiver() {
        super(1);
    }

    @Override
    public final void run() {
        countDown();
    }
}

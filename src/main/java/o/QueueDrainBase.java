package o;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Work-in-progress counter and requested amount of QueueDrainingSubscriber. RxJava keeps its own
 * padded base of QueueDrainSubscriber package-private.
 */
public abstract class QueueDrainBase {
    final AtomicInteger wip = new AtomicInteger();
    final AtomicLong requested = new AtomicLong();
}

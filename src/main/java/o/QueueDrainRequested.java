/*
 * Adds a shared AtomicLong of requested items to QueueDrainPad.
 */
package o;

import java.util.concurrent.atomic.AtomicLong;

public class QueueDrainRequested extends QueueDrainPad {
    public final AtomicLong requested = new AtomicLong();

    QueueDrainRequested() {
    }
}

/*
 * Ties an event source to a cache, a subscriber list and a scheduler; the public constructor
 * supplies a MemoryCache and a DefaultScheduler, and construction registers a Listener built
 * around this dispatcher with the source.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher {
    private final Observable<Event> source;
    volatile Cache cache;
    final List<Subscriber> subscribers;
    volatile Scheduler scheduler;

    public EventDispatcher(Observable<Event> source) {
        this(source, new MemoryCache(), new DefaultScheduler());
    }

    private EventDispatcher(Observable<Event> source, Cache cache, Scheduler scheduler) {
        this.source = source;
        this.cache = cache;
        this.subscribers = new ArrayList<>();
        this.scheduler = scheduler;
        this.source.addListener(new Listener(this));
    }
}

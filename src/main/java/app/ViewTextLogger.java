/*
 * Turns view events into JSON payloads holding the view's text, a binding flag and a timestamp in
 * seconds, then hands them to an EventTracker. Events that are not debounced go straight to
 * sink.track. Debounced events are held in pending, keyed by view and event name, so a repeat
 * replaces the earlier entry. A FlushRunnable posted on the handler later sends the entries older
 * than one second. The pending map is shared between onViewEvent and the flush, and both
 * synchronize on it.
 */
package app;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ViewTextLogger implements EventBinding.Listener
{
    /**
     * Only the newest event per key survives, and replacing it resets the timestamp. A burst of
     * repeats is therefore sent once, after it has stayed quiet for over a second.
     */
    final Map<PendingKey, PendingEvent> pending;
    private final Runnable flushRunnable;
    final Handler handler;
    final EventTracker sink;
    
    public ViewTextLogger(final EventTracker sink, final Handler handler) {
        this.sink = sink;
        this.pending = new HashMap<PendingKey, PendingEvent>();
        this.flushRunnable = (Runnable)new FlushRunnable();
        this.handler = handler;
    }
    
    // Text of a view; for groups, the children's texts joined by ", " and capped at 128 chars.
    private static String textOf(final View view) {
        if (view instanceof TextView) {
            final CharSequence text = ((TextView)view).getText();
            if (text != null) {
                return text.toString();
            }
        }
        else if (view instanceof ViewGroup) {
            final StringBuilder sb = new StringBuilder();
            final ViewGroup viewGroup = (ViewGroup)view;
            final int childCount = viewGroup.getChildCount();
            boolean hasText = false;
            // The cap is checked only before each child, so one child's text can push the builder
            // past 128. Example: 100 chars, then ", " and a 40-char child, gives 142, which is cut
            // to 128 below.
            for (int i = 0; i < childCount && sb.length() < 128; ++i) {
                final String textOf = textOf(viewGroup.getChildAt(i));
                if (textOf != null && textOf.length() > 0) {
                    if (hasText) {
                        sb.append(", ");
                    }
                    sb.append(textOf);
                    hasText = true;
                }
            }
            if (sb.length() > 128) {
                return sb.substring(0, 128);
            }
            if (hasText) {
                return sb.toString();
            }
        }
        // Null results from a TextView with null text, a view that is neither kind, or a group
        // whose children give no non-empty text.
        return null;
    }
    
    @Override
    public final void onViewEvent(final View view, final String eventName, final boolean debounce) {
        final long currentTimeMillis = System.currentTimeMillis();
        final JSONObject jsonObject = new JSONObject();
        try {
            // Putting a null value makes org.json drop the key, so a view without text gets no
            // "$text" entry.
            jsonObject.put("$text", (Object)textOf(view));
            jsonObject.put("$from_binding", true);
            // Milliseconds are truncated to whole seconds, for example 12345678 becomes 12345.
            jsonObject.put("time", currentTimeMillis / 1000L);
        }
        catch (JSONException ex) {
            // The event is still sent after a failure, carrying whatever fields were put before
            // it.
            ErrorReporter.report();
        }
        if (debounce) {
            final PendingKey pendingKey = new PendingKey(view, eventName);
            final PendingEvent pendingEvent = new PendingEvent(eventName, jsonObject, currentTimeMillis);
            synchronized (this.pending) {
                // A flush is posted only when the map goes from empty to non-empty. While entries
                // remain, the flush reposts itself, so only one chain of callbacks runs at a time.
                final boolean empty = this.pending.isEmpty();
                this.pending.put(pendingKey, pendingEvent);
                if (empty) {
                    this.handler.postDelayed(this.flushRunnable, 1000L);
                }
            }
        }
        else {
            // Events that are not debounced bypass the map and its lock entirely.
            this.sink.track(eventName, jsonObject);
        }
    }
    
    static final class PendingEvent
    {
        public final String eventName;
        public final JSONObject json;
        public final long timestamp;
        
        public PendingEvent(final String eventName, final JSONObject json, final long timestamp) {
            this.eventName = eventName;
            this.json = json;
            this.timestamp = timestamp;
        }
    }
    
    static final class PendingKey
    {
        private final int hash;
        
        public PendingKey(final View view, final String eventName) {
            // The key stores only the XOR of the two hashes. Two different view and event pairs
            // whose hashes collide therefore count as the same key, and the later one replaces the
            // earlier.
            this.hash = (view.hashCode() ^ eventName.hashCode());
        }
        
        @Override
        public final boolean equals(final Object o) {
            // Equality compares only the stored hash, which keeps it consistent with hashCode.
            return o instanceof PendingKey && this.hash == o.hashCode();
        }
        
        @Override
        public final int hashCode() {
            return this.hash;
        }
    }
    
    final class FlushRunnable implements Runnable
    {
        private ViewTextLogger logger;
        
        private FlushRunnable() {
            this.logger = ViewTextLogger.this;
        }
        
        @Override
        public final void run() {
            final long currentTimeMillis = System.currentTimeMillis();
            synchronized (this.logger.pending) {
                final Iterator<Map.Entry<PendingKey, PendingEvent>> iterator = this.logger.pending.entrySet().iterator();
                while (iterator.hasNext()) {
                    final PendingEvent pendingEvent = iterator.next().getValue();
                    // The age test is strict. An event stamped at t=0 and checked at exactly
                    // t=1000 stays, then goes out on the re-check near t=1500.
                    if (currentTimeMillis - pendingEvent.timestamp > 1000L) {
                        this.logger.sink.track(pendingEvent.eventName, pendingEvent.json);
                        iterator.remove();
                    }
                }
                if (!this.logger.pending.isEmpty()) {
                    // Rechecks every 500 ms until the map drains. Entries added meanwhile post no
                    // extra flush, because the map was not empty when they arrived.
                    this.logger.handler.postDelayed((Runnable)this, 500L);
                }
            }
        }
    }
}

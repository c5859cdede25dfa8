/*
 * Supplies the active span. It first checks the first active scope in its own deque, then falls
 * back to a thread-local scope that all instances share.
 */
package o;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SpanStack implements SpanSource {
    private Deque<ScopeSupport.Scope> spans = new LinkedList<ScopeSupport.Scope>();

    private static ThreadLocal<ScopeSupport.Scope> threadSpans = new ThreadLocal<ScopeSupport.Scope>();

    public SpanStack() {
        new CopyOnWriteArrayList<>();
    }

    @Override
    public final Span activeSpan() {
        // Iteration runs under the deque's lock. Inactive scopes are passed over, and the first
        // active one from the head decides the result.
        synchronized (spans) {
            Iterator<ScopeSupport.Scope> iterator = spans.iterator();

            while(iterator.hasNext()) {
                ScopeSupport.Scope scope = iterator.next();
                if(scope.isActive()) {
                    return scope.activeSpan();
                }
            }
        }
        // Falls back to the calling thread's scope, or returns null when none is set.
        ScopeSupport.Scope threadScope = threadSpans.get();
        return threadScope == null ? null : threadScope.span();
    }
}

/*
 * Fans each hide or show event out to every listener in listeners, in the collection's iteration
 * order. The field is public, so callers add and remove listeners on it directly.
 */
package o;

import android.view.View;

import com.pspdfkit.internal.ve;

import java.util.Iterator;

public final class VisibilityListenerGroup implements VisibilityListener {
    public final ve<VisibilityListener> listeners;

    public VisibilityListenerGroup() {
        super();
        this.listeners = new ve<>();
    }

    @Override
    public void onHide(View view) {
        // Every listener receives the same view. An exception from one listener stops delivery to
        // the rest.
        Iterator iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            ((VisibilityListener)iterator.next()).onHide(view);
        }
    }

    @Override
    public void onShow(View view) {
        Iterator iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            ((VisibilityListener)iterator.next()).onShow(view);
        }
    }
}

/*
 * Base for holders of drawable children. Subclasses build children from a ChildSource at an index.
 * Callers broadcast changes, either whole or for one index, to the DrawableListeners in the public
 * listeners list.
 */
package app;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class DrawableHolder implements IdProvider {
    public static final Set<Integer> IDS = null;

    public final List<DrawableListener> listeners;

    @Override
    public final Set<Integer> getIds() {
        return IDS;
    }

    public abstract List<? extends DrawableChild> createChildren(ChildSource source, int index);

    public DrawableHolder() {
        this.listeners = new ArrayList<>();
    }

    public final void notifyChanged() {
        // Listeners run while this lock is held, so any other thread touching the list must also
        // lock it. A listener that edits the list may trigger ConcurrentModificationException.
        synchronized (listeners) {
            for (DrawableListener listener : listeners) {
                listener.onDrawablesChanged(this);
            }
        }
    }

    public final void notifyChanged(int index) {
        synchronized (listeners) {
            for (DrawableListener listener : listeners) {
                listener.onDrawablesChanged(this, index);
            }
        }
    }

    public interface DrawableListener {
        void onDrawablesChanged(DrawableHolder holder);

        void onDrawablesChanged(DrawableHolder holder, int index);
    }
}

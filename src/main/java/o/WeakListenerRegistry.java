/*
 * Groups listeners under integer keys, holding each one only through a WeakReference, so
 * registration alone does not keep a listener reachable; a key's set is created on its first
 * registration.
 */
package o;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class WeakListenerRegistry
{
    private HashMap<Integer, HashSet<WeakReference<Listener>>> listeners;

    public interface Listener
    {
    }

    public WeakListenerRegistry() {
        new SparseIntArray();
        this.listeners = new HashMap<Integer, HashSet<WeakReference<Listener>>>();
    }

    public final void register(final int n, final Listener listener) {
        HashSet<WeakReference<Listener>> set = this.listeners.get(n);
        if (set == null) {
            set = new HashSet<WeakReference<Listener>>();
            this.listeners.put(n, set);
        }
        // WeakReference keeps identity equality, so registering the same listener twice under one
        // key adds two entries.
        set.add(new WeakReference<Listener>(listener));
    }
}

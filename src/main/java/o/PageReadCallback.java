/*
 * Holds an int and passes it, with each received object cast to FilterController.Item, to
 * PageEventListener.access$5100.
 */
package o;

import com.pspdfkit.internal.je;

public final class PageReadCallback implements je.a {
    private int value;

    public PageReadCallback(AccessMarker marker, int i) {
        this.value = i;
    }

    @Override
    public final void apply(Object obj) {
        PageEventListener.access$5100(this.value, (FilterController.Item) obj);
    }
}

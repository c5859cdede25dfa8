/*
 * Points by index at one entry of its owner's itemList and reads it through a per-thread scratch
 * WrappedComposition$setContent$1$1, which loadItem refills on every currentState call. toString
 * uses this to print the entry's value and its code points in hexadecimal.
 */
package o;

import androidx.compose.runtime.ThreadLocal;
import androidx.compose.ui.platform.WrappedComposition;

public final class WindowRecomposerPolicy$createAndInstallWindowRecomposer$unsetJob$1 {
    /**
     * Static, so every instance on a thread shares one item; the next currentState call on that
     * thread, even from another instance, overwrites what an earlier call returned.
     */
    private static final ThreadLocal<WrappedComposition$setContent$1$1> threadLocal;
    final int index;
    volatile int lastIndex;
    final WrappedComposition$setContent$1$1$3 owner;

    static {
        threadLocal = new ThreadLocal<WrappedComposition$setContent$1$1>();
    }

    // Reuses one item per thread and fills it with the entry at this index.
    final WrappedComposition$setContent$1$1 currentState() {
        WrappedComposition$setContent$1$1 item = threadLocal.get();
        if (item == null) {
            item = new WrappedComposition$setContent$1$1();
            threadLocal.set(item);
        }
        this.owner.itemList.loadItem(item, this.index);
        return item;
    }

    WindowRecomposerPolicy$createAndInstallWindowRecomposer$unsetJob$1(final WrappedComposition$setContent$1$1$3 owner, final int index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("");
        // The hex output is lower-case and unpadded, so a value of 255 prints as ff.
        sb.append(Integer.toHexString(this.currentState().value()));
        sb.append(", codepoints:");
        final int write = this.currentState().codepointCount();
        // Each code point is followed by a space, so code points 41 and 42 print as "41 42 " with
        // a trailing space; currentState reloads the item on every pass.
        for (int i = 0; i < write; ++i) {
            sb.append(Integer.toHexString(this.currentState().codepointAt(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}

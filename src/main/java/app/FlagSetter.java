/*
 * Callback that ignores the accepted value and sets the holder's flag to true on every accept
 * call.
 */
package app;

import o.collectLongDefaults;

public final class FlagSetter implements collectLongDefaults {
    private FlagHolder holder;

    @Override // o.collectLongDefaults
    public final void accept(Object obj) {
        this.holder.flag.set(true);
    }

    public FlagSetter(FlagHolder holder) {
        this.holder = holder;
    }
}

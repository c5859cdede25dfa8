/*
 * Supplies Editables built around DynamicLayout's ChangeWatcher class when that class can be
 * loaded, and falls back to the stock factory otherwise. One shared instance is created lazily.
 */
package o;

import android.text.Editable;

final class ChangeWatcherEditableFactory extends Editable.Factory {
    private static Class<?> changeWatcherClass;
    private static volatile Editable.Factory instance;
    private static final Object lock = new Object();

    private ChangeWatcherEditableFactory() {
        try {
            // The class is looked up without initializing it; any failure leaves the field null,
            // which sends newEditable down the fallback path.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                    getClass().getClassLoader());
        } catch (Throwable unused) {
        }
    }

    public static Editable.Factory getInstance() {
        // Double-checked locking: the volatile field lets callers skip the lock once the instance
        // exists.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ChangeWatcherEditableFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        if (changeWatcherClass != null) {
            return new ChangeWatcherSpannableBuilder(changeWatcherClass, charSequence);
        }
        return super.newEditable(charSequence);
    }
}

/*
 * Saves the preference's values to SharedPreferences as one string under the preference's key.
 */
package o;

import android.content.SharedPreferences;

final class SaveStringSetTask implements Runnable {
    private final StringSetPreference owner;

    SaveStringSetTask(StringSetPreference preference) {
        this.owner = preference;
    }

    @Override
    public final void run() {
        StringSetPreference preference = this.owner;
        // Holding the set's monitor while joining keeps the string consistent with one state of
        // the set. Each value is followed by the separator, so two values a and b with ',' give
        // "a,b," with a trailing separator.
        synchronized (preference.values) {
            SharedPreferences.Editor editor = preference.preferences.edit();
            String key = preference.key;
            StringBuilder stringBuilder = new StringBuilder();
            for (String value : preference.values) {
                stringBuilder.append(value);
                stringBuilder.append(preference.separator);
            }
            editor.putString(key, stringBuilder.toString()).commit();
        }
    }
}

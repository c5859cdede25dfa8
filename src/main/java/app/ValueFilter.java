/*
 * Item provider that returns at most one item, the current contentFilter, and only for a matching
 * zIndex; otherwise it returns an empty list.
 */
package app;

import android.content.Context;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.te;

import java.util.Collections;
import java.util.List;

public class ValueFilter extends ItemProvider {
    public final te store;
    public ContentFilter contentFilter;

    public ValueFilter(Context context) {
        ik.a(context, "context");
        this.store = new te(context);
    }

    @Override
    public final List<? extends ProvidedItem> getItems(ItemEntity entity, int zIndex) {
        ContentFilter matchingFilter;
        ContentFilter currentFilter = this.contentFilter;
        // A null filter, or one whose target.properties.a(1, Integer.MIN_VALUE) differs from
        // zIndex, gives an empty list; e.g. value 2 with zIndex 2 returns a one-item list.
        if (currentFilter == null || currentFilter.target.properties.a(1, Integer.MIN_VALUE).intValue() != zIndex) {
            matchingFilter = null;
        } else {
            matchingFilter = this.contentFilter;
        }
        return matchingFilter == null ? Collections.emptyList() : Collections.singletonList(matchingFilter);
    }
}

/*
 * Chooses a menu group list by item count. Below 4 it returns an empty list, 4 and 5 get their own
 * presets, 6 up to maxItemCount minus one gets the six-slot preset, and anything else gets the
 * full preset.
 */
package o;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MenuGroupListFactory extends MenuGroupProvider {
    public MenuGroupListFactory(Context context) {
        super(context);
    }

    @Override
    public final List<MenuGroup> getMenuGroups(int itemCount, int maxItemCount) {
        if (itemCount < 4) {
            // The count only sets the capacity, so the list is empty; a negative count makes the
            // ArrayList constructor throw.
            return new ArrayList<>(itemCount);
        } else if (itemCount == 4) {
            return MenuGroupPresets.FOUR_SLOT_GROUPS;
        } else if (itemCount == 5) {
            return MenuGroupPresets.FIVE_SLOT_GROUPS;
        } else {
            return itemCount >= 6 && itemCount < maxItemCount ? MenuGroupPresets.SIX_SLOT_GROUPS : MenuGroupPresets.FULL_GROUPS;
        }
    }
}

/*
 * Immutable description of one menu item: ids and optional resource ids, state flags, an optional
 * bitmap, sizing values and a list of child MenuEntry items. Instances come from Builder.build,
 * which goes through the package-private constructor into the private one that assigns every
 * public final field.
 */
package o;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class MenuItemConfig {

    /**
     * The trailing byte only makes this signature distinct from the private constructor's.
     */
    MenuItemConfig(int id, Integer iconRes, Integer titleRes, Integer subtitleRes, Integer colorRes, boolean visible,
                   Bitmap bitmap, boolean tinted, int minWidth, int minHeight, int paddingStart, int paddingEnd,
                   boolean selected, boolean enabled, boolean pressed, List items, boolean autoHide, byte overloadTag) {
        this(id, iconRes, titleRes, subtitleRes, colorRes, visible, bitmap, false, 0, 0, 0, 0, selected, enabled, false,
                items, autoHide);
    }

    private MenuItemConfig(int id, Integer iconRes, Integer titleRes, Integer subtitleRes, Integer colorRes, boolean visible,
                           Bitmap bitmap, boolean tinted, int minWidth, int minHeight, int paddingStart, int paddingEnd,
                           boolean selected, boolean enabled, boolean pressed, List<MenuEntry> items, boolean autoHide) {
        this.id = id;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.colorRes = colorRes;
        this.selected = selected;
        this.enabled = enabled;
        this.pressed = pressed;
        this.visible = visible;
        this.bitmap = bitmap;
        this.tinted = tinted;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.items = items;
        this.autoHide = autoHide;
    }

    /**
     * Mutable collector for the values that build passes on; id defaults to -1, the resource ids
     * to null, selected and enabled to false, and visible and autoHide to true.
     */
    public static final class Builder {

        public int id = -1;

        public Integer iconRes = null;

        public Integer titleRes = null;

        public Integer subtitleRes = null;

        public Integer colorRes = null;

        public boolean selected = false;

        public boolean enabled = false;

        private boolean visible = true;

        private Bitmap bitmap = null;

        /**
         * The list is handed to each built item without a copy, so items built from one Builder
         * share it and later additions show in all of them.
         */
        private final List<MenuEntry> items = new ArrayList<MenuEntry>();

        public boolean autoHide = true;

        /**
         * The builder holds no tinted, pressed, minWidth, minHeight or padding values, so every
         * built item gets false and 0 for them.
         */
        public final MenuItemConfig build() {
            return new MenuItemConfig(id, iconRes, titleRes, subtitleRes, colorRes, visible, bitmap, false, 0, 0, 0, 0, selected,
                    enabled, false, items, autoHide, (byte) 0);
        }
    }

    public final Bitmap bitmap;

    public final int paddingEnd;

    public final Integer colorRes;

    public final int paddingStart;

    public final boolean enabled;

    public final boolean selected;

    public final Integer iconRes;

    public final int id;

    public final Integer subtitleRes;

    public final Integer titleRes;

    public final List<MenuEntry> items;

    public final boolean autoHide;

    public final boolean pressed;

    public final boolean tinted;

    public final int minWidth;

    public final int minHeight;

    public final boolean visible;
}

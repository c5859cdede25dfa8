/*
 * Builds a titled list of border-style choices for the superclass, pairing each given style with a
 * sample view and preselecting the style that best matches the preset; a later pick is cast back
 * and handed to the listener.
 */
package o;

import android.content.Context;
import android.util.TypedValue;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ne;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.views.inspector.views.a;

import java.util.ArrayList;
import java.util.List;

public class typeDesc extends a {
    private BorderStyleListener borderStyleListener;

    public interface BorderStyleListener {
        void onBorderStylePicked(typeDesc picker, startLocation border);
    }

    public typeDesc(Context context, String title,
                    List<startLocation> borders, startLocation presetBorderStyle, BorderStyleListener listener) {
        super(context, title, buildItems(context, borders),
                findMatchingLocation(borders, presetBorderStyle));
        this.borderStyleListener = listener;
    }

    /**
     * Tries equals first, then the first style whose kind and read both match the preset's, then
     * the list's first entry; an empty list makes get(0) throw, and a null target throws at
     * equals.
     */
    private static startLocation findMatchingLocation(List<startLocation> styles, startLocation target) {
        // Exact match
        for (startLocation style : styles) {
            if (target.equals(style)) {
                return style;
            }
        }

        // Otherwise match on these two fields only.
        for (startLocation style : styles) {
            if (target.kind == style.kind &&
                    target.read == style.read) {
                return style;
            }
        }

        // Return first as default.
        return styles.get(0);
    }

    private static List<a.b<startLocation>> buildItems(Context context, List<startLocation> borders) {
        List<a.b<startLocation>> result = new ArrayList<>();
        // Create an example view showing the border.
        pk options = pk.a(context);
        // One dip in pixels for the current density, truncated to int, so density 2.0 gives 2 and
        // 0.75 gives 0.
        int borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        int color = options.a();
        for (startLocation border : borders) {
            ne sampleView = new ne(context, color, borderWidth, border, LineEndType.NONE, LineEndType.NONE);
            result.add(new a.b<>(sampleView, border));
        }
        return result;
    }

    @Override
    public void onItemPicked(Object item) {
        // The cast holds because every item was paired with a startLocation in buildItems; with no
        // listener the pick is dropped.
        startLocation border = (startLocation) item;
        if (borderStyleListener != null) {
            borderStyleListener.onBorderStylePicked(this, border);
        }
    }
}

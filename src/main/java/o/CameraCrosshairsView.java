/*
 * A View subclass whose two constructors only pass their arguments to View.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/** Crosshairs drawn over the scanner camera preview. */
public class CameraCrosshairsView extends View {
    public CameraCrosshairsView(Context context) {
        super(context);
    }

    /**
     * Inflating from XML uses this constructor, with the layout's attributes.
     */
    public CameraCrosshairsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

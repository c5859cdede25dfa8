/*
 * A plain View used as a spacer with no added behaviour; its constructors serve creation in code
 * and XML inflation.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/** Spacer that keeps a margin free. */
public class MarginSpacerView extends View {
    public MarginSpacerView(Context context) {
        super(context);
    }

    public MarginSpacerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Adds nothing to CardView; layout XML inflates it through the (Context, AttributeSet)
 * constructor, and code builds it with the other.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** Card that roots a block layout. */
public class BlockRootView extends CardView {
    public BlockRootView(Context context) {
        super(context);
    }

    public BlockRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

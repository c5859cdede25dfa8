/*
 * A CardView subclass that adds nothing. The second constructor is the one used for inflating from
 * XML attributes.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** Card that roots an elevated block layout. */
public class ElevatedCardView extends CardView {
    public ElevatedCardView(Context context) {
        super(context);
    }

    public ElevatedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A single-line text view shown as a chip (its look comes from the background the subclass sets). */
public class ChipTextView extends AppCompatTextView {

    public ChipTextView(Context context) {
        this(context, null);
    }

    public ChipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }
}

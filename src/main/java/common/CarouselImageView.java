/*
 * An AppCompatImageView for carousel page images with no added behaviour; its two constructors
 * serve creation in code and XML inflation.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Image of a carousel page. */
public class CarouselImageView extends AppCompatImageView {
    public CarouselImageView(Context context) {
        super(context);
    }

    public CarouselImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

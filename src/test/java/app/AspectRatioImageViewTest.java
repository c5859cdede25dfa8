/*
 * Measures an AspectRatioImageView under exact square specs with a bitmap drawable of a given
 * pixel size. The view keeps the full length on the drawable's longer side and scales the other
 * side by the drawable's ratio.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View.MeasureSpec;
import com.prirero.givdemo15.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioImageViewTest {
    private AspectRatioImageView measure(int drawableWidth, int drawableHeight, int width, int height) {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.Theme_PrireRo);
        AspectRatioImageView view = new AspectRatioImageView(context, null);
        Bitmap bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
        // Setting the bitmap's density to the display's keeps the drawable's intrinsic size equal
        // to its pixel size, so the expected numbers follow straight from the arguments.
        bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
        view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        return view;
    }

    @Test
    public void wideDrawableKeepsWidthAndShrinksHeight() {
        // A 200 x 100 drawable in a 400 x 400 exact spec keeps width 400, and the height becomes
        // 400 * 100 / 200 = 200.
        AspectRatioImageView view = measure(200, 100, 400, 400);
        assertEquals(400, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());
    }

    @Test
    public void tallDrawableKeepsHeightAndShrinksWidth() {
        AspectRatioImageView view = measure(100, 200, 400, 400);
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(400, view.getMeasuredHeight());
    }
}

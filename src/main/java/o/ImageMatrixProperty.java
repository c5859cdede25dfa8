/*
 * Exposes an ImageView's image matrix as an animatable Matrix property; set applies the given
 * matrix to the view, and get copies the view's current matrix into one held instance.
 */
package o;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
    private final Matrix matrix;

    @Override
    public final Object get(Object target) {
        ImageView imageView = (ImageView)target;
        // Every get returns this same Matrix, overwritten on each call.
        this.matrix.set(imageView.getImageMatrix());
        return this.matrix;
    }

    @Override
    public final void set(Object target, Object value) {
        ImageView imageView = (ImageView)target;
        imageView.setImageMatrix((Matrix)value);
    }

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
        this.matrix = new Matrix();
    }
}

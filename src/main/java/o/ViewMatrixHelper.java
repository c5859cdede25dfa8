/*
 * Applies a view's global or local matrix transform through the View methods, turning either one
 * off for good once that method is found missing.
 */
package o;

import android.graphics.Matrix;
import android.view.View;

class ViewMatrixHelper extends ViewMatrixBase {
    private static boolean localAvailable = true;
    private static boolean globalAvailable = true;
    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (globalAvailable) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                // The flag is static and shared by all instances, so after one NoSuchMethodError
                // later calls return without touching the matrix.
                globalAvailable = false;
            }
        }
    }
    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (localAvailable) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                localAvailable = false;
            }
        }
    }
}

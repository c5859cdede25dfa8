/*
 * Maps an input in [0,1] onto evenly spaced sample values by linear interpolation between
 * neighbouring samples. Inputs at or beyond the ends give exactly 0 or 1.
 */
package o;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
    private float[] values;
    private float segmentLength;

    public PiecewiseInterpolator() {
    }

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        segmentLength = 1.0f / ((float) (values.length - 1));
    }

    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] fArr = this.values;
        // Example with values {0, 0.5, 1}: input 0.75 gives position 1, segment (0.75 - 0.5) / 0.5
        // = 0.5, and result 0.5 + 0.5 * 0.5 = 0.75. The min keeps position + 1 inside the array.
        int position = Math.min((int) (((float) (fArr.length - 1)) * input), fArr.length - 2);
        float f = this.segmentLength;
        float segment = (input - (f * ((float) position))) / f;
        float[] fArr2 = this.values;
        return fArr2[position] + (segment * (fArr2[position + 1] - fArr2[position]));
    }
}

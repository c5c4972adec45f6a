/*
 * Maps animation progress onto a curve by interpolating linearly between evenly spaced samples
 * from a subclass's array, which needs at least two values. Inputs at or beyond 0 or 1 return
 * exactly 0 or 1.
 */
package interpolator;

import android.view.animation.Interpolator;

/**
 * An interpolator where the rate of change depends on an array of input values.
 */
public abstract class ArrayInterpolator implements Interpolator {

    private final float[] mValues;
    private final float mStepSize;

    public ArrayInterpolator(float[] values) {
        mValues = values;
        mStepSize = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float v) {
        if (v >= 1f) {
            return 1f;
        } else if (v <= 0f) {
            return 0f;
        } else {
            // With 5 values the step is 0.25. An input of 0.6 gives position 2 and a local
            // fraction of 0.4, so the result is values[2] + 0.4 × (values[3] − values[2]). The min
            // keeps position + 1 inside the array.
            int position = Math.min((int) (v * (mValues.length - 1)), mValues.length - 2);
            v = (v - (position * mStepSize)) / mStepSize;
            return mValues[position] + v * (mValues[position + 1] - mValues[position]);
        }
    }
}

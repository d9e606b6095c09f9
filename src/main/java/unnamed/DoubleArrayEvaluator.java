/*
 * Animates a double array by linear interpolation of each element; for start 2, end 6 and fraction
 * 0.25, the element becomes 2 + 4 × 0.25 = 3.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class DoubleArrayEvaluator implements TypeEvaluator<double[]> {

    private double[] cachedValues;


    @Override
    public double[] evaluate(float v, double[] s, double[] e) {
        return interpolate(v, s, e);
    }

    public double[] interpolate(float v, double[] s, double[] e) {
        double[] f = cachedValues;
        if (f == null){
            f = new double[s.length];
        }
        for (int i=0; i < f.length; i++){
            f[i] = s[i] + (e[i] - s[i]) * v;
        }

        return f;
    }
}

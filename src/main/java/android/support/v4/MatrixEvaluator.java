/*
 * TypeEvaluator that interpolates linearly, entry by entry, across all nine values of two
 * matrices, for matrix animations such as those on ImageMatrixProperty.
 */
package android.support.v4;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator {
    /**
     * The scratch arrays and the result matrix are reused on every call. One instance therefore
     * cannot serve concurrent animations, and the returned Matrix changes on the next evaluate.
     */
    private final float[] endValues = new float[9];
    private final Matrix resultMatrix = new Matrix();
    private final float[] startValues = new float[9];

    @Override
    public Object evaluate(float f, Object obj, Object obj2) {
        return interpolate(f, (Matrix) obj, (Matrix) obj2);
    }

    public Matrix interpolate(float f, Matrix matrix, Matrix matrix2) {
        matrix.getValues(this.startValues);
        matrix2.getValues(this.endValues);
        for (int i = 0; i < 9; i++) {
            float[] end = this.endValues;
            float endValue = end[i];
            float[] start = this.startValues;
            float delta = endValue - start[i];
            // The result is written back into endValues. For example, start 1, end 3 and f = 0.5
            // give 1 + 0.5 * 2 = 2.
            end[i] = start[i] + (f * delta);
        }
        this.resultMatrix.setValues(this.endValues);
        return this.resultMatrix;
    }
}

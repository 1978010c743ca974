/*
 * Property that reads and writes an ImageView's image matrix, so that property animators can drive
 * it.
 */
package android.support.v4;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {
    /**
     * A single scratch matrix is reused by every get, so the returned Matrix is overwritten by the
     * next get; a caller that keeps it must copy it.
     */
    private final Matrix matrix;

    public void setImageMatrix(ImageView imageView, Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }

    public Matrix getImageMatrix(ImageView imageView) {
        // Copies into the scratch matrix, so the caller gets a separate Matrix rather than the one
        // the view handed back.
        this.matrix.set(imageView.getImageMatrix());
        return this.matrix;
    }

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
        this.matrix = new Matrix();
    }

    @Override
    public void set(ImageView imageView, Matrix matrix) {
        setImageMatrix(imageView, matrix);
    }

    @Override
    public Matrix get(ImageView imageView) {
        return getImageMatrix(imageView);
    }
}

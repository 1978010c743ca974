package com.velnolor.idvroom.customui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.velnolor.idvroom.R;
import com.squareup.picasso.Transformation;

/**
 * Transform an input bitmap into a rounded corner version of itself,
 * using the picasso transformation interface.
 */
public class RoundedTransformation implements Transformation{

    /**
     * The key holds radius, margin and percent, so results for different percent values get
     * distinct cache keys in Picasso.
     */
    private final int radius;
    private final int margin;
    private Paint paint;
    private Paint paintBorder;
    private Integer percent;
    private Context context;

    // radius is corner radii in pixels
    // margin is the border in pixels
    // percent is value of donut progress circle
    public RoundedTransformation(final int radius, final int margin, Integer percent, Context context) {
        this.radius = radius;
        this.margin = margin;
        this.percent = percent;
        this.context = context;
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // This rectangle serves both as the image's clip and as the ring's path, so the ring is
        // centered on the image edge.
        RectF oval = new RectF (margin, margin ,source.getWidth() - margin, source.getHeight() - margin);
        // The shader paints the source's pixels at their own positions, so the rounded rectangle
        // shows the image cut to that shape with transparent corners.
        canvas.drawRoundRect(oval , radius, radius, paint);

        if (percent != null) {
            paintBorder = new Paint();
            paintBorder.setAntiAlias(true);
            paintBorder.setColor(context.getResources().getColor(R.color.default_success_normal));
            paintBorder.setStrokeWidth(10);
            paintBorder.setStyle(Paint.Style.STROKE);
            // Sweep is percent times 3.6 degrees clockwise from the top, for example 50 gives a
            // half ring.
            canvas.drawArc(oval, -90, ((percent * 360) * 0.01f), false, paintBorder);
        }

        // Picasso requires a transformation that returns a new bitmap to recycle the source;
        // output is always new here, so the source is always recycled.
        if (source != output) {
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        return "rounded(radius=" + radius + ", margin=" + margin + ", percent=" + percent + ")";
    }
}

/*
 * Draws the image and then, once a percent is set, a progress arc over it. The arc starts at the
 * top and sweeps clockwise.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velnolor.idvroom.R;

public class ProgressImageView extends ImageView {


    private Integer percent;
    private Paint paintBorder = new Paint();

    public ProgressImageView(Context context) {
        super(context);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // The inset of 5 is half the stroke width of 10. Because the stroke is centred on the
        // oval, its outer edge just reaches the view bounds.
        RectF oval = new RectF (5,5 , getWidth() -5, getHeight() -5);
        paintBorder = new Paint();


        if (percent != null) {
            paintBorder.setAntiAlias(true);
            paintBorder.setColor(getContext().getResources().getColor(R.color.default_success_normal));
            paintBorder.setStrokeWidth(10);
            paintBorder.setStyle(Paint.Style.STROKE);
            // The sweep is percent times 3.6 degrees, starting at -90, which is the top. For
            // example, percent 25 gives 25 * 360 * 0.01 = 90, so the arc runs from the top to the
            // rightmost point of the oval.
            canvas.drawArc(oval, -90, ((percent * 360) * 0.01f), false, paintBorder);
        }
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }
}

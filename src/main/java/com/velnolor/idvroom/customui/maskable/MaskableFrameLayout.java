/*
 * Draws the children into an offscreen layer, then draws a cached bitmap of the mask over it with
 * DST_IN, so the layer keeps the children only as far as the mask is opaque.
 */
package com.velnolor.idvroom.customui.maskable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velnolor.idvroom.R;

/**
 * FrameLayout whose children show only where its mask drawable (the mask attribute) is opaque.
 */
public class MaskableFrameLayout extends FrameLayout {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable mask;
    private Bitmap maskBitmap;

    public MaskableFrameLayout(Context context) {
        this(context, null);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaskableFrameLayout);
        mask = typedArray.getDrawable(R.styleable.MaskableFrameLayout_mask);
        typedArray.recycle();
        // DST_IN keeps the drawn pixels scaled by the mask's alpha; where the mask is transparent,
        // they vanish.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A zero size would make createBitmap throw, and without a mask there is nothing to cut.
        if (mask == null || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer limits DST_IN to the children and leaves the background behind the view
        // untouched.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The mask bitmap is redrawn only when the view's size changes.
        if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            mask.setBounds(0, 0, getWidth(), getHeight());
            mask.draw(new Canvas(maskBitmap));
        }
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(saveCount);
    }
}

/*
 * Shows a square avatar for a car or a user, loading a remote picture when one is known and
 * otherwise a car or gender-specific placeholder icon. The side length in pixels starts at the
 * space_x7 dimension and then follows the width the view is measured or resized to. Each change of
 * that length resizes the image, mask and background views and reloads the image. setCar and
 * setUser set the placeholder and URL and reload, so the last call wins; PictureUtils does the
 * loading at the image view's current width.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.maskable.MaskableFrameLayout;
import com.velnolor.idvroom.data.remote.idvroom.models.Car;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.utils.PictureUtils;

public class EcoRoundedImageView extends LinearLayout {
    /**
     * Placeholder icons are inset by width/8 on the left, top and right: for a width of 96 the
     * padding is 12 and the icon is loaded at 96 - 24 = 72.
     */
    private static final int PADDING_DIVIDER = 8;

    @BindView(R.id.avatarmask)
    MaskableFrameLayout avatarmask;
    @BindView(R.id.imageViewAvatar)
    ImageView imageViewAvatar;
    @BindView(R.id.backgroundView)
    View backgroundView;

    private String pictureUrl;
    private int sizeInPx;
    /**
     * Male user icon until a setter picks another placeholder.
     */
    private int placeHolderDrawableId = R.drawable.ic_user_male;

    public EcoRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EcoRoundedImageView(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.eco_rounded_image_view, this, true);
        ButterKnife.bind(this);

        // Uses the space_x7 dimension until measurement supplies a width.
        if (sizeInPx == 0) {
            sizeInPx = getResources().getDimensionPixelSize(R.dimen.space_x7);
        }

        // Skipped in the layout editor preview, so image loading runs only in the app.
        if (!isInEditMode()) {
            setImage();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the width from the spec, so the avatar side equals the width offered by the
        // parent; height is ignored, which keeps it square.
        final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            setSizeInPx(measuredWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // setSizeInPx returns early on an unchanged value, so this and onMeasure together reload
        // only when the width actually changes.
        setSizeInPx(w);
    }

    public void setCar(Car car) {
        // Default car icon in case of no picture.
        placeHolderDrawableId = R.drawable.ic_car;
        pictureUrl = null;

        // Only a picture with a non-empty id yields a URL, resized to the current side; otherwise,
        // including for a null car, the car icon shows.
        if (car != null && car.picture != null && !TextUtils.isEmpty(car.picture.id)) {
            this.pictureUrl = car.picture.getSelfSquareResized(sizeInPx);
        }

        setImage();
    }

    public void setUser(User user) {
        // Default user icon in case of no picture.
        placeHolderDrawableId = user.isFemale() ? R.drawable.ic_user_female : R.drawable.ic_user_male;
        pictureUrl = null;

        if (user.picture != null && !TextUtils.isEmpty(user.picture.id)) {
            this.pictureUrl = user.picture.getSelfSquareResized(sizeInPx);
        }

        setImage();
    }

    public void setUser(com.velnolor.idvroom.data.models.User user) {
        // Default user icon in case of no picture.
        placeHolderDrawableId = (user.gender == com.velnolor.idvroom.data.models.User.Gender.MALE) ? R.drawable.ic_user_male : R.drawable.ic_user_female;
        // The URL is used exactly as given, with no resizing; an empty or null value falls back to
        // the placeholder.
        pictureUrl = user.picture;

        setImage();
    }

    /**
     * Update view for new image and sizes
     */
    private void setImage() {
        // Width is read from the view at call time; before the first layout pass it is 0.
        final int width = imageViewAvatar.getWidth();

        if (!TextUtils.isEmpty(pictureUrl)) {
            // Remote pictures fill the view, so padding left over from a placeholder is cleared.
            imageViewAvatar.setPadding(0, 0, 0, 0);

            final Drawable placeHolder = ContextCompat.getDrawable(getContext(), placeHolderDrawableId);
            PictureUtils.showImage(
                    pictureUrl,
                    imageViewAvatar,
                    new PictureUtils.Settings()
                            .size(width)
                            .placeholder(placeHolder));
        } else {
            final int padding = width / PADDING_DIVIDER;

            imageViewAvatar.setPadding(padding, padding, padding, 0);

            PictureUtils.showImage(
                    placeHolderDrawableId,
                    imageViewAvatar,
                    new PictureUtils.Settings()
                        .size(width - padding * 2));
        }
    }

    private void setSizeInPx(int sizeInPx) {
        // Equal sizes return at once, so repeated onMeasure calls do not resize and reload again.
        if (this.sizeInPx != sizeInPx) {
            this.sizeInPx = sizeInPx;
            setWidthAndHeight(imageViewAvatar, sizeInPx);
            setWidthAndHeight(avatarmask, sizeInPx);
            setWidthAndHeight(backgroundView, sizeInPx);
            // The layout params change in place, but setImage reads imageViewAvatar's current
            // width, which can still be the previous one until the next layout pass.
            setImage();
        }
    }

    public void setSize(int size) {
        setSizeInPx(getResources().getDimensionPixelSize(R.dimen.space_x7));
    }

    /**
     * Mutates the view's existing layout params, so the view must already have them, as inflated
     * views do.
     */
    private static void setWidthAndHeight(View view, int length) {
        view.getLayoutParams().width = length;
        view.getLayoutParams().height = length;
    }
}

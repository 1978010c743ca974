/*
 * Inflates eco_feedback_layout into this layout and makes a tap on its close icon hide the whole
 * layout.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;

public class EcoFeedBackLayout extends ConstraintLayout {

    @BindView(R.id.imageViewCloseFeedbackBanner)
    ImageView mImageViewCloseFeedbackBanner;

    public EcoFeedBackLayout(Context context) {
        super(context);
    }

    public EcoFeedBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.eco_feedback_layout, this, true);
        // Binding must come before the listener is set, since mImageViewCloseFeedbackBanner is
        // null until then.
        ButterKnife.bind(this);
        mImageViewCloseFeedbackBanner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE rather than INVISIBLE frees the layout's space in its parent, and nothing
                // in this class shows it again.
                setVisibility(GONE);
            }
        });
    }
}

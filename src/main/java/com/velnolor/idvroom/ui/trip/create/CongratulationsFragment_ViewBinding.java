/*
 * Looks up the fragment's views by id, stores them in its fields and wires the two click handlers.
 * unbind reverses that and may run only once.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoRoundedImageView;
import com.velnolor.idvroom.customui.EcoTwoLineTitleView;

import nl.dionsegijn.konfetti.KonfettiView;

public class CongratulationsFragment_ViewBinding implements Unbinder {

    private CongratulationsFragment target;

    private View goToHomeView;

    private View completeProfileButtonView;

    /**
     * Each required lookup throws if the id is missing from source or the view has the wrong type;
     * the quoted text names the field or method in that error.
     */
    public CongratulationsFragment_ViewBinding(final CongratulationsFragment target, View source) {
        this.target = target;

        target.ecoTwoLineTitle = Utils.findRequiredViewAsType(source, R.id.ecoTwoLineTitle,
                "field 'ecoTwoLineTitle'", EcoTwoLineTitleView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView,
                "field 'nameTextView'", TextView.class);
        target.ageLocationTextView = Utils.findRequiredViewAsType(source, R.id.ageLocationTextView,
                "field 'ageLocationTextView'", TextView.class);
        target.userImageView = Utils.findRequiredViewAsType(source, R.id.userImageView,
                "field 'userImageView'", EcoRoundedImageView.class);
        target.carImageView = Utils.findRequiredViewAsType(source, R.id.carImageView,
                "field 'carImageView'", EcoRoundedImageView.class);
        target.carTextView = Utils.findRequiredViewAsType(source, R.id.carTextView,
                "field 'carTextView'", TextView.class);
        target.konfettiView = Utils.findRequiredViewAsType(source, R.id.konfettiView,
                "field 'konfettiView'", KonfettiView.class);
        // goToHomeTextView is both a field and a click target, so it is found once, cast for the
        // field and kept for the listener.
        View view = Utils.findRequiredView(source, R.id.goToHomeTextView,
                "field 'goToHomeTextView' and method 'onGoToHomeClicked'");
        target.goToHomeTextView = Utils.castView(view, R.id.goToHomeTextView, "field 'goToHomeTextView'",
                TextView.class);
        // Kept so unbind can remove the listener.
        goToHomeView = view;
        // A debouncing listener, so a burst of rapid taps triggers one navigation instead of
        // several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoToHomeClicked();
            }
        });

        // Only a click target, with no field on the fragment, so it is found without a cast.
        completeProfileButtonView =
                Utils.findRequiredView(source, R.id.completeProfileButton,
                        "method 'onCompleteProfileButtonClicked'");
        completeProfileButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteProfileButtonClicked();
            }
        });

    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing it; a second unbind finds null and throws.
        CongratulationsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ecoTwoLineTitle = null;
        target.nameTextView = null;
        target.ageLocationTextView = null;
        target.userImageView = null;
        target.carImageView = null;
        target.carTextView = null;
        target.konfettiView = null;
        target.goToHomeTextView = null;

        // Removing the listeners drops the views' references to the fragment, whose methods they
        // call.
        goToHomeView.setOnClickListener(null);
        goToHomeView = null;
        completeProfileButtonView.setOnClickListener(null);
        completeProfileButtonView = null;


    }

}

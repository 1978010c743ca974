/*
 * Shows the confirmation screen after a trip offer is created, with confetti, the current user's
 * name, age and city, and their car. onCreateView binds the views, picks the subtitle from the
 * trip frequency passed in the arguments, then injects and attaches the presenter. The presenter
 * calls back into showUser and showCar during attachView, so the views must be bound before that
 * call. Two exits are offered: editing the profile, which finishes the host activity when it
 * returns, or going back to the home screen.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoRoundedImageView;
import com.velnolor.idvroom.customui.EcoTwoLineTitleView;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.remote.idvroom.models.Car;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.ui.BaseFragment;
import com.velnolor.idvroom.ui.home.MainActivity;
import com.velnolor.idvroom.ui.profile.edit.ProfileEditActivity;
import com.velnolor.idvroom.utils.DateUtils;

import java.util.Date;

import javax.inject.Inject;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class CongratulationsFragment extends BaseFragment implements CongratulationsView {

    /**
     * Tags the profile edit launch so onActivityResult can recognise its result.
     */
    private static final int REQUEST_CODE_COMPLETE_PROFILE = 813;

    //*** ARGUMENTS KEYS ***
    private static final String ARG_FREQUENCY = "ARG_FREQUENCY";

    /**
     * Set by getActivityComponent().inject in onCreateView and attached right after, so it is null
     * before that point.
     */
    @Inject
    CongratulationsPresenter presenter;

    //*** VIEWS ***

    @BindView(R.id.ecoTwoLineTitle)
    EcoTwoLineTitleView ecoTwoLineTitle;

    @BindView(R.id.nameTextView)
    TextView nameTextView;

    @BindView(R.id.ageLocationTextView)
    TextView ageLocationTextView;

    @BindView(R.id.userImageView)
    EcoRoundedImageView userImageView;

    @BindView(R.id.carImageView)
    EcoRoundedImageView carImageView;

    @BindView(R.id.carTextView)
    TextView carTextView;

    @BindView(R.id.konfettiView)
    KonfettiView konfettiView;

    @BindView(R.id.goToHomeTextView)
    TextView goToHomeTextView;

    /**
     * Color resource ids, resolved to actual colors each time showConfettis runs.
     */
    private static final int[] confettiColorsResId = {
            R.color.confetti_color0, R.color.confetti_color1, R.color.confetti_color2,
            R.color.confetti_color3, R.color.confetti_color4, R.color.confetti_color5,
            R.color.confetti_color6, R.color.confetti_color7
    };

    /**
     * Stores the frequency as a Serializable argument so it survives fragment re-creation;
     * onCreateView reads it back under the same key.
     */
    public static CongratulationsFragment newInstance(AbstractTrip.Frequency frequency) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_FREQUENCY, frequency);

        CongratulationsFragment fragment = new CongratulationsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_trip_congratulations, container, false);
        ButterKnife.bind(this, view);

        // A null or missing frequency falls through to the regular subtitle, as does every value
        // other than PUNCTUAL.
        AbstractTrip.Frequency frequency = (AbstractTrip.Frequency) getArguments().get(ARG_FREQUENCY);
        if (frequency == AbstractTrip.Frequency.PUNCTUAL) {
            ecoTwoLineTitle.setSecondText(R.string.trip_create_congratulations_punctual_subtitle);
        } else {
            ecoTwoLineTitle.setSecondText(R.string.trip_create_congratulations_regular_subtitle);
        }

        // Underlines the whole link text, from index 0 to its length, so the plain TextView reads
        // as a link.
        SpannableString backHomeLink = new SpannableString(getString(R.string.trip_create_congratulations_back_home_link));
        backHomeLink.setSpan(new UnderlineSpan(), 0, backHomeLink.length(), 0);
        goToHomeTextView.setText(backHomeLink);

        // Injection and attach come after ButterKnife.bind because attachView immediately fills
        // the bound views through showUser and showCar.
        getActivityComponent().inject(this);
        presenter.attachView(this);

        showConfettis();

        return view;
    }

    private void showConfettis() {

        int[] colors = new int[confettiColorsResId.length];
        for (int i = 0; i < confettiColorsResId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), confettiColorsResId[i]);
        }

        konfettiView.build()
                .addColors(colors)
                .setDirection(0.0, 359.0)
                .setSpeed(1.0f, 5.0f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(new Shape[]{Shape.RECT, Shape.CIRCLE})
                .addSizes(new Size[]{new Size(12, 5f)})
                .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                .streamFor(100, 1000L);

    }

    /**
     * Builds a line such as "<age text> - <locality>", leaving out each part whose data is
     * missing. With no birth date but a locality, the text begins with " - "; with neither, the
     * view is set to an empty string.
     */
    private void setUserCityAge(User user) {
        Integer age = null;
        if (user.birthDate != null) {
            age = DateUtils.getDiffYears(user.birthDate, new Date());
        }

        String ageCityString = "";
        if (age != null) {
            ageCityString += getString(R.string.trip_detail_userProfile_age, age);
        }
        // Each link of the chain is checked because any of city, address or locality may be null.
        if (user.city != null && user.city.address != null && user.city.address.locality != null) {
            ageCityString += " - " + user.city.address.locality;
        }

        ageLocationTextView.setText(ageCityString);
    }

    @OnClick(R.id.completeProfileButton)
    public void onCompleteProfileButtonClicked() {
        startActivityForResult(ProfileEditActivity.getStartIntent(getContext()), REQUEST_CODE_COMPLETE_PROFILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for this request finishes the host activity, whether the user saved or
        // cancelled.
        if (requestCode == REQUEST_CODE_COMPLETE_PROFILE) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.goToHomeTextView)
    public void onGoToHomeClicked() {
        // setFlags replaces whatever flags getStartIntent set; CLEAR_TOP closes activities above
        // an existing MainActivity in the task instead of stacking a new one on top.
        startActivity(MainActivity.getStartIntent(getActivity()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void showUser(User user) {
        userImageView.setUser(user);
        // user must be non-null here, since getFullname is called on it.
        nameTextView.setText(user.getFullname());
        setUserCityAge(user);
    }

    @Override
    public void showCar(Car car) {
        // The image view is given the car even when it is null; the text is only set for a
        // non-null car and otherwise keeps its layout value.
        carImageView.setCar(car);
        if (car != null) {
            carTextView.setText(String.format("%s - %s", car.brand.getName(), car.model.getName()));
        }
    }

}

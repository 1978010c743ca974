/*
 * Renders a user's three certifications (identity, email and phone) as EcoPreferenceView children
 * of a RowLayout, rebuilding them each time setUser is called.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.util.AttributeSet;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.remote.idvroom.models.User;

public class EcoCertificationsView extends RowLayout {

    public EcoCertificationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUser(User user) {

        // Clearing first means repeated calls replace the row rather than append to it, and a null
        // user or null certifications leaves it empty.
        removeAllViews();

        if(user == null || user.certifications == null) {
            return;
        }

        EcoPreferenceView identityCertificationView = new EcoPreferenceView(getContext());
        // Identity is read from identityStatus rather than from the certifications object, and
        // only the CERTIFIED value marks it as certified.
        identityCertificationView.setCertification(R.string.trip_detail_userProfile_certification_identity, R.drawable.ic_certification_id, user.identityStatus == com.velnolor.idvroom.data.models.User.IdentityStatus.CERTIFIED);
        addView(identityCertificationView);

        EcoPreferenceView emailCertificationView = new EcoPreferenceView(getContext());
        emailCertificationView.setCertification(R.string.trip_detail_userProfile_certification_email, R.drawable.ic_certification_mail, user.certifications.email);
        addView(emailCertificationView);

        EcoPreferenceView mobileCertificationView = new EcoPreferenceView(getContext());
        mobileCertificationView.setCertification(R.string.trip_detail_userProfile_certification_phone, R.drawable.ic_certification_mobile, user.certifications.mobile);
        addView(mobileCertificationView);
    }

}

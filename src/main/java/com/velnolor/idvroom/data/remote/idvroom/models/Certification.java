/*
 * Models one user certification as a HAL resource, with an id for its kind, an int status, a
 * string map of values and a self link. A static table keyed by id gives three string resources
 * each for the mail, mobile, navigo and atmb kinds: certified, pending and not certified.
 * getStatusLabel picks one of the three by status. The fields are public, and
 * Certification$$Parcelable reads and writes them directly; the constructors and setters set them
 * too.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.support.annotation.StringRes;
import android.support.v4.util.SparseArrayCompat;

import ch.halarious.core.HalLink;
import ch.halarious.core.HalResource;

import com.velnolor.idvroom.R;

import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class Certification implements HalResource {


    /**
     * Status codes compared by getState and by CertifLite; status holds 0 when never set, so a
     * default instance reads as not certified.
     */
    public static final int STATUS_PENDING = 10;
    public static final int STATUS_CERTIFIED = 20;
    public static final int STATUS_NOT_CERTIFIED = 0;

    /**
     * Kind ids stored in id; STATUS_TO_STATE and CertifLite cover only the mail, mobile, navigo
     * and atmb ids.
     */
    public static final int CERTIF_MAIL_ID = 1;
    public static final int CERTIF_MOBILE_ID = 2;
    @Deprecated public static final int CERTIF_FACEBOOK_ID = 3;
    @Deprecated public static final int CERTIF_GOOGLE_ID = 4;
    public static final int CERTIF_NAVIGO_ID = 5;
    public static final int CERTIF_HIGHWAY_ID = 6;
    public static final int CERTIF_EFFIA_ID = 7;
    public static final int CERTIF_ATMB_ID = 8;

    public static final String SLUG_HIGHWAY_ERROR_USER_USED = "highwayUserUsed";
    public static final String SLUG_HIGHWAY_ERROR_ID_UNKNOWN = "highwayUserIdNotKnown";
    public static final String SLUG_NAVIGO_ERROR_NUMB_UNKNOWN = "navigoCertificationInvalid";

    /**
     * Keyed by certification id; each entry holds the three labels for that kind.
     */
    private static final SparseArrayCompat<CertifiedState> STATUS_TO_STATE = new SparseArrayCompat<>();

    static {
        STATUS_TO_STATE.put(CERTIF_MAIL_ID, new CertifiedState(R.string.user_certifications_listItem_email_certified,
                R.string.user_certifications_listItem_email_awaiting,
                R.string.user_certifications_listItem_email_uncertified));
        STATUS_TO_STATE.put(CERTIF_MOBILE_ID, new CertifiedState(R.string.user_certifications_listItem_mobilePhone_certified,
                R.string.user_certifications_listItem_mobilePhone_awaiting,
                R.string.user_certifications_listItem_mobilePhone_uncertified));
        STATUS_TO_STATE.put(CERTIF_NAVIGO_ID, new CertifiedState(R.string.user_certifications_listItem_navigo_certified,
                R.string.user_certifications_listItem_navigo_awaiting,
                R.string.user_certifications_listItem_navigo_uncertified));
        STATUS_TO_STATE.put(CERTIF_ATMB_ID, new CertifiedState(R.string.user_certifications_listItem_atmb_certified,
                R.string.user_certifications_listItem_atmb_awaiting,
                R.string.user_certifications_listItem_atmb_uncertified));
    }

    public int id;
    public int status;
    public Map<String, String> value;
    @HalLink public String self;

    public Certification() {
    }

    public Certification(int id, Map<String, String> value) {
        this.id = id;
        this.value = value;
    }

    public Certification(int id, int status) {
        this.id = id;
        this.status = status;
    }

    public Certification(int id, int status, Map<String, String> value) {
        this.id = id;
        this.status = status;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Map<String, String> getValue() {
        return value;
    }

    public void setValue(Map<String, String> value) {
        this.value = value;
    }

    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    @StringRes
    public int getStatusLabel() {
        // Looks up by id, then by status: id 2 with status 20 gives
        // user_certifications_listItem_mobilePhone_certified, and status 10 gives the mobilePhone
        // awaiting label.
        return STATUS_TO_STATE.get(id).getState(status);
    }

    /**
     * Holds one kind's three string resources; getCertified is the label used for
     * STATUS_NOT_CERTIFIED.
     */
    private static class CertifiedState {
        final int certified;
        final int pending;
        final int getCertified;

        CertifiedState(@StringRes int certifiedRes, @StringRes int pendingRes, @StringRes int getCertifiedRes) {
            this.certified = certifiedRes;
            this.pending = pendingRes;
            this.getCertified = getCertifiedRes;
        }

        @StringRes
        int getState(int status) {
            // A status other than 20, 10 or 0 returns 0, which Android never uses as a resource
            // id.
            switch (status) {
                case STATUS_CERTIFIED:
                    return certified;
                case STATUS_PENDING:
                    return pending;
                case STATUS_NOT_CERTIFIED:
                    return getCertified;
                default:
                    return 0;
            }
        }
    }
}

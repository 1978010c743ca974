/*
 * Keeps four flags, each set from a list of Certification objects and true only when the matching
 * one is certified.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CertifLite {

    public boolean atmb;
    public boolean mobile;
    public boolean navigo;
    public boolean email;

    /**
     * Applies entries in list order: an empty list changes nothing, and a later entry with the
     * same id overwrites the earlier flag.
     */
    public void setCertifStatus(List<Certification> certifications) {
        for (Certification certification : certifications) {
            serCertifStatus(certification);
        }
    }

    public void serCertifStatus(Certification currentCert) {
        // For example, CERTIF_MOBILE_ID with STATUS_PENDING sets mobile to false; ids with no case
        // below leave every flag unchanged.
        boolean isAwaited = currentCert.getStatus() == Certification.STATUS_CERTIFIED;

        switch (currentCert.getId()) {
            case Certification.CERTIF_ATMB_ID:
                atmb = isAwaited;
                break;
            case Certification.CERTIF_MOBILE_ID:
                mobile = isAwaited;
                break;
            case Certification.CERTIF_NAVIGO_ID:
                navigo = isAwaited;
                break;
            case Certification.CERTIF_MAIL_ID:
                email = isAwaited;
                break;
        }
    }
}

/*
 * Models a user account from the HAL API, with contact details, profile completion, flags, rating,
 * certifications, an embedded picture and car, and the fields inherited from Member. It is marked
 * @Parcel so that User$$Parcelable can carry it. Several getters normalize values: Boolean flags
 * read as false when null, email comes back lowercase, and the unviewed notification count becomes
 * -1 when there is none. equals matches users by id, and getCertifiedCount adds the identity
 * status to four certification flags.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalEmbedded;

import com.velnolor.idvroom.data.TranslateManager;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class User extends Member {

    protected String mobilePhone;
    /**
     * setEmail stores the address in lowercase, but direct field writes such as
     * User$$Parcelable.read bypass it; getEmail lowercases again, so its result is lowercase
     * either way.
     */
    protected String email;
    public Integer completude;
    public Boolean partner;
    @Deprecated
    public String phone;
    @HalEmbedded	public Picture picture;
    public String zipCode;
    /**
     * Computed from TranslateManager each time a User is constructed, and overwritten when a
     * parcel supplies a value.
     */
    public String mobilePhoneCountry = TranslateManager.getLocaleCountryCode();
    public Boolean newsletter;
    /**
     * A new user counts as UNCERTIFIED until data from the API or a parcel replaces this value.
     */
    public com.velnolor.idvroom.data.models.User.IdentityStatus identityStatus = com.velnolor.idvroom.data.models.User.IdentityStatus.UNCERTIFIED;
	@HalEmbedded	public Car car;
    public Boolean mobilePushEnabled;
	public String drivingLicence;
    public double rating;
    public int ratingCount;
	/**
	 * Non-null for a freshly constructed user, although getCertifiedCount still checks it for
	 * null.
	 */
	public CertifLite certifications = new CertifLite();
    public Integer carCompletude;
    public Integer nbUnviewedNotification;
    public Date updatedAt;


	public Car getCar() {
        return car;
    }

	public void setCar(Car car) {
		this.car = car;
	}

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public String getZipcode() {
        return zipCode;
    }

    public void setZipcode(String zipcode) {
        this.zipCode = zipcode;
    }

    /**
     * Both null and false give false; only a true value gives true.
     */
    public boolean getNewsletter() {
        return !(newsletter == null || !newsletter);
    }

    public void setNewsletter(Boolean newsletter) {
        this.newsletter = newsletter;
    }

    public boolean getPartner() {
        // Same rule as getNewsletter: a null partner reads as false.
        return !(partner == null || !partner);
    }

    public void setPartner(Boolean partner) {
        this.partner = partner;
    }

    public Integer getCarCompletude() {
        return carCompletude;
    }

    public void setCarCompletude(Integer carCompletude) {
        this.carCompletude = carCompletude;
    }

    public CertifLite getCertifLite() {
        return certifications;
    }

    public Integer getCompletude() {
        return completude;
    }

    public void setCompletude(Integer completude) {
        this.completude = completude;
    }

    public String getEmail() {
        // The no-argument toLowerCase follows the default locale.
        return email == null ? null : email.toLowerCase();
    }

    public void setEmail(String email) {
        if(email != null)
            this.email = email.toLowerCase();
        else this.email = null;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    @Deprecated
    public String getPhone() {
        return phone;
    }

    @Deprecated
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPictureUrl() {
        // Delegates to Picture.getSelf, which builds the URL from the picture id, so a picture
        // without an id also yields null.
        return picture == null ? null : picture.getSelf();
    }

    public Boolean getMobilePushEnabled() {
        return mobilePushEnabled;
    }

    public void setMobilePushEnabled(Boolean mobilePushEnabled) {
        this.mobilePushEnabled = mobilePushEnabled;
    }

    public Integer getNbUnviewedNotification() {
        // Collapses null and 0 to -1: null gives -1, 0 gives -1, and 5 gives 5.
        return nbUnviewedNotification == null || nbUnviewedNotification == 0 ? -1 : nbUnviewedNotification;
    }

    public void setNbUnviewedNotification(Integer nbUnviewedNotification) {
        this.nbUnviewedNotification = nbUnviewedNotification;
    }

    @Override
    public boolean equals(Object obj) {
        // Two users are equal when their ids are equal, and two null ids also count as equal; any
        // other object is compared by Member's equals.
        if(obj instanceof User) {
            Object otherId = ((User) obj).getId();
            return otherId == null ? this.getId() == null : otherId.equals(this.getId());
        }
        else return super.equals(obj);
    }

    @Override
    public String toString() {
        // Formats the user as id, full name and email inside brackets, with any missing part shown
        // as null.
        return "[" + this.getId() + ", "  + this.getFullname() + ", " + this.getEmail() + "]";
    }

    public int getCertifiedCount() {
        // The count ranges from 0 to 5: a CERTIFIED identity plus email and mobile certifications
        // gives 3.
        int count = identityStatus == com.velnolor.idvroom.data.models.User.IdentityStatus.CERTIFIED ? 1 : 0;
        // With no certifications object, only the identity status can count.
        if (certifications != null) {
            if (certifications.email) {
                count += 1;
            }
            if (certifications.mobile) {
                count += 1;
            }
            if (certifications.navigo) {
                count += 1;
            }
            if (certifications.atmb) {
                count += 1;
            }
        }
        return count;
    }
}

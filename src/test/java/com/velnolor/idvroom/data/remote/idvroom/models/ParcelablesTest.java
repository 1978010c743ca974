/*
 * Checks that models passed between screens with Parceler come back from a real Android Parcel
 * with their fields intact. A helper wraps a model, writes it to a Parcel, rewinds, reads it back
 * and unwraps it. The tests cover a community with a null inside its access modes and one picture
 * used twice, an itinerary with a path and with a null path, and a car with brand, model and
 * picture but no registration number.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnolor.idvroom.data.remote.tripoffer.models.Itinerary;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

/**
 * The models that screens hand to each other through Parcels.wrap, written to a real Parcel and
 * read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelablesTest {

    /**
     * Works for any type Parcels.wrap accepts. recycle in finally returns the Parcel even when
     * reading throws.
     */
    private static <T> T throughParcel(T model) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(Parcels.wrap(model), 0);
            // Reading starts where writing ended unless the position is set back to 0.
            parcel.setDataPosition(0);
            Parcelable read = parcel.readParcelable(ParcelablesTest.class.getClassLoader());
            return Parcels.unwrap(read);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void aCommunityKeepsItsAccessModesMembershipAndSharedPicture() {
        Community community = new Community();
        community.id = "k1";
        community.name = "Covoiturage Lyon";
        community.isMember = true;
        community.memberCount = 12;
        community.communityMemberId = "m7";
        // A null in the middle of the list is kept in its place by the round trip.
        community.accessModes = Arrays.asList(1, null, 5);
        community.picture = new Picture();
        community.picture.id = "p1";
        // Banner and picture are one object, and assertSame below shows they are still one object
        // after reading.
        community.banner = community.picture;

        Community read = throughParcel(community);

        assertEquals("Covoiturage Lyon", read.getName());
        assertTrue(read.isMember);
        assertEquals(12, read.getMemberCount());
        assertEquals("m7", read.communityMemberId);
        assertEquals(Arrays.asList(1, null, 5), read.accessModes);
        assertTrue(read.haveAccessMode(5));
        // haveAccessMode checks whether the value is in the list: 5 is, 2 is not.
        assertFalse(read.haveAccessMode(2));
        assertEquals("p1", read.getPicture().id);
        assertSame(read.picture, read.banner);
    }

    @Test
    public void anItineraryKeepsItsPathAndANullOneStaysNull() {
        Itinerary itinerary = new Itinerary();
        itinerary.distance = 12345.6;
        itinerary.duration = "PT1H5M";
        itinerary.price = 7.5;
        itinerary.latLng = Arrays.asList(new LatLng(45.76, 4.83), new LatLng(45.19, 5.72));

        Itinerary read = throughParcel(itinerary);

        assertEquals(12345.6, read.distance, 0);
        assertEquals("PT1H5M", read.duration);
        assertEquals(7.5, read.price, 0);
        assertEquals(2, read.latLng.size());
        assertEquals(5.72, read.latLng.get(1).longitude, 0);

        // The same itinerary is sent again with no path, and the path comes back null rather than
        // as an empty list.
        itinerary.latLng = null;
        assertNull(throughParcel(itinerary).latLng);
    }

    @Test
    public void aCarKeepsItsBrandModelAndPicture() {
        Car car = new Car();
        car.id = "c1";
        car.color = "#112233";
        car.brand = new Car.Brand("b1", "Renault");
        car.model = new Car.Model("m1", "Clio");
        // The assert below reads this string back from the picture's self field.
        car.picture = new Picture("iVBORw0KGgo=");

        Car read = throughParcel(car);

        assertEquals("#112233", read.color);
        assertEquals("Renault", read.brand.getName());
        assertEquals("m1", read.model.getId());
        assertEquals("iVBORw0KGgo=", read.picture.self);
        // Never set, so it stays null after the round trip.
        assertNull(read.registrationNumber);
    }
}

package com.velnolor.idvroom.ui.home;

import com.velnolor.idvroom.data.models.User;
import com.velnolor.idvroom.data.remote.booking.models.Booking;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Cette classe permet d'afficher le prochain voyage d'un passager sur la page d'accueil, en regroupant les passagers
 * d'un même voyage.
 */
@Parcel
public class NextTripViewModel extends Booking {

    // les passagers regroupés pour ce voyage
    public List<User> passengers = new ArrayList<>();

    // Constructeur à vide requis pour Parceler
    public NextTripViewModel() {}

    // Constructeur qui prend une instance de réservation pour copier les données dans ce ViewBooking (ViewModel)
    public NextTripViewModel(Booking booking) {
        // Field-by-field copy: a field added to Booking is not carried over unless it is added
        // here.
        this.id = booking.id;
        this.tripId = booking.tripId;
        this.tripInstanceId = booking.tripInstanceId;
        this.departure = booking.departure;
        this.arrival = booking.arrival;
        this.validityDate = booking.validityDate;
        this.createdAt = booking.createdAt;
        this.tripInstanceDate = booking.tripInstanceDate;
        this.updatedAt = booking.updatedAt;
        this.status = booking.status;
        this.seatCount = booking.seatCount;
        this.role = booking.role;
        this.amount = booking.amount;
        this.passenger = booking.passenger;
        this.driver = booking.driver;

        // Seeds the group with the booking's own passenger, which may be null if the booking had
        // none.
        this.passengers.add(passenger);
    }

    public void addPassenger(User passenger) {
        this.passengers.add(passenger);
    }

    /**
     * Joins names with ", ", e.g. two passengers named A and B give "A, B"; an empty list gives
     * "".
     */
    public String getPassengerJoinedNames() {
        StringBuilder passengersName = new StringBuilder();
        for (int i = 0; i < passengers.size(); i++) {
            if (i > 0) {
                passengersName.append(", ");
            }
            // Fails if passengers holds a null entry, since userName is read directly.
            passengersName.append(passengers.get(i).userName);
        }
        return passengersName.toString();
    }
}

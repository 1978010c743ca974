/*
 * Part of the stand-in REST server (see StandInServer): the places it knows (geocoding), trip
 * offers made by the app and their dated instances, trip search by place, date and seats,
 * bookings and their state changes, and reviews.
 */
package com.velnolor.idvroom.standin;

import static com.velnolor.idvroom.standin.StandInServer.Access.TOKEN;
import static com.velnolor.idvroom.standin.StandInServer.Access.USER;
import static com.velnolor.idvroom.standin.StandInServer.formatDate;
import static com.velnolor.idvroom.standin.StandInServer.num;
import static com.velnolor.idvroom.standin.StandInServer.obj;
import static com.velnolor.idvroom.standin.StandInServer.parseDate;
import static com.velnolor.idvroom.standin.StandInServer.str;
import static com.velnolor.idvroom.standin.StandInServer.without;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.velnolor.idvroom.standin.StandInServer.ApiError;
import com.velnolor.idvroom.standin.StandInServer.Req;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps offers and bookings in insertion-ordered maps and derives dated instances from each offer
 * on demand, so no instance is ever stored. An instance id is the offer id, a dash and the time as
 * yyyyMMddHHmm, which offerOf and dateOf split at the last dash and check against dates(). The
 * free seats of an instance are the offer's seats minus the seats of its active bookings (statuses
 * 110, 120 and 130). A validated booking whose date has passed becomes done, and its driver is
 * paid, only when settle runs: on reading, managing or reviewing. A review needs a done booking
 * between its two members.
 */
final class Trips {

    static final String WAITING_PAYMENT = "110", WAITING_CONFIRMATION = "120", VALIDATED = "130",
            DONE = "140", REFUSED = "150", CANCELLED = "160";

    private final StandInServer server;
    final Map<String, JsonObject> offers = new LinkedHashMap<>();
    final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    private final List<JsonObject> reviews = new ArrayList<>();

    Trips(StandInServer server) {
        this.server = server;
        server.route("GET", "search-api.ridesharing.example/search", TOKEN, q -> search(q, false));
        server.route("GET", "search-api.ridesharing.example/community", TOKEN, q -> search(q, true));
        server.route("GET", "search-api.ridesharing.example/trips/{id}/next", TOKEN, this::next);
        server.route("GET", "search-api.ridesharing.example/trips/{id}", TOKEN, q -> instance(q.param(0)));
        server.route("GET", "/trips", USER, this::offerList);
        server.route("POST", "/trips", USER, q -> saveOffer(q, null));
        server.route("GET", "/trips/{id}", USER, q -> offerView(offer(q.param(0), q.userId)));
        server.route("PUT", "/trips/{id}", USER, q -> saveOffer(q, offer(q.param(0), q.userId)));
        server.route("PUT", "/trips/{id}/cancel", USER, this::cancelOffer);
        server.route("GET", "/reviews", TOKEN, this::reviewList);
        server.route("GET", "/bookings", USER, this::bookingList);
        server.route("PUT", "/bookings/{id}/manage", USER, this::manage);
    }

    // Trip offers, made by the app (TripBody) and listed by their driver (TripOffer)

    /** The offer with this id; 404 unless it exists (and, when userId is given, is theirs). */
    private JsonObject offer(String id, String userId) {
        JsonObject offer = offers.get(id);
        if (offer == null || userId != null && !userId.equals(str(offer, "userId"))) {
            throw ApiError.notFound("Trajet " + id);
        }
        return offer;
    }

    private JsonObject offer(JsonObject booking) {
        return offers.get(str(booking, "tripId"));
    }

    private JsonObject offerView(JsonObject offer) {
        JsonObject view = without(offer, "userId");
        view.add("user", server.accounts.brief(str(offer, "userId")));
        return view;
    }

    private JsonElement offerList(Req q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject offer : offers.values()) {
            if (q.userId.equals(str(offer, "userId")) && !"cancelled".equals(str(offer, "status"))) {
                mine.add(offerView(offer));
            }
        }
        return StandInServer.page(mine, q);
    }

    /** Creates or changes an offer from what the app sent, after checking it. */
    private JsonElement saveOffer(Req q, JsonObject offer) {
        JsonObject departure = server.places.place(q.body.get("departure"), "departure");
        JsonObject arrival = server.places.place(q.body.get("arrival"), "arrival");
        if (Places.distanceKm(Places.latitude(departure), Places.longitude(departure),
                Places.latitude(arrival), Places.longitude(arrival)) < 1) {
            throw ApiError.invalid("arrival", "tooCloseTrip", "Le départ et l'arrivée sont trop proches");
        }
        int seats = q.i("availableSeats", 0);
        if (seats < 1 || seats > 8) {
            throw ApiError.invalid("availableSeats", "notBetween", "Entre 1 et 8 places");
        }
        if (q.d("seatCost", -1) < 0) {
            throw ApiError.invalid("seatCost", "notGreaterThan", "Prix invalide");
        }
        Date start = q.date("validityStartDate");
        if (start == null) {
            throw ApiError.invalid("validityStartDate", "isEmpty", "Date de départ obligatoire");
        }
        Date end = q.date("validityEndDate");
        if (end != null && end.before(start)) {
            throw ApiError.invalid("validityEndDate", "dateBefore", "La fin précède le début");
        }
        boolean created = offer == null;
        if (created) {
            offer = obj("id", server.nextId(), "userId", q.userId, "status", "active");
        }
        for (String name : new String[] {"frequency", "preferences", "luggage", "paymentMeans", "avoidHighways",
                "bookingMode", "weeklySchedule", "driverMessage", "visibility", "communityId", "eventId",
                "availableSeats", "seatCost"}) {
            offer.remove(name);
            if (q.body.has(name) && !q.body.get(name).isJsonNull()) {
                offer.add(name, q.body.get(name));
            }
        }
        offer.add("departure", departure);
        offer.add("arrival", arrival);
        // The app reads a schedule and an end date on every offer (the trip screen): a punctual
        // one has an empty schedule and ends on its day.
        if (!offer.has("weeklySchedule")) {
            offer.add("weeklySchedule", new JsonObject());
        }
        if (end == null && "punctual".equals(q.s("frequency"))) {
            end = start;
        }
        offer.addProperty("validityStartDate", formatDate(start));
        offer.add("validityEndDate", end == null ? null : StandInServer.json(end));
        offer.add("itinerary", server.places.itinerary(Places.latitude(departure), Places.longitude(departure),
                Places.latitude(arrival), Places.longitude(arrival)));
        if (created) {
            offers.put(str(offer, "id"), offer);
            Date now = new Date();
            server.places.matchAlerts(offer, dates(offer, now, new Date(now.getTime() + 365L * 24 * 3600 * 1000)));
        }
        return offerView(offer);
    }

    /** Cancels an offer and the bookings of its instances to come, which are refunded. */
    private JsonElement cancelOffer(Req q) {
        JsonObject offer = offer(q.param(0), q.userId);
        offer.addProperty("status", "cancelled");
        for (JsonObject booking : bookings.values()) {
            if (str(offer, "id").equals(str(booking, "tripId")) && isActive(booking)) {
                setStatus(booking, CANCELLED);
                server.payments.refund(booking);
                server.social.notify(str(booking, "passengerId"), "tripCanceledRefund", "Trajet annulé",
                        str(offer.getAsJsonObject("departure"), "name") + " → "
                                + str(offer.getAsJsonObject("arrival"), "name"), null);
            }
        }
        return null;
    }

    // Trip instances: an offer runs on each day of its validity that its weekly schedule names
    // (a punctual offer once, at its start date); an instance's id is the offer's and the time.

    private static SimpleDateFormat instanceFormat() {
        return new SimpleDateFormat("yyyyMMddHHmm");
    }

    /** The offer's instance dates between from and to. */
    static List<Date> dates(JsonObject offer, Date from, Date to) {
        List<Date> dates = new ArrayList<>();
        Date start = parseDate(str(offer, "validityStartDate"));
        JsonObject schedule = offer.getAsJsonObject("weeklySchedule");
        if ("punctual".equals(str(offer, "frequency")) || schedule == null || schedule.size() == 0) {
            if (start != null && !start.before(from) && start.before(to)) {
                dates.add(start);
            }
            return dates;
        }
        Date end = parseDate(str(offer, "validityEndDate"));
        Calendar day = Calendar.getInstance();
        day.setTime(start.after(from) ? start : from);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        while (day.getTime().before(to) && (end == null || !day.getTime().after(end))) {
            // WeeklySchedule names the days "1" (Monday) to "7" (Sunday).
            int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            String time = str(schedule, String.valueOf(weekday + 1));
            if (time != null && time.matches("\\d{1,2}:\\d{2}.*")) {
                Calendar at = (Calendar) day.clone();
                String[] hm = time.split(":");
                at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
                at.set(Calendar.MINUTE, Integer.parseInt(hm[1].substring(0, 2)));
                if (!at.getTime().before(from) && at.getTime().before(to) && !at.getTime().before(start)) {
                    dates.add(at.getTime());
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    static String instanceId(JsonObject offer, Date date) {
        return str(offer, "id") + "-" + instanceFormat().format(date);
    }

    /** The offer of an instance id (or of an offer id); a 404 error when there is none. */
    JsonObject offerOf(String id) {
        int dash = id.lastIndexOf('-');
        JsonObject offer = offers.get(dash > 0 ? id.substring(0, dash) : id);
        if (offer == null) {
            offer = offers.get(id);
        }
        if (offer == null) {
            throw ApiError.notFound("Trajet " + id);
        }
        return offer;
    }

    /** The date of an instance id; a 404 error when the offer does not run then. */
    Date dateOf(String instanceId) {
        JsonObject offer = offerOf(instanceId);
        try {
            Date date = instanceFormat().parse(instanceId.substring(instanceId.lastIndexOf('-') + 1));
            if (dates(offer, date, new Date(date.getTime() + 60000)).isEmpty()) {
                throw ApiError.notFound("Trajet " + instanceId);
            }
            return date;
        } catch (ParseException | StringIndexOutOfBoundsException e) {
            throw ApiError.notFound("Trajet " + instanceId);
        }
    }

    int bookedSeats(String instanceId) {
        int seats = 0;
        for (JsonObject booking : bookings.values()) {
            if (instanceId.equals(str(booking, "tripInstanceId")) && isActive(booking)) {
                seats += booking.get("seatCount").getAsInt();
            }
        }
        return seats;
    }

    /** An instance as trip search answers it (TripInstance). */
    JsonObject instance(String instanceId) {
        JsonObject offer = offerOf(instanceId);
        Date date = dateOf(instanceId);
        if ("cancelled".equals(str(offer, "status"))) {
            throw ApiError.notFound("Trajet " + instanceId);
        }
        JsonObject instance = without(offer, "id", "userId", "status", "visibility",
                "validityStartDate", "validityEndDate");
        instance.addProperty("id", instanceId);
        instance.addProperty("tripId", str(offer, "id"));
        instance.addProperty("date", formatDate(date));
        instance.addProperty("availableSeats", offer.get("availableSeats").getAsInt() - bookedSeats(instanceId));
        instance.add("user", server.accounts.brief(str(offer, "userId")));
        return instance;
    }

    private JsonElement search(Req q, boolean community) {
        Date now = new Date();
        Date from = q.date("start_date");
        from = from == null || from.before(now) ? now : from;
        Date to = q.date("end_date");
        to = to == null ? new Date(from.getTime() + 30L * 24 * 3600 * 1000) : to;
        int seats = q.i("minimum_available_seats", 1);
        String communityId = q.s("community_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject offer : offers.values()) {
            if ("cancelled".equals(str(offer, "status"))
                    || (community ? !String.valueOf(communityId).equals(str(offer, "communityId"))
                    : str(offer, "communityId") != null && !isGlobal(offer))
                    || !near(q, "departure", offer.getAsJsonObject("departure"))
                    || !near(q, "arrival", offer.getAsJsonObject("arrival"))) {
                continue;
            }
            for (Date date : dates(offer, from, to)) {
                JsonObject instance = instance(instanceId(offer, date));
                if (instance.get("availableSeats").getAsInt() >= seats) {
                    found.add(instance);
                }
            }
        }
        found.sort(Comparator.comparing(i -> parseDate(str(i, "date"))));
        if ("desc".equals(q.s("sort_direction"))) {
            java.util.Collections.reverse(found);
        }
        JsonObject results = StandInServer.page(found, q);
        for (String side : new String[] {"departure", "arrival"}) {
            if (q.s(side + "_latitude") != null) {
                results.addProperty(side + "Latitude", q.d(side + "_latitude", 0));
                results.addProperty(side + "Longitude", q.d(side + "_longitude", 0));
            }
        }
        return results;
    }

    private static boolean isGlobal(JsonObject offer) {
        JsonElement visibility = offer.get("visibility");
        return visibility == null || !visibility.isJsonArray() || visibility.getAsJsonArray().size() == 0
                || visibility.getAsJsonArray().contains(new JsonPrimitive("global"));
    }

    private static boolean near(Req q, String side, JsonObject place) {
        if (q.s(side + "_latitude") == null) {
            return true;
        }
        return Places.distanceKm(q.d(side + "_latitude", 0), q.d(side + "_longitude", 0),
                Places.latitude(place), Places.longitude(place)) <= Places.RADIUS_KM;
    }

    /** The instances of the same offer between two dates. */
    private JsonElement next(Req q) {
        JsonObject offer = offerOf(q.param(0));
        List<JsonObject> found = new ArrayList<>();
        Date from = q.date("start_date"), to = q.date("end_date");
        if (from == null || to == null) {
            throw ApiError.invalid("start_date", "isEmpty", "Période obligatoire");
        }
        if (!"cancelled".equals(str(offer, "status"))) {
            for (Date date : dates(offer, from, to)) {
                found.add(instance(instanceId(offer, date)));
            }
        }
        return StandInServer.page(found, q);
    }

    // Bookings

    static boolean isActive(JsonObject booking) {
        String status = str(booking, "status");
        return WAITING_PAYMENT.equals(status) || WAITING_CONFIRMATION.equals(status) || VALIDATED.equals(status);
    }

    /** Books seats of an instance for a passenger: confirmed at once or awaiting the driver. */
    JsonObject book(String passengerId, String instanceId, int seats, double amount, String orderId) {
        JsonObject offer = offerOf(instanceId);
        JsonObject instance = instance(instanceId);
        if (instance.get("availableSeats").getAsInt() < seats) {
            throw new ApiError(422, "operationNotPossible", "Plus assez de places sur ce trajet");
        }
        if (passengerId.equals(str(offer, "userId"))) {
            throw new ApiError(422, "operationNotPossible", "Vous ne pouvez pas réserver votre propre trajet");
        }
        Date now = new Date();
        Date date = parseDate(str(instance, "date"));
        String id = server.nextId();
        JsonObject booking = obj("id", id, "tripId", str(offer, "id"), "tripInstanceId", instanceId,
                "tripInstanceDate", date, "passengerId", passengerId, "driverId", str(offer, "userId"),
                "seatCount", seats, "amount", amount, "orderId", orderId,
                "status", "onConfirmation".equals(str(offer, "bookingMode")) ? WAITING_CONFIRMATION : VALIDATED,
                "validityDate", new Date(Math.min(date.getTime(), now.getTime() + 24L * 3600 * 1000)),
                "createdAt", now, "updatedAt", now);
        bookings.put(id, booking);
        boolean confirmed = VALIDATED.equals(str(booking, "status"));
        server.social.notify(str(offer, "userId"),
                confirmed ? "expressUniqueTripDriverBookingConfirmed" : "uniqueTripBookingRequest",
                (confirmed ? "Nouvelle réservation de " : "Demande de réservation de ")
                        + str(server.accounts.user(passengerId), "firstname"),
                seats + " place(s), " + str(offer.getAsJsonObject("departure"), "name") + " → "
                        + str(offer.getAsJsonObject("arrival"), "name"), "/valider-reservation/" + id);
        return booking;
    }

    /** A booking as one of its two members reads it (booking.models.Booking). */
    JsonObject bookingView(JsonObject booking, String readerId) {
        settle(booking);
        JsonObject offer = offerOf(str(booking, "tripId"));
        JsonObject view = without(booking, "passengerId", "driverId", "orderId");
        view.add("departure", offer.get("departure"));
        view.add("arrival", offer.get("arrival"));
        view.add("driver", server.accounts.brief(str(booking, "driverId")));
        view.add("passenger", server.accounts.brief(str(booking, "passengerId")));
        view.addProperty("role", readerId.equals(str(booking, "driverId")) ? "driver" : "passenger");
        return view;
    }

    void settleAll() {
        for (JsonObject booking : bookings.values()) {
            settle(booking);
        }
    }

    /** A confirmed booking whose trip has passed is done, and the driver is paid. */
    private void settle(JsonObject booking) {
        if (VALIDATED.equals(str(booking, "status"))
                && parseDate(str(booking, "tripInstanceDate")).before(new Date())) {
            setStatus(booking, DONE);
            server.payments.payDriver(booking);
        }
    }

    /** Cancels a booking whose order was refused after it was made: its seats are free again. */
    void cancel(String bookingId) {
        setStatus(bookings.get(bookingId), CANCELLED);
    }

    private void setStatus(JsonObject booking, String status) {
        booking.addProperty("status", status);
        booking.addProperty("updatedAt", formatDate(new Date()));
    }

    private JsonElement bookingList(Req q) {
        String role = q.s("role");
        String tripId = q.s("trip_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject booking : bookings.values()) {
            boolean driver = q.userId.equals(str(booking, "driverId"));
            boolean passenger = q.userId.equals(str(booking, "passengerId"));
            JsonObject view = driver || passenger ? bookingView(booking, q.userId) : null;
            if (view == null
                    || ("driver".equals(role) && !driver) || ("passenger".equals(role) && !passenger)
                    || (tripId != null && !tripId.equals(str(booking, "tripId")) && !tripId.equals(str(booking, "tripInstanceId")))
                    || ("true".equals(q.s("active")) && !isActive(booking))
                    || ("false".equals(q.s("active")) && isActive(booking))) {
                continue;
            }
            list.add(view);
        }
        list.sort(Comparator.comparing(b -> parseDate(str(b, "tripInstanceDate"))));
        if ("desc".equals(q.s("order"))) {
            java.util.Collections.reverse(list);
        }
        return StandInServer.page(list, q);
    }

    /**
     * The driver accepts (130) or refuses (150) a booking that awaits confirmation; either member
     * cancels (160) an active one. A refused or cancelled paid booking is refunded.
     */
    private JsonElement manage(Req q) {
        JsonObject booking = bookings.get(q.param(0));
        if (booking == null || !(q.userId.equals(str(booking, "driverId")) || q.userId.equals(str(booking, "passengerId")))) {
            throw ApiError.notFound("Réservation " + q.param(0));
        }
        settle(booking);
        String action = q.required("status");
        boolean driver = q.userId.equals(str(booking, "driverId"));
        String status = str(booking, "status");
        boolean allowed = CANCELLED.equals(action) ? isActive(booking)
                : (VALIDATED.equals(action) || REFUSED.equals(action)) && driver && WAITING_CONFIRMATION.equals(status);
        if (!allowed) {
            throw new ApiError(422, "operationNotPossible", "Action impossible sur cette réservation");
        }
        setStatus(booking, action);
        if (!VALIDATED.equals(action)) {
            server.payments.refund(booking);
        }
        String other = driver ? str(booking, "passengerId") : str(booking, "driverId");
        String slug = VALIDATED.equals(action) ? "uniqueTripBookingResponseYes"
                : REFUSED.equals(action) ? "uniqueTripBookingResponseNo" : "uniqueTripBookingCanceled";
        String what = VALIDATED.equals(action) ? "acceptée" : REFUSED.equals(action) ? "refusée" : "annulée";
        server.social.notify(other, slug, "Réservation " + what, str(offer(booking).getAsJsonObject("departure"), "name")
                + " → " + str(offer(booking).getAsJsonObject("arrival"), "name"), "/trajet/" + str(booking, "tripInstanceId"));
        return bookingView(booking, q.userId);
    }

    // Reviews: what the members of a booking say of each other once the trip has taken place

    /** Adds a review; the two members must have shared the trip instance (a booking, done). */
    String review(String reviewerId, String userId, String instanceId, double score, String comment) {
        JsonObject shared = null;
        for (JsonObject booking : bookings.values()) {
            settle(booking);
            boolean members = reviewerId.equals(str(booking, "driverId")) && userId.equals(str(booking, "passengerId"))
                    || userId.equals(str(booking, "driverId")) && reviewerId.equals(str(booking, "passengerId"));
            if (members && instanceId.equals(str(booking, "tripInstanceId")) && DONE.equals(str(booking, "status"))) {
                shared = booking;
            }
        }
        if (shared == null || score < 0 || score > 5) {
            throw new IllegalArgumentException("No trip done together, or a score out of 0..5");
        }
        JsonObject review = obj("id", server.nextId(), "userId", userId, "reviewerId", reviewerId,
                "tripInstanceId", instanceId, "score", score, "comment", comment, "publicationDate", new Date());
        reviews.add(review);
        return str(review, "id");
    }

    /** The reviews a member received (UserReviewResults), the latest first. */
    private JsonElement reviewList(Req q) {
        String userId = q.required("user_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject review : reviews) {
            if (userId.equals(str(review, "userId"))) {
                JsonObject offer = offerOf(str(review, "tripInstanceId"));
                items.add(0, obj("id", str(review, "id"), "score", num(review, "score"), "comment", str(review, "comment"),
                        "publicationDate", str(review, "publicationDate"), "detailedScores", new JsonArray(),
                        "reviewer", server.accounts.brief(str(review, "reviewerId")),
                        "trip", obj("id", str(review, "tripInstanceId"),
                                "departure", str(offer.getAsJsonObject("departure"), "name"),
                                "arrival", str(offer.getAsJsonObject("arrival"), "name"),
                                "date", formatDate(dateOf(str(review, "tripInstanceId"))))));
            }
        }
        if ("asc".equals(q.s("sort_direction"))) {
            java.util.Collections.reverse(items);
        }
        return StandInServer.page(items, q);
    }

    /** The average score and the count of the reviews a member received. */
    double[] rating(String userId) {
        double sum = 0;
        int count = 0;
        for (JsonObject review : reviews) {
            if (userId.equals(str(review, "userId"))) {
                sum += num(review, "score");
                count++;
            }
        }
        return new double[] {count == 0 ? 0 : Math.round(sum / count * 10) / 10.0, count};
    }
}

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

final class Trips {

    /** The places known to geocoding: id|name|street address|locality|postal code|latitude|longitude. */
    private static final String[] PLACES = {
            "paris|Paris||Paris|75001|48.8566|2.3522",
            "paris-gare-de-lyon|Gare de Lyon|Place Louis-Armand|Paris|75012|48.8443|2.3743",
            "paris-la-defense|La Défense|Parvis de la Défense|Puteaux|92800|48.8918|2.2362",
            "versailles|Versailles||Versailles|78000|48.8049|2.1204",
            "orleans|Orléans||Orléans|45000|47.9030|1.9093",
            "tours|Tours||Tours|37000|47.3941|0.6848",
            "lille|Lille||Lille|59000|50.6292|3.0573",
            "reims|Reims||Reims|51100|49.2583|4.0317",
            "lyon|Lyon||Lyon|69001|45.7640|4.8357",
            "lyon-part-dieu|Gare Part-Dieu|Place Charles Béraudier|Lyon|69003|45.7605|4.8597",
            "grenoble|Grenoble||Grenoble|38000|45.1885|5.7245",
            "marseille|Marseille||Marseille|13001|43.2965|5.3698",
            "bordeaux|Bordeaux||Bordeaux|33000|44.8378|-0.5792",
            "nantes|Nantes||Nantes|44000|47.2184|-1.5536",
            "rennes|Rennes||Rennes|35000|48.1173|-1.6778",
            "toulouse|Toulouse||Toulouse|31000|43.6047|1.4442",
            "strasbourg|Strasbourg||Strasbourg|67000|48.5734|7.7521",
    };
    /** How far from the searched places a trip may leave and arrive, in km. */
    private static final double RADIUS_KM = 20;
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
        server.route("GET", "/bookings", USER, this::bookingList);
        server.route("PUT", "/bookings/{id}/manage", USER, this::manage);
    }

    // Places

    /** The place (data.models.Place) of a geocoder id, or null. */
    JsonObject place(String id) {
        for (String row : PLACES) {
            String[] f = row.split("\\|", -1);
            if (f[0].equals(id)) {
                JsonArray coordinates = new JsonArray();
                coordinates.add(Double.parseDouble(f[6]));
                coordinates.add(Double.parseDouble(f[5]));
                return obj("id", f[0], "geocoderId", f[0], "name", f[1],
                        "point", obj("type", "Point", "coordinates", coordinates),
                        "address", obj("country", "France", "streetAddress", f[2], "locality", f[3],
                                "postalCode", f[4]));
            }
        }
        return null;
    }

    /** A place the app sent: a known geocoder or place id, else the place as sent if it has a point. */
    JsonObject place(JsonElement sent, String field) {
        if (sent != null && sent.isJsonObject()) {
            JsonObject p = sent.getAsJsonObject();
            JsonObject known = place(str(p, "geocoderId") != null ? str(p, "geocoderId") : str(p, "id"));
            if (known != null) {
                return known;
            }
            if (p.has("point")) {
                return p;
            }
        } else if (sent != null && sent.isJsonPrimitive() && place(sent.getAsString()) != null) {
            return place(sent.getAsString());
        }
        throw ApiError.invalid(field, "placeNotFound", "Lieu inconnu");
    }

    static double latitude(JsonObject place) {
        return place.getAsJsonObject("point").getAsJsonArray("coordinates").get(1).getAsDouble();
    }

    static double longitude(JsonObject place) {
        return place.getAsJsonObject("point").getAsJsonArray("coordinates").get(0).getAsDouble();
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    // Trip instances: an offer runs on each day of its validity that its weekly schedule names
    // (a punctual offer once, at its start date); an instance's id is the offer's and the time.

    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday",
            "saturday", "sunday"};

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
            int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            String time = str(schedule, DAYS[weekday] + "StartTime");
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
                || visibility.toString().contains("\"global\"");
    }

    private static boolean near(Req q, String side, JsonObject place) {
        if (q.s(side + "_latitude") == null) {
            return true;
        }
        return distanceKm(q.d(side + "_latitude", 0), q.d(side + "_longitude", 0),
                latitude(place), longitude(place)) <= RADIUS_KM;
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
        server.social.notify(str(offer, "userId"), "newBooking", "Nouvelle réservation de "
                + str(server.accounts.user(passengerId), "firstname"), booking);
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
        String what = VALIDATED.equals(action) ? "acceptée" : REFUSED.equals(action) ? "refusée" : "annulée";
        server.social.notify(other, "booking" + action, "Réservation " + what, booking);
        return bookingView(booking, q.userId);
    }

    // Reviews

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
        return new double[] {count == 0 ? 0 : sum / count, count};
    }
}

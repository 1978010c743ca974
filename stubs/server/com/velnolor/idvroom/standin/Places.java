/*
 * Part of the stand-in REST server (see StandInServer): the small set of places it knows, written
 * below, and what rests on them: geocoding (autocomplete, reverse, details), directions between
 * two points, the members' favourite places and their trip alerts.
 */
package com.velnolor.idvroom.standin;

import static com.velnolor.idvroom.standin.StandInServer.Access.OPEN;
import static com.velnolor.idvroom.standin.StandInServer.Access.USER;
import static com.velnolor.idvroom.standin.StandInServer.hal;
import static com.velnolor.idvroom.standin.StandInServer.obj;
import static com.velnolor.idvroom.standin.StandInServer.str;
import static com.velnolor.idvroom.standin.StandInServer.without;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnolor.idvroom.standin.StandInServer.ApiError;
import com.velnolor.idvroom.standin.StandInServer.Req;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers the place routes it registers on the given server from a fixed table of pipe-separated
 * rows, split again on every lookup, and keeps favourite places and trip alerts in two in-memory
 * maps keyed by ids from server.nextId(). Those entries carry their owner's userId, and owned()
 * answers not-found for another member's id. They store only geocoder ids, which place(String)
 * turns back into full places when returned. Directions are the haversine distance times 1.25 at
 * 80 km/h, priced at 0.06 per km rounded to the half, at least 1; matchAlerts sends its notices
 * through server.social.
 */
final class Places {

    /** id|name|street address|locality|postal code|latitude|longitude */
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
    /** How far a trip may leave or arrive from the searched places, in km; and how far reverse geocoding looks. */
    static final double RADIUS_KM = 5, REVERSE_KM = 20;
    /** Road distance over straight distance, average speed in km/h, suggested price per km. */
    private static final double ROAD_FACTOR = 1.25, SPEED_KMH = 80, PRICE_PER_KM = 0.06;

    private final StandInServer server;
    private final Map<String, JsonObject> favorites = new LinkedHashMap<>();
    private final Map<String, JsonObject> alerts = new LinkedHashMap<>();

    Places(StandInServer server) {
        this.server = server;
        server.route("POST", "/autocomplete", OPEN, this::autocomplete);
        server.route("POST", "/reverse", OPEN, this::reverse);
        server.route("GET", "/places/{id}", OPEN, this::details);
        server.route("GET", "/directions", USER, q -> itinerary(q.d("departure_latitude", 0),
                q.d("departure_longitude", 0), q.d("arrival_latitude", 0), q.d("arrival_longitude", 0)));
        server.route("GET", "/users/me/favorite-places", USER, this::favoriteList);
        server.route("POST", "/users/me/favorite-places", USER, q -> saveFavorite(q, null));
        server.route("PUT", "/users/me/favorite-places/{id}", USER, q -> saveFavorite(q, owned(favorites, q)));
        server.route("DELETE", "/users/me/favorite-places/{id}", USER, q -> {
            favorites.remove(str(owned(favorites, q), "id"));
            return null;
        });
        server.route("GET", "/users/me/alerts", USER, this::alertList);
        server.route("POST", "/users/me/alerts", USER, this::createAlert);
        server.route("DELETE", "/users/me/alerts/{id}", USER, q -> {
            alerts.remove(str(owned(alerts, q), "id"));
            return null;
        });
    }

    private static JsonObject owned(Map<String, JsonObject> items, Req q) {
        JsonObject item = items.get(q.param(0));
        if (item == null || !q.userId.equals(str(item, "userId"))) {
            throw ApiError.notFound("Élément " + q.param(0));
        }
        return item;
    }

    private static String[] row(String id) {
        for (String row : PLACES) {
            String[] f = row.split("\\|", -1);
            if (f[0].equals(id)) {
                return f;
            }
        }
        return null;
    }

    private static String label(String[] f) {
        return f[1].equals(f[3]) ? f[1] : f[1] + ", " + f[3];
    }

    /** The place (data.models.Place) of a geocoder or place id, or null. */
    JsonObject place(String id) {
        String[] f = row(id);
        if (f == null) {
            return null;
        }
        JsonArray coordinates = new JsonArray();
        coordinates.add(Double.parseDouble(f[6]));
        coordinates.add(Double.parseDouble(f[5]));
        return obj("id", f[0], "geocoderId", f[0], "name", f[1],
                "point", obj("type", "Point", "coordinates", coordinates),
                "address", obj("country", "France", "streetAddress", f[2], "locality", f[3], "postalCode", f[4]));
    }

    /** A place the app sent: one it knows by id, else the place as sent when it has a point. */
    JsonObject place(JsonElement sent, String field) {
        if (sent != null && sent.isJsonObject()) {
            JsonObject p = sent.getAsJsonObject();
            JsonObject known = place(str(p, "geocoderId") != null ? str(p, "geocoderId") : String.valueOf(str(p, "id")));
            if (known != null) {
                return known;
            }
            if (p.has("point")) {
                return p;
            }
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

    static boolean near(JsonObject a, JsonObject b) {
        return distanceKm(latitude(a), longitude(a), latitude(b), longitude(b)) <= RADIUS_KM;
    }

    // Geocoding

    private static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static JsonObject sections(List<String[]> found) {
        List<JsonObject> results = new ArrayList<>();
        for (String[] f : found) {
            results.add(obj("geocoderId", f[0], "name", label(f)));
        }
        List<JsonObject> sections = new ArrayList<>();
        if (!results.isEmpty()) {
            sections.add(obj("name", "Lieux", "count", results.size(), "results", results));
        }
        return obj("sections", sections);
    }

    /** The places whose name, street or town holds every word of the query. */
    private JsonElement autocomplete(Req q) {
        String[] words = plain(String.valueOf(q.s("query"))).trim().split("[\\s,]+");
        List<String[]> found = new ArrayList<>();
        for (String row : PLACES) {
            String[] f = row.split("\\|", -1);
            String text = plain(f[1] + " " + f[2] + " " + f[3] + " " + f[4]);
            boolean all = words.length > 0 && !words[0].isEmpty();
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(f);
            }
        }
        return sections(found);
    }

    /** The places near a point, the nearest first. */
    private JsonElement reverse(Req q) {
        double lat = q.d("latitude", 0), lon = q.d("longitude", 0);
        List<String[]> found = new ArrayList<>();
        for (String row : PLACES) {
            String[] f = row.split("\\|", -1);
            if (distanceKm(lat, lon, Double.parseDouble(f[5]), Double.parseDouble(f[6])) <= REVERSE_KM) {
                found.add(f);
            }
        }
        found.sort((a, b) -> Double.compare(
                distanceKm(lat, lon, Double.parseDouble(a[5]), Double.parseDouble(a[6])),
                distanceKm(lat, lon, Double.parseDouble(b[5]), Double.parseDouble(b[6]))));
        return sections(found);
    }

    private JsonElement details(Req q) {
        String[] f = row(q.param(0));
        if (f == null) {
            throw ApiError.notFound("Lieu " + q.param(0));
        }
        return obj("geocoderId", f[0], "name", label(f), "latitude", Double.parseDouble(f[5]),
                "longitude", Double.parseDouble(f[6]));
    }

    /** The way between two points (Itinerary): road distance in metres, duration, suggested price. */
    JsonObject itinerary(double lat1, double lon1, double lat2, double lon2) {
        if (lat1 == 0 && lon1 == 0 || lat2 == 0 && lon2 == 0) {
            throw ApiError.invalid("departure_latitude", "isEmpty", "Départ et arrivée obligatoires");
        }
        double km = distanceKm(lat1, lon1, lat2, lon2) * ROAD_FACTOR;
        long minutes = Math.round(km / SPEED_KMH * 60);
        return obj("distance", Math.round(km * 1000), "duration", "PT" + minutes / 60 + "H" + minutes % 60 + "M",
                "price", Math.max(1, Math.round(km * PRICE_PER_KM * 2) / 2.0),
                "latLng", List.of(obj("latitude", lat1, "longitude", lon1), obj("latitude", lat2, "longitude", lon2)));
    }

    // Favourite places

    private JsonObject halFavorite(JsonObject favorite) {
        JsonObject place = place(str(favorite, "geocoderId"));
        JsonObject fields = without(favorite, "userId");
        fields.add("place", obj("id", str(place, "id"), "geocoderId", str(place, "geocoderId"),
                "name", str(place, "name"), "city", str(place.getAsJsonObject("address"), "locality"),
                "latitude", latitude(place), "longitude", longitude(place)));
        return hal(fields, "/users/me/favorite-places/" + str(favorite, "id"));
    }

    private JsonElement favoriteList(Req q) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject favorite : favorites.values()) {
            if (q.userId.equals(str(favorite, "userId"))) {
                items.add(halFavorite(favorite));
            }
        }
        return hal(new JsonObject(), "/users/me/favorite-places", "items", items);
    }

    private JsonElement saveFavorite(Req q, JsonObject favorite) {
        String name = q.required("name");
        String placeId = favorite != null && q.s("placeId") == null ? str(favorite, "geocoderId") : q.required("placeId");
        if (place(placeId) == null) {
            throw ApiError.invalid("placeId", "placeNotFound", "Lieu inconnu");
        }
        if (favorite == null) {
            favorite = obj("id", server.nextId(), "userId", q.userId);
            favorites.put(str(favorite, "id"), favorite);
        }
        favorite.addProperty("name", name);
        favorite.addProperty("geocoderId", placeId);
        favorite.addProperty("type", q.i("type", 10));
        return halFavorite(favorite);
    }

    // Alerts: a member asks to be told of trips between two places on a day

    private JsonObject halAlert(JsonObject alert) {
        JsonObject start = place(str(alert, "start")), end = place(str(alert, "end"));
        return hal(obj("id", str(alert, "id"), "date", str(alert, "date"),
                "places", obj("start", obj("city", str(start.getAsJsonObject("address"), "locality")),
                        "end", obj("city", str(end.getAsJsonObject("address"), "locality")))),
                "/users/me/alerts/" + str(alert, "id"));
    }

    private JsonElement alertList(Req q) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject alert : alerts.values()) {
            if (q.userId.equals(str(alert, "userId"))) {
                items.add(halAlert(alert));
            }
        }
        return hal(new JsonObject(), "/users/me/alerts", "alerts", items);
    }

    private JsonElement createAlert(Req q) {
        Date date = q.date("date");
        if (date == null) {
            throw ApiError.invalid("date", "isEmpty", "Date obligatoire");
        }
        for (String field : new String[] {"startGeocoderId", "endGeocoderId"}) {
            if (place(q.required(field)) == null) {
                throw ApiError.invalid(field, "placeNotFound", "Lieu inconnu");
            }
        }
        q.required("email");
        JsonObject alert = obj("id", server.nextId(), "userId", q.userId, "date", date, "email", q.s("email"),
                "start", q.s("startGeocoderId"), "end", q.s("endGeocoderId"));
        alerts.put(str(alert, "id"), alert);
        return halAlert(alert);
    }

    /** Tells the members whose alert a new trip instance answers. */
    void matchAlerts(JsonObject offer, List<Date> dates) {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyyMMdd");
        for (JsonObject alert : alerts.values()) {
            if (str(alert, "userId").equals(str(offer, "userId"))
                    || !near(place(str(alert, "start")), offer.getAsJsonObject("departure"))
                    || !near(place(str(alert, "end")), offer.getAsJsonObject("arrival"))) {
                continue;
            }
            String wanted = day.format(StandInServer.parseDate(str(alert, "date")));
            for (Date date : dates) {
                if (day.format(date).equals(wanted)) {
                    server.social.notify(str(alert, "userId"), "tripMatchSingleResult",
                            "Un trajet répond à votre alerte", label(row(str(alert, "start"))) + " → "
                                    + label(row(str(alert, "end"))), "/trajet/" + Trips.instanceId(offer, date));
                    break;
                }
            }
        }
    }
}

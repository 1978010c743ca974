/*
 * Part of the stand-in REST server (see StandInServer): accounts made by signup and checked at
 * login, the profile and its picture, certifications, and the phone formats of the translation
 * server, which signup and certification check numbers against.
 */
package com.velnolor.idvroom.standin;

import static com.velnolor.idvroom.standin.StandInServer.Access.OPEN;
import static com.velnolor.idvroom.standin.StandInServer.Access.TOKEN;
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

import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Accounts {

    static final String PICTURES = "https://api.carpool.example/pictures/";
    /** What only the user sees of the account. */
    private static final String[] PRIVATE = {"email", "mobilePhone", "mobilePhoneCountry", "phone",
            "newsletter", "partner", "mobilePushEnabled", "drivingLicence"};
    /** Certification ids: mail, mobile phone, Navigo pass, ATMB highway badge. */
    private static final int MAIL = 1, MOBILE = 2, NAVIGO = 5, ATMB = 8;
    private static final int NOT_CERTIFIED = 0, PENDING = 10, CERTIFIED = 20;

    /**
     * Phone formats by country: name, national prefix, national pattern, digit blocks,
     * international prefix, sample.
     */
    private static final String[][] PHONE_FORMATS = {
            {"FR", "France", "0", "0[67]\\d{8}", "2 2 2 2 2", "+33", "0612345678"},
            {"BE", "Belgique", "0", "04\\d{8}", "4 2 2 2", "+32", "0470123456"},
            {"CH", "Suisse", "0", "07\\d{8}", "3 3 2 2", "+41", "0781234567"},
            {"LU", "Luxembourg", "", "6\\d{8}", "3 3 3", "+352", "621123456"},
    };

    /** The car brands and their models: brand|model|model... */
    private static final String[] CARS = {
            "Renault|Clio|Mégane|Scénic|Zoé",
            "Peugeot|208|308|3008|5008",
            "Citroën|C3|C4|Berlingo",
            "Volkswagen|Polo|Golf|Touran",
            "Toyota|Yaris|Corolla|Prius",
            "Dacia|Sandero|Duster|Logan",
    };

    private final StandInServer server;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, JsonObject> pictures = new LinkedHashMap<>();
    private final Map<String, JsonObject> cars = new LinkedHashMap<>();
    /** Push tokens of the devices and the member signed in on each. */
    private final Map<String, String> devices = new LinkedHashMap<>();
    /** Per user, the certifications by id. */
    private final Map<String, Map<Integer, JsonObject>> certifications = new LinkedHashMap<>();
    private final Random random = new Random();

    Accounts(StandInServer server) {
        this.server = server;
        server.route("POST", "/users", TOKEN, this::register);
        server.route("GET", "/users/me", USER, q -> me(q.userId));
        server.route("PUT", "/users/me", USER, this::edit);
        server.route("PUT", "/users/me/password", USER, this::changePassword);
        server.route("PUT", "/forgotten-password", TOKEN, this::forgottenPassword);
        server.route("GET", "/users/me/certifications", USER, this::certificationList);
        server.route("PUT", "/users/me/certifications/{id}", USER, this::certify);
        server.route("POST", "/users/socialnetworks", TOKEN, this::socialSignIn);
        server.route("GET", "/car-brands", TOKEN, this::brandList);
        server.route("GET", "/car-brands/{id}/car-models", TOKEN, this::modelList);
        server.route("POST", "/users/me/cars", USER, q -> saveCar(q, null));
        server.route("PUT", "/users/me/cars/{id}", USER, q -> saveCar(q, car(q)));
        server.route("DELETE", "/users/me/cars/{id}", USER, this::deleteCar);
        server.route("DELETE", "/users/me/cars/{id}/picture", USER, q -> {
            car(q).remove("picture");
            return null;
        });
        server.route("POST", "/devices", OPEN, this::registerDevice);
        server.route("GET", "/phone-formats", OPEN, this::phoneFormats);
        server.route("GET", "/users/{id}", TOKEN, q -> publicUser(q.param(0)));
    }

    // Accounts

    /** The user a login and password stand for; a 400 invalid_grant error otherwise. */
    String login(String email, String password) {
        JsonObject user = byEmail(email);
        if (user == null || password == null || !password.equals(passwords.get(str(user, "id")))) {
            throw new ApiError(400, "invalid_grant", "Adresse e-mail ou mot de passe incorrect");
        }
        return str(user, "id");
    }

    private JsonObject byEmail(String email) {
        for (JsonObject user : users.values()) {
            if (email != null && email.equalsIgnoreCase(str(user, "email"))) {
                return user;
            }
        }
        return null;
    }

    JsonObject user(String id) {
        JsonObject user = users.get(id);
        if (user == null) {
            throw ApiError.notFound("Utilisateur " + id);
        }
        return user;
    }

    private JsonElement register(Req q) {
        if (byEmail(q.required("email").trim()) != null) {
            throw ApiError.invalid("email", "userEmailUsed", "Cette adresse e-mail est déjà utilisée");
        }
        String password = q.required("password");
        if (password.length() < 6) {
            throw ApiError.invalid("password", "stringLengthTooShort", "Le mot de passe doit faire au moins 6 caractères");
        }
        q.required("firstname");
        q.required("lastname");
        String id = server.nextId();
        JsonObject user = obj("id", id, "createdAt", new Date());
        update(user, q);
        users.put(id, user);
        passwords.put(id, password);
        certification(id, MAIL).addProperty("status", PENDING);
        return me(id);
    }

    private JsonElement edit(Req q) {
        JsonObject user = user(q.userId);
        String email = q.s("email");
        if (email != null) {
            JsonObject other = byEmail(email);
            if (other != null && other != user) {
                throw ApiError.invalid("email", "userEmailUsed", "Cette adresse e-mail est déjà utilisée");
            }
            if (!email.equalsIgnoreCase(str(user, "email"))) {
                certification(q.userId, MAIL).addProperty("status", PENDING);
            }
        }
        String mobile = q.s("mobilePhone");
        if (mobile != null && !mobile.equals(str(user, "mobilePhone"))) {
            certification(q.userId, MOBILE).addProperty("status", NOT_CERTIFIED);
        }
        update(user, q);
        return me(q.userId);
    }

    /** Checks the profile fields the app sent (UserPost), then copies them into the account. */
    private void update(JsonObject user, Req q) {
        String email = q.s("email") == null ? null : q.s("email").trim().toLowerCase();
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiError.invalid("email", "emailAddressInvalidFormat", "Adresse e-mail invalide");
        }
        String country = q.s("mobilePhoneCountry") != null ? q.s("mobilePhoneCountry") : "FR";
        String mobile = q.s("mobilePhone");
        if (mobile != null && !mobile.isEmpty() && !checkPhone(country, mobile)) {
            throw ApiError.invalid("mobilePhone", "phoneNumberInvalid", "Numéro de mobile invalide");
        }
        if (q.s("birthDate") != null) {
            try {
                q.body.addProperty("birthDate", StandInServer.formatDate(q.date("birthDate")));
            } catch (ApiError e) {
                throw ApiError.invalid("birthDate", "dateInvalid", "Date de naissance invalide");
            }
        }
        String cityField = q.s("cityGeocoderId") != null ? "cityGeocoderId" : "cityPlaceId";
        JsonObject city = q.s(cityField) == null ? null : server.places.place(q.s(cityField));
        if (q.s(cityField) != null && city == null) {
            throw ApiError.invalid(cityField, "placeNotFound", "Ville inconnue");
        }
        String picture = q.s("picture");
        JsonObject newPicture = picture != null && picture.startsWith("data:") ? picture(picture) : null;

        for (String name : new String[] {"firstname", "lastname", "mobilePhoneCountry", "mobilePhone", "phone",
                "birthDate", "drivingLicence", "gender", "mobilePushEnabled"}) {
            if (q.body.has(name)) {
                user.add(name, q.body.get(name));
            }
        }
        if (email != null) {
            user.addProperty("email", email);
        }
        for (String flag : new String[] {"newsletter", "partner"}) {
            if (q.s(flag) != null) {
                user.addProperty(flag, q.i(flag, 0) != 0);
            }
        }
        if (city != null) {
            user.add("city", city);
        }
        if (newPicture != null) {
            pictures.put(str(user, "id"), newPicture);
        }
        user.add("updatedAt", StandInServer.json(new Date()));
    }

    /** A picture sent as a data URL ("data:image/jpeg;base64,..."). */
    JsonObject picture(String dataUrl) {
        int comma = dataUrl.indexOf(',');
        String mimeType = dataUrl.substring("data:".length(), dataUrl.indexOf(';') > 0 ? dataUrl.indexOf(';') : comma);
        int size;
        try {
            size = Base64.getDecoder().decode(dataUrl.substring(comma + 1)).length;
        } catch (IllegalArgumentException e) {
            throw ApiError.invalid("picture", "pictureInvalid", "Image illisible");
        }
        return obj("id", server.nextId(), "mimeType", mimeType, "size", size, "status", 1);
    }

    static JsonObject halPicture(JsonObject picture) {
        return picture == null ? null : hal(picture, PICTURES + str(picture, "id"));
    }

    private JsonElement changePassword(Req q) {
        if (!String.valueOf(q.s("oldPassword")).equals(passwords.get(q.userId))) {
            throw new ApiError(422, "userOldPasswordInvalid", "Mot de passe actuel incorrect");
        }
        String password = q.required("password");
        if (password.length() < 6) {
            throw ApiError.invalid("password", "stringLengthTooShort", "Le mot de passe doit faire au moins 6 caractères");
        }
        passwords.put(q.userId, password);
        return me(q.userId);
    }

    private JsonElement forgottenPassword(Req q) {
        JsonObject user = byEmail(q.required("email"));
        if (user == null) {
            throw new ApiError(404, "userEmailNonExistent", "Aucun compte pour cette adresse e-mail");
        }
        return publicUser(str(user, "id"));
    }

    // Views of an account

    /** The account as its owner reads it (User, HAL). */
    JsonObject me(String id) {
        JsonObject user = user(id).deepCopy();
        JsonObject lite = new JsonObject();
        Map<Integer, JsonObject> certs = certifications(id);
        lite.addProperty("email", certs.get(MAIL).get("status").getAsInt() == CERTIFIED);
        lite.addProperty("mobile", certs.get(MOBILE).get("status").getAsInt() == CERTIFIED);
        lite.addProperty("navigo", certs.get(NAVIGO).get("status").getAsInt() == CERTIFIED);
        lite.addProperty("atmb", certs.get(ATMB).get("status").getAsInt() == CERTIFIED);
        user.add("certifications", lite);
        double[] rating = server.trips.rating(id);
        user.addProperty("rating", rating[0]);
        user.addProperty("ratingCount", (int) rating[1]);
        user.addProperty("nbUnviewedNotification", server.social.unviewedCount(id));
        return hal(user, "/users/" + id, "picture", halPicture(pictures.get(id)), "car", halCar(cars.get(id)));
    }

    /** The account as other members read it (User, HAL). */
    JsonObject publicUser(String id) {
        JsonObject user = without(me(id), PRIVATE);
        user.remove("nbUnviewedNotification");
        return user;
    }

    /** The account in the short form of trips, bookings and reviews (data.models.User). */
    JsonObject brief(String id) {
        JsonObject user = user(id);
        JsonObject city = user.getAsJsonObject("city");
        JsonObject picture = pictures.get(id);
        double[] rating = server.trips.rating(id);
        String lastname = String.valueOf(str(user, "lastname"));
        return obj("id", id, "name", str(user, "firstname") + " " + lastname.charAt(0) + ".",
                "gender", "2".equals(str(user, "gender")) ? "female" : "male",
                "city", city == null ? null : obj("id", str(city, "id"), "name", str(city, "name"),
                        "postalCode", str(city.getAsJsonObject("address"), "postalCode")),
                "rating", rating[0], "ratingCount", (int) rating[1],
                "picture", picture == null ? null : PICTURES + str(picture, "id"),
                "birthdate", str(user, "birthDate"));
    }

    // Certifications

    private Map<Integer, JsonObject> certifications(String userId) {
        return certifications.computeIfAbsent(userId, id -> {
            Map<Integer, JsonObject> certs = new LinkedHashMap<>();
            for (int cert : new int[] {MAIL, MOBILE, NAVIGO, ATMB}) {
                certs.put(cert, obj("id", cert, "status", NOT_CERTIFIED, "value", new JsonObject()));
            }
            return certs;
        });
    }

    private JsonObject certification(String userId, int id) {
        JsonObject cert = certifications(userId).get(id);
        if (cert == null) {
            throw ApiError.notFound("Certification " + id);
        }
        return cert;
    }

    private static JsonObject halCertification(String userId, JsonObject cert) {
        return hal(cert, "/users/me/certifications/" + str(cert, "id"));
    }

    private JsonElement certificationList(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cert : certifications(q.userId).values()) {
            list.add(halCertification(q.userId, cert));
        }
        return hal(new JsonObject(), "/users/me/certifications", "certifications", list);
    }

    /**
     * Asks for or completes a certification: mail and mobile wait for the code sent (the mobile
     * one is checked when the app sends it back), Navigo checks the pass against the account's
     * name, ATMB takes a badge number no other account holds.
     */
    private JsonElement certify(Req q) {
        JsonObject user = user(q.userId);
        JsonObject cert = certification(q.userId, Integer.parseInt(q.param(0)));
        JsonObject value = q.body.has("value") && q.body.get("value").isJsonObject()
                ? q.body.getAsJsonObject("value") : new JsonObject();
        int asked = q.i("status", PENDING);
        switch (cert.get("id").getAsInt()) {
            case MAIL:
                cert.addProperty("status", PENDING);
                break;
            case MOBILE:
                if (str(user, "mobilePhone") == null) {
                    throw ApiError.invalid("mobilePhone", "isEmpty", "Aucun numéro de mobile");
                }
                if (asked == CERTIFIED) {
                    String code = str(cert.getAsJsonObject("value"), "smsCode");
                    if (code == null || !code.equals(str(value, "smsCode"))) {
                        throw ApiError.invalid("smsCode", "smsCodeInvalid", "Code incorrect");
                    }
                    cert.addProperty("status", CERTIFIED);
                } else {
                    cert.add("value", obj("smsCode", String.format("%06d", random.nextInt(1000000))));
                    cert.addProperty("status", PENDING);
                }
                break;
            case NAVIGO:
                String pass = String.valueOf(str(value, "navigo"));
                if (!pass.matches("\\d{8,10}")
                        || !String.valueOf(str(value, "lastname")).equalsIgnoreCase(str(user, "lastname"))) {
                    throw new ApiError(422, "navigoCertificationInvalid",
                            "Ce numéro de passe Navigo ne correspond pas à votre nom");
                }
                cert.add("value", value);
                cert.addProperty("status", CERTIFIED);
                break;
            default:
                String badge = String.valueOf(str(value, "atmb"));
                if (!badge.matches("[0-9A-Za-z]{6,20}")) {
                    throw new ApiError(422, "highwayUserIdNotKnown", "Numéro de badge inconnu");
                }
                for (Map.Entry<String, Map<Integer, JsonObject>> other : certifications.entrySet()) {
                    if (!other.getKey().equals(q.userId)
                            && badge.equals(str(other.getValue().get(ATMB).getAsJsonObject("value"), "atmb"))) {
                        throw new ApiError(422, "highwayUserUsed", "Ce badge est déjà utilisé par un autre membre");
                    }
                }
                cert.add("value", value);
                cert.addProperty("status", CERTIFIED);
        }
        return halCertification(q.userId, cert);
    }

    /**
     * Sign-in through a social network: this server can't ask the network for the member's
     * details, so it answers that they are missing (a validation error carrying an empty user),
     * and the app asks the member to fill them in.
     */
    private JsonElement socialSignIn(Req q) {
        q.required("token");
        ApiError error = ApiError.invalid("email", "isEmpty", "Adresse e-mail manquante");
        error.user = new JsonObject();
        throw error;
    }

    private JsonElement registerDevice(Req q) {
        String token = q.required("token");
        String userId = q.s("ecoUserId");
        if (userId != null) {
            user(userId);
        }
        devices.put(token, userId);
        return obj("token", token, "ecoUserId", userId);
    }

    // Cars

    private static String[] brand(String brandId) {
        try {
            return CARS[Integer.parseInt(brandId) - 1].split("\\|");
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    private JsonElement brandList(Req q) {
        List<JsonObject> brands = new ArrayList<>();
        for (int i = 0; i < CARS.length; i++) {
            String id = String.valueOf(i + 1);
            brands.add(hal(obj("id", id, "name", brand(id)[0]), "/car-brands/" + id));
        }
        return hal(new JsonObject(), "/car-brands", "carBrands", brands);
    }

    private JsonElement modelList(Req q) {
        String[] brand = brand(q.param(0));
        if (brand == null) {
            throw ApiError.notFound("Marque " + q.param(0));
        }
        List<JsonObject> models = new ArrayList<>();
        for (int i = 1; i < brand.length; i++) {
            models.add(hal(obj("id", q.param(0) + "-" + i, "name", brand[i]), null));
        }
        return hal(new JsonObject(), "/car-brands/" + q.param(0) + "/car-models", "carModels", models);
    }

    private JsonObject car(Req q) {
        JsonObject car = cars.get(q.userId);
        if (car == null || !q.param(0).equals(str(car, "id"))) {
            throw ApiError.notFound("Voiture " + q.param(0));
        }
        return car;
    }

    private JsonElement saveCar(Req q, JsonObject car) {
        if (car == null && cars.containsKey(q.userId)) {
            throw new ApiError(422, "operationNotPossible", "Vous avez déjà une voiture");
        }
        String brandId = q.required("brandId");
        String[] brand = brand(brandId);
        if (brand == null) {
            throw ApiError.invalid("brandId", "notFound", "Marque inconnue");
        }
        String modelId = q.required("modelId");
        int model = modelId.startsWith(brandId + "-") ? Integer.parseInt(modelId.substring(brandId.length() + 1)) : 0;
        if (model < 1 || model >= brand.length) {
            throw ApiError.invalid("modelId", "notFound", "Modèle inconnu");
        }
        String color = q.required("color");
        if (!color.matches("#[0-9A-Fa-f]{6}")) {
            throw ApiError.invalid("color", "colorInvalid", "Couleur invalide");
        }
        if (car == null) {
            car = obj("id", server.nextId());
            cars.put(q.userId, car);
        }
        car.addProperty("name", brand[0] + " " + brand[model]);
        car.addProperty("color", color.toUpperCase());
        car.addProperty("registrationNumber", q.s("registrationNumber"));
        car.add("brand", obj("id", brandId, "name", brand[0]));
        car.add("model", obj("id", modelId, "name", brand[model]));
        String picture = q.s("picture");
        if (picture != null && picture.startsWith("data:")) {
            car.add("picture", picture(picture));
        }
        return halCar(car);
    }

    /** A car that trips to come are offered with can't be deleted. */
    private JsonElement deleteCar(Req q) {
        car(q);
        Date now = new Date();
        for (JsonObject offer : server.trips.offers.values()) {
            if (q.userId.equals(str(offer, "userId")) && !"cancelled".equals(str(offer, "status"))
                    && !Trips.dates(offer, now, new Date(now.getTime() + 365L * 24 * 3600 * 1000)).isEmpty()) {
                throw new ApiError(422, "carUsedError", "Cette voiture est utilisée par vos trajets à venir");
            }
        }
        cars.remove(q.userId);
        return null;
    }

    private static JsonObject halCar(JsonObject car) {
        return car == null ? null : hal(without(car, "picture"), "/users/me/cars/" + str(car, "id"),
                "picture", halPicture(car.getAsJsonObject("picture")));
    }

    // Phone formats (translation server)

    JsonObject phoneFormats(Req q) {
        List<JsonObject> items = new ArrayList<>();
        for (String[] f : PHONE_FORMATS) {
            // The app writes each block's separator before its digits, and caps the field at the
            // length of the sample as it shows it: the first block has none, the sample has them.
            JsonArray blocks = new JsonArray();
            StringBuilder sample = new StringBuilder();
            String[] lengths = f[4].split(" ");
            for (int i = 0, at = 0; i < lengths.length; at += Integer.parseInt(lengths[i]), i++) {
                String separator = i == 0 ? "" : " ";
                blocks.add(obj("length", Integer.parseInt(lengths[i]), "separator", separator));
                sample.append(separator).append(f[6], at, Math.min(at + Integer.parseInt(lengths[i]), f[6].length()));
            }
            int length = f[6].length();
            items.add(obj("isoCode", f[0], "name", f[1],
                    "national", obj("prefix", f[2], "length", length, "sample", sample.toString(), "regex", f[3], "block", blocks),
                    "international", obj("prefix", f[5], "length", f[5].length() + length - f[2].length(),
                            "sample", f[5] + f[6].substring(f[2].length()))));
        }
        return StandInServer.page(items, q);
    }

    private static boolean checkPhone(String country, String number) {
        String digits = number.replaceAll("[^0-9]", "");
        for (String[] f : PHONE_FORMATS) {
            if (f[0].equals(country)) {
                return digits.matches(f[3]) || (f[2] + digits).matches(f[3]);
            }
        }
        return digits.length() >= 8;
    }
}

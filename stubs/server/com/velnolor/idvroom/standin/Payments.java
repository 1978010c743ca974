/*
 * Part of the stand-in REST server (see StandInServer): wallets, bank accounts and cards, carts
 * and the orders that pay them (booking the trips in them), gifts and partner offers.
 */
package com.velnolor.idvroom.standin;

import static com.velnolor.idvroom.standin.StandInServer.Access.OPEN;
import static com.velnolor.idvroom.standin.StandInServer.Access.TOKEN;
import static com.velnolor.idvroom.standin.StandInServer.Access.USER;
import static com.velnolor.idvroom.standin.StandInServer.hal;
import static com.velnolor.idvroom.standin.StandInServer.num;
import static com.velnolor.idvroom.standin.StandInServer.obj;
import static com.velnolor.idvroom.standin.StandInServer.str;
import static com.velnolor.idvroom.standin.StandInServer.without;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hipay.fullservice.core.client.SecureVaultClient;
import com.velnolor.idvroom.standin.StandInServer.ApiError;
import com.velnolor.idvroom.standin.StandInServer.Req;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Payments {

    static final int CASH = 10, CARD = 20, WALLET = 30;
    private static final int ORDER_PAID = 30, ORDER_REFUSED = 60;
    private static final int TRANSACTION_OK = 0, TRANSACTION_3DS = 10, TRANSACTION_KO = 20;
    /** A card payment above this amount asks the member for 3-D Secure. */
    private static final double THREE_DS_ABOVE = 50;
    /** Service fees: a share of the trip price, and a fixed part for a card payment. */
    private static final double FEES_RATE = 0.10, CARD_FEES = 0.50, VAT = 0.20;

    private final StandInServer server;
    private final Map<String, Double> wallets = new LinkedHashMap<>();
    private final Map<String, JsonObject> bankAccounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> cards = new LinkedHashMap<>();
    private final Map<String, JsonObject> carts = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** The cart of each cart order that waits for 3-D Secure, kept until the order is settled. */
    private final Map<String, String> cartsAwaitingThreeDs = new LinkedHashMap<>();
    /** Gift codes: code, name, description, amount, and the userId once a member took it. */
    private final Map<String, JsonObject> gifts = new LinkedHashMap<>();
    /** Partner offers: name, description, and the places near which they apply (none: all). */
    private final List<JsonObject> partnerOffers = new ArrayList<>();

    Payments(StandInServer server) {
        this.server = server;
        server.route("GET", "/wallet", USER, q -> wallet(q.userId));
        server.route("PUT", "/wallet/withdrawal", USER, this::withdraw);
        server.route("GET", "/bank-accounts", USER, q -> list(bankAccounts, q.userId));
        server.route("POST", "/bank-accounts", USER, this::addBankAccount);
        server.route("GET", "/credit-cards", USER, q -> list(cards, q.userId));
        server.route("POST", "/credit-cards", USER, q -> saveCard(q, null));
        server.route("PUT", "/credit-cards/{id}", USER, q -> saveCard(q, owned(cards, q)));
        server.route("DELETE", "/credit-cards/{id}", USER, q -> {
            cards.remove(str(owned(cards, q), "id"));
            return null;
        });
        server.route("POST", "/carts", USER, this::createCart);
        server.route("GET", "/carts/{id}", USER, q -> cartView(owned(carts, q)));
        // The app asks for its last cart with an empty id when it has none: no such cart.
        server.route("GET", "/carts", USER, q -> {
            throw ApiError.notFound("Panier");
        });
        server.route("PUT", "/carts/{id}", USER, this::editCart);
        server.route("POST", "/carts/{id}/trip", USER, this::addTrip);
        server.route("PUT", "/carts/{id}/lines/{line}", USER, this::editLine);
        server.route("DELETE", "/carts/{id}/lines/{line}", USER, q -> {
            lines(owned(carts, q)).remove(line(q));
            return null;
        });
        server.route("POST", "/carts/{id}/gift", USER, this::addGift);
        server.route("GET", "/users/me/gifts", USER, this::giftList);
        server.route("POST", "/users/me/gifts", USER, this::takeGift);
        server.route("GET", "/partner-offers", TOKEN, q -> offers(null, null));
        server.route("GET", "/partner-offers/available", TOKEN, this::offersForTrip);
        server.route("GET", "/partner-offers/eligibility", TOKEN, this::offersForPlaces);
        server.route("POST", "/orders/cart", USER, this::orderCart);
        server.route("POST", "/orders/deposit", USER, this::deposit);
        server.route("GET", "/orders/{id}", USER, q -> without(owned(orders, q), "userId", "paymentMethod"));
        server.route("GET", "/paiement/3ds/confirmation", OPEN, this::confirmThreeDs);
        server.route("GET", "/paiement/3ds/refus", OPEN, this::refuseThreeDs);
    }

    /** An item of the caller's, by the first path parameter (or the body's id field); else 404. */
    private static JsonObject owned(Map<String, JsonObject> items, Req q) {
        return owned(items, q.param(0), q.userId);
    }

    private static JsonObject owned(Map<String, JsonObject> items, String id, String userId) {
        JsonObject item = id == null ? null : items.get(id);
        if (item == null || !userId.equals(str(item, "userId"))) {
            throw ApiError.notFound("Élément " + id);
        }
        return item;
    }

    private static JsonObject list(Map<String, JsonObject> items, String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (userId.equals(str(item, "userId"))) {
                mine.add(without(item, "userId"));
            }
        }
        return obj("items", mine, "total_items", mine.size());
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    // Wallet

    double balance(String userId) {
        server.trips.settleAll();
        return wallets.getOrDefault(userId, 0.0);
    }

    private void credit(String userId, double amount) {
        wallets.put(userId, round(wallets.getOrDefault(userId, 0.0) + amount));
    }

    private JsonObject wallet(String userId) {
        return hal(obj("id", userId, "amount", balance(userId)), "/wallet");
    }

    /** The driver of a trip that took place gets the price of the seats. */
    void payDriver(JsonObject booking) {
        credit(str(booking, "driverId"), num(booking, "amount"));
    }

    /** A refused or cancelled booking paid by card or wallet is refunded to the wallet. */
    void refund(JsonObject booking) {
        JsonObject order = orders.get(str(booking, "orderId"));
        if (order != null && order.get("paymentMethod").getAsInt() != CASH
                && order.get("status").getAsInt() == ORDER_PAID) {
            credit(str(booking, "passengerId"), num(booking, "amount"));
        }
    }

    private JsonElement withdraw(Req q) {
        owned(bankAccounts, q.required("ibanId"), q.userId);
        double amount = q.d("amount", 0);
        if (amount <= 0 || amount > balance(q.userId) + 1e-9) {
            throw new ApiError(422, "operationNotPossible", "Montant indisponible");
        }
        credit(q.userId, -amount);
        return wallet(q.userId);
    }

    // Bank accounts and cards

    private JsonElement addBankAccount(Req q) {
        if (!list(bankAccounts, q.userId).getAsJsonArray("items").isEmpty()) {
            throw new ApiError(422, "operationNotPossible", "Un seul compte bancaire par membre");
        }
        String iban = q.required("iban").replace(" ", "").toUpperCase();
        String rearranged = iban.length() > 4 ? iban.substring(4) + iban.substring(0, 4) : "";
        StringBuilder digits = new StringBuilder();
        for (char c : rearranged.toCharArray()) {
            digits.append(Character.getNumericValue(c));
        }
        if (!iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}")
                || !new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).equals(BigInteger.ONE)) {
            throw ApiError.invalid("iban", "ibanInvalid", "IBAN invalide");
        }
        String swift = q.required("swift").replace(" ", "").toUpperCase();
        if (!swift.matches("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?")) {
            throw ApiError.invalid("swift", "swiftInvalid", "Code BIC invalide");
        }
        JsonObject account = obj("id", server.nextId(), "userId", q.userId, "iban", iban, "swift", swift,
                "holder", q.required("holder"), "status", 2);
        bankAccounts.put(str(account, "id"), account);
        return without(account, "userId");
    }

    /** A card the HiPay stand-in tokenized: kept by its token, masked number and expiry. */
    private JsonElement saveCard(Req q, JsonObject card) {
        String token = q.required("token");
        Calendar now = Calendar.getInstance();
        int year = q.i("expiryYear", 0), month = q.i("expiryMonth", 0);
        year = year < 100 ? year + 2000 : year;
        if (month < 1 || month > 12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            throw new ApiError(422, "cardInvalid", "Carte expirée ou invalide");
        }
        if (card == null) {
            card = obj("id", server.nextId(), "userId", q.userId);
            cards.put(str(card, "id"), card);
        }
        for (String name : new String[] {"pan", "expiryMonth", "expiryYear", "holder", "brand"}) {
            card.addProperty(name, q.s(name));
        }
        card.addProperty("token", token);
        return without(card, "userId");
    }

    // Carts: trip lines (seats of a trip instance), totals by payment method

    private JsonArray lines(JsonObject cart) {
        return cart.getAsJsonArray("cartLines");
    }

    private JsonObject line(Req q) {
        for (JsonElement line : lines(owned(carts, q))) {
            if (q.param(1).equals(str(line.getAsJsonObject(), "id"))) {
                return line.getAsJsonObject();
            }
        }
        throw ApiError.notFound("Ligne " + q.param(1));
    }

    private JsonObject tripLine(String instanceId, int seats) {
        if (seats < 1) {
            throw ApiError.invalid("productCount", "notGreaterThan", "Au moins une place");
        }
        JsonObject instance = server.trips.instance(instanceId);
        if (instance.get("availableSeats").getAsInt() < seats) {
            throw new ApiError(422, "operationNotPossible", "Plus assez de places sur ce trajet");
        }
        return obj("id", server.nextId(), "productCount", seats,
                "product", obj("id", server.nextId(), "productType", "tripProduct", "productResourceId", instanceId,
                        "amount", num(instance, "seatCost"), "tva", 0));
    }

    private JsonElement createCart(Req q) {
        JsonArray lines = new JsonArray();
        lines.add(tripLine(q.required("tripInstanceId"), q.i("productCount", 1)));
        JsonObject cart = obj("id", server.nextId(), "userId", q.userId, "paymentMethod", q.i("paymentMethod", CARD),
                "cartLines", lines);
        carts.put(str(cart, "id"), cart);
        return cartView(cart);
    }

    private JsonElement editCart(Req q) {
        JsonObject cart = owned(carts, q);
        int method = q.i("paymentMethod", 0);
        if (method != CASH && method != CARD && method != WALLET) {
            throw ApiError.invalid("paymentMethod", "notInArray", "Moyen de paiement inconnu");
        }
        cart.addProperty("paymentMethod", method);
        return cartView(cart);
    }

    private JsonElement addTrip(Req q) {
        JsonObject cart = owned(carts, q);
        String instanceId = q.s("tripInstanceId") != null ? q.s("tripInstanceId") : q.required("tripId");
        JsonObject line = tripLine(instanceId, q.i("productCount", 1));
        lines(cart).add(line);
        return line;
    }

    private JsonElement editLine(Req q) {
        JsonObject line = line(q);
        int count = q.i("productCount", q.i("quantity", 0));
        JsonObject product = line.getAsJsonObject("product");
        if ("tripProduct".equals(str(product, "productType"))) {
            JsonObject fresh = tripLine(str(product, "productResourceId"), count);
            line.add("productCount", fresh.get("productCount"));
        } else if (count < 1) {
            throw ApiError.invalid("productCount", "notGreaterThan", "Au moins un");
        } else {
            line.addProperty("productCount", count);
        }
        return line;
    }

    /** The cart with its totals: seats for the drivers, fees by payment method, less gifts. */
    private JsonObject cartView(JsonObject cart) {
        double driverTotal = 0, gifts = 0;
        for (JsonElement element : lines(cart)) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = line.getAsJsonObject("product");
            double amount = num(product, "amount") * line.get("productCount").getAsInt();
            if ("tripProduct".equals(str(product, "productType"))) {
                driverTotal += amount;
            } else {
                gifts += amount;
            }
        }
        int method = cart.get("paymentMethod").getAsInt();
        double fees = driverTotal == 0 || method == CASH ? 0
                : round(driverTotal * FEES_RATE + (method == CARD ? CARD_FEES : 0));
        double total = round(Math.max(0, driverTotal + fees - gifts));
        double tax = round(fees * VAT / (1 + VAT));
        JsonObject view = without(cart, "userId");
        view.addProperty("driverTotal", round(driverTotal));
        view.addProperty("feesTotal", fees);
        view.addProperty("taxTotal", tax);
        view.addProperty("feesAndTaxFreeTotal", round(fees - tax));
        view.addProperty("total", total);
        view.addProperty("taxFreeTotal", round(total - tax));
        return view;
    }

    // Orders

    /**
     * Pays a cart and books its trips: by card through the HiPay stand-in, from the wallet, or in
     * cash to the driver. A refused payment gives a refused order and no booking. An order that
     * waits for 3-D Secure books at once but keeps its cart until its confirmation page.
     */
    private JsonElement orderCart(Req q) {
        JsonObject cart = owned(carts, q.required("cartId"), q.userId);
        if (lines(cart).size() == 0) {
            throw new ApiError(422, "operationNotPossible", "Panier vide");
        }
        JsonObject view = cartView(cart);
        int method = cart.get("paymentMethod").getAsInt();
        double total = num(view, "total");
        boolean paid = pay(q, method, total);
        JsonObject order = order(q.userId, method, paid);
        askThreeDs(order, method, total);
        if (paid) {
            for (JsonElement element : lines(cart)) {
                JsonObject line = element.getAsJsonObject();
                JsonObject product = line.getAsJsonObject("product");
                JsonObject orderLine = obj("id", server.nextId(), "product", product, "productCount", line.get("productCount"));
                if ("tripProduct".equals(str(product, "productType"))) {
                    int seats = line.get("productCount").getAsInt();
                    JsonObject booking = server.trips.book(q.userId, str(product, "productResourceId"), seats,
                            round(num(product, "amount") * seats), str(order, "id"));
                    orderLine.add("booking", server.trips.bookingView(booking, q.userId));
                }
                order.getAsJsonArray("orderLines").add(orderLine);
            }
            for (JsonElement line : lines(cart)) {
                JsonObject product = line.getAsJsonObject().getAsJsonObject("product");
                if ("giftProduct".equals(str(product, "productType"))) {
                    gifts.get(str(product, "productResourceId")).addProperty("used", true);
                }
            }
            if (order.get("transactionStatus").getAsInt() == TRANSACTION_3DS) {
                cartsAwaitingThreeDs.put(str(order, "id"), str(cart, "id"));
            } else {
                carts.remove(str(cart, "id"));
            }
        }
        return without(order, "userId", "paymentMethod");
    }

    private boolean pay(Req q, int method, double total) {
        if (method == CASH || total == 0) {
            return true;
        } else if (method == WALLET) {
            if (balance(q.userId) + 1e-9 < total) {
                throw new ApiError(422, "operationNotPossible", "Solde du porte-monnaie insuffisant");
            }
            credit(q.userId, -total);
            return true;
        }
        JsonObject card = owned(cards, q.required("cardId"), q.userId);
        return charge(str(card, "token"), total);
    }

    /**
     * A card payment. The app has the HiPay stand-in tokenize the card again before each card
     * order (it refuses unless a test has it accept); only a token that its vault issued and still
     * holds is paid.
     */
    private static boolean charge(String token, double amount) {
        return SecureVaultClient.holds(token) && amount > 0;
    }

    private JsonObject order(String userId, int method, boolean paid) {
        JsonObject order = obj("id", server.nextId(), "userId", userId, "paymentMethod", method,
                "status", paid ? ORDER_PAID : ORDER_REFUSED,
                "transactionStatus", paid ? TRANSACTION_OK : TRANSACTION_KO, "orderLines", new JsonArray());
        orders.put(str(order, "id"), order);
        return order;
    }

    /** A paid card order above THREE_DS_ABOVE waits for 3-D Secure, on the page its url3DS gives. */
    private void askThreeDs(JsonObject order, int method, double amount) {
        if (method == CARD && amount > THREE_DS_ABOVE && order.get("status").getAsInt() == ORDER_PAID) {
            order.addProperty("transactionStatus", TRANSACTION_3DS);
            order.addProperty("url3DS", server.webHost() + "/paiement/3ds?order=" + str(order, "id"));
        }
    }

    /** Tops the wallet up from a card; a deposit that waits for 3-D Secure is credited once confirmed. */
    private JsonElement deposit(Req q) {
        double amount = q.d("amount", 0);
        if (amount <= 0) {
            throw ApiError.invalid("amount", "notGreaterThan", "Montant invalide");
        }
        JsonObject card = owned(cards, q.required("cardId"), q.userId);
        boolean paid = charge(str(card, "token"), amount);
        JsonObject order = order(q.userId, CARD, paid);
        askThreeDs(order, CARD, amount);
        if (paid) {
            order.getAsJsonArray("orderLines").add(obj("id", server.nextId(), "productCount", 1,
                    "product", obj("id", server.nextId(), "productType", "depositProduct", "amount", amount, "tva", 0)));
            if (order.get("transactionStatus").getAsInt() == TRANSACTION_OK) {
                credit(q.userId, amount);
            }
        }
        return without(order, "userId", "paymentMethod");
    }

    /**
     * The configuration's 3-D Secure confirmation page (url3DSConfirmationPath), which the web view
     * loads once the member confirmed the order on its 3-D Secure page: the order is settled, and
     * a deposit credited, a cart order's cart gone.
     */
    private JsonElement confirmThreeDs(Req q) {
        JsonObject order = awaitingThreeDs(q);
        order.addProperty("transactionStatus", TRANSACTION_OK);
        carts.remove(cartsAwaitingThreeDs.remove(str(order, "id")));
        for (JsonElement line : order.getAsJsonArray("orderLines")) {
            JsonObject product = line.getAsJsonObject().getAsJsonObject("product");
            if ("depositProduct".equals(str(product, "productType"))) {
                credit(str(order, "userId"), num(product, "amount"));
            }
        }
        return without(order, "userId", "paymentMethod");
    }

    /**
     * The configuration's 3-D Secure refusal page (url3DSRefusedPath), which the web view loads once
     * the member refused the order on its 3-D Secure page: the order is refused, its bookings are
     * cancelled, their seats and its gifts free again, and its cart can be paid again.
     */
    private JsonElement refuseThreeDs(Req q) {
        JsonObject order = awaitingThreeDs(q);
        order.addProperty("status", ORDER_REFUSED);
        order.addProperty("transactionStatus", TRANSACTION_KO);
        cartsAwaitingThreeDs.remove(str(order, "id"));
        for (JsonElement element : order.getAsJsonArray("orderLines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = line.getAsJsonObject("product");
            if (line.has("booking")) {
                server.trips.cancel(str(line.getAsJsonObject("booking"), "id"));
            } else if ("giftProduct".equals(str(product, "productType"))) {
                gifts.get(str(product, "productResourceId")).addProperty("used", false);
            }
        }
        return without(order, "userId", "paymentMethod");
    }

    /** The order a 3-D Secure page names (its order parameter), while it waits for 3-D Secure; else 404. */
    private JsonObject awaitingThreeDs(Req q) {
        JsonObject order = orders.get(q.required("order"));
        if (order == null || order.get("transactionStatus").getAsInt() != TRANSACTION_3DS) {
            throw ApiError.notFound("Commande " + q.s("order"));
        }
        return order;
    }

    // Gifts: codes a member takes, then spends once in a cart

    String addGiftCode(String code, String name, String description, double amount) {
        JsonObject gift = obj("id", server.nextId(), "code", code, "name", name, "description", description,
                "amount", amount, "used", false);
        gifts.put(str(gift, "id"), gift);
        return str(gift, "id");
    }

    private static JsonObject halGift(JsonObject gift) {
        return hal(obj("id", str(gift, "id"), "name", str(gift, "name"), "description", str(gift, "description")),
                "/users/me/gifts/" + str(gift, "id"));
    }

    private JsonElement giftList(Req q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject gift : gifts.values()) {
            if (q.userId.equals(str(gift, "userId")) && !gift.get("used").getAsBoolean()) {
                mine.add(halGift(gift));
            }
        }
        return hal(new JsonObject(), "/users/me/gifts", "gifts", mine);
    }

    private JsonElement takeGift(Req q) {
        String code = q.required("code");
        for (JsonObject gift : gifts.values()) {
            if (code.equalsIgnoreCase(str(gift, "code"))) {
                if (gift.has("userId")) {
                    throw new ApiError(422, "giftAlreadyUsed", "Ce code a déjà été utilisé");
                }
                gift.addProperty("userId", q.userId);
                return halGift(gift);
            }
        }
        throw new ApiError(404, "giftCodeError", "Code inconnu");
    }

    private JsonElement addGift(Req q) {
        JsonObject cart = owned(carts, q);
        JsonObject gift = owned(gifts, q.required("giftId"), q.userId);
        boolean inCart = false;
        for (JsonElement line : lines(cart)) {
            inCart |= str(gift, "id").equals(str(line.getAsJsonObject().getAsJsonObject("product"), "productResourceId"));
        }
        if (gift.get("used").getAsBoolean() || inCart) {
            throw new ApiError(422, "operationNotPossible", "Ce cadeau est déjà utilisé");
        }
        JsonObject line = obj("id", server.nextId(), "productCount", 1,
                "product", obj("id", server.nextId(), "productType", "giftProduct", "productResourceId", str(gift, "id"),
                        "amount", num(gift, "amount"), "tva", 0));
        lines(cart).add(line);
        return line;
    }

    // Partner offers, for the trips near the places they name

    void addPartnerOffer(String name, String description, String... geocoderIds) {
        for (String id : geocoderIds) {
            if (server.places.place(id) == null) {
                throw new IllegalArgumentException("Unknown place " + id);
            }
        }
        partnerOffers.add(obj("name", name, "longName", name, "description", description,
                "descriptionUrl", Social.WEB + "/offres-partenaires/" + (partnerOffers.size() + 1),
                "order", partnerOffers.size() + 1, "places", List.of(geocoderIds)));
    }

    /** The offers that apply to a trip between the two places (all offers when none is given). */
    private JsonObject offers(JsonObject departure, JsonObject arrival) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject offer : partnerOffers) {
            JsonArray places = offer.getAsJsonArray("places");
            boolean applies = departure == null || places.size() == 0;
            for (JsonElement id : places) {
                JsonObject place = server.places.place(id.getAsString());
                applies |= departure != null && (Places.near(place, departure) || Places.near(place, arrival));
            }
            if (applies) {
                found.add(without(offer, "places"));
            }
        }
        return obj("items", found, "total_items", found.size());
    }

    private JsonElement offersForTrip(Req q) {
        JsonObject offer = server.trips.offerOf(q.required("tripId"));
        return offers(offer.getAsJsonObject("departure"), offer.getAsJsonObject("arrival"));
    }

    private JsonElement offersForPlaces(Req q) {
        JsonObject departure = server.places.place(q.s("startPlaceId") != null ? q.s("startPlaceId") : q.required("startGeocoderId"));
        JsonObject arrival = server.places.place(q.s("endPlaceId") != null ? q.s("endPlaceId") : q.required("endGeocoderId"));
        if (departure == null || arrival == null) {
            throw ApiError.invalid(departure == null ? "startGeocoderId" : "endGeocoderId", "placeNotFound", "Lieu inconnu");
        }
        return offers(departure, arrival);
    }
}

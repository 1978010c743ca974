/*
 * Part of the stand-in REST server (see StandInServer): threads and messages between members,
 * the notifications that bookings and messages give, the site's flash message, support requests,
 * and communities and their members.
 */
package com.velnolor.idvroom.standin;

import static com.velnolor.idvroom.standin.StandInServer.Access.OPEN;
import static com.velnolor.idvroom.standin.StandInServer.Access.TOKEN;
import static com.velnolor.idvroom.standin.StandInServer.Access.USER;
import static com.velnolor.idvroom.standin.StandInServer.hal;
import static com.velnolor.idvroom.standin.StandInServer.obj;
import static com.velnolor.idvroom.standin.StandInServer.parseDate;
import static com.velnolor.idvroom.standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.velnolor.idvroom.standin.StandInServer.ApiError;
import com.velnolor.idvroom.standin.StandInServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the messaging, notification, support, flash and community routes it registers on the
 * given server, holding everything in in-memory maps and lists with ids from server.nextId().
 * Adding a message to a thread moves its updatedAt and stores a notification for every other
 * member through notify(), which Places also calls. Listing a member's notifications marks them
 * viewed, so unviewedCount() gives zero for that member until new ones arrive. Joining a community
 * checks the code, e-mail domain or staff number its access modes ask for, while flash() and
 * addCommunity() change data without a route.
 */
final class Social {

    /** The site's address (the configuration's web host), for the links of notifications. */
    static final String WEB = "https://www.carpool.example";

    private final StandInServer server;
    /** Threads: id, name, members (user ids), tripInstanceId, createdAt, updatedAt, messages. */
    private final Map<String, JsonObject> threads = new LinkedHashMap<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    /** Communities: id, name, accessModes and what each asks (accessCode, emailDomain, internalCode). */
    private final Map<String, JsonObject> communities = new LinkedHashMap<>();
    /** Support requests sent from the app (SupportTicket). */
    private final List<JsonObject> tickets = new ArrayList<>();
    /** The flash message of each site (IDFlash). */
    private final Map<String, JsonObject> flashes = new LinkedHashMap<>();
    /** Memberships: id, communityId, userId, role, status. */
    private final Map<String, JsonObject> memberships = new LinkedHashMap<>();

    Social(StandInServer server) {
        this.server = server;
        server.route("GET", "/users/me/threads", USER, this::threadList);
        server.route("POST", "/users/me/threads", USER, this::sendToUser);
        server.route("GET", "/users/me/threads/{id}", USER, q -> halThread(thread(q), q.userId));
        server.route("POST", "/users/me/threads/{id}/messages", USER, this::postMessage);
        server.route("POST", "/trips/{id}/threads", USER, this::sendForTrip);
        server.route("GET", "/users/me/notifications", USER, this::notificationList);
        server.route("POST", "/requests", OPEN, q -> {
            JsonObject ticket = obj("subject", q.required("subject"), "description", q.required("description"),
                    "requesterName", q.s("requesterName"), "requesterEmail", q.s("requesterEmail"),
                    "id", server.nextId(), "status", "new");
            tickets.add(ticket);
            return ticket;
        });
        server.route("GET", "/idflashs/{site}", TOKEN, q -> {
            JsonObject flash = flashes.get(q.param(0));
            if (flash == null) {
                throw ApiError.notFound("Message flash du site " + q.param(0));
            }
            return flash;
        });
        server.route("GET", "/communities", TOKEN, this::communityList);
        server.route("GET", "/users/me/communities", USER, q -> communityPage(mine(q.userId, true), q));
        server.route("GET", "/users/me/communities/suggestions", USER, q -> communityPage(mine(q.userId, false), q));
        server.route("GET", "/communities/{id}/members", TOKEN, this::memberList);
        server.route("POST", "/communities/{id}/members", USER, this::join);
        server.route("DELETE", "/communities/{id}/members/{member}", USER, this::leave);
    }

    // Threads and messages

    private JsonObject thread(Req q) {
        JsonObject thread = threads.get(q.param(0));
        if (thread == null || !thread.getAsJsonArray("members").contains(new JsonPrimitive(q.userId))) {
            throw ApiError.notFound("Conversation " + q.param(0));
        }
        return thread;
    }

    private JsonObject newThread(String name, String tripInstanceId, List<String> members) {
        Date now = new Date();
        JsonObject thread = obj("id", server.nextId(), "name", name, "tripInstanceId", tripInstanceId,
                "members", members, "createdAt", now, "updatedAt", now, "messages", new JsonArray());
        threads.put(str(thread, "id"), thread);
        return thread;
    }

    private JsonObject addMessage(JsonObject thread, String senderId, Req q) {
        String content = q.required("content");
        Date now = new Date();
        JsonObject message = obj("id", server.nextId(), "senderId", senderId, "content", content,
                "createdAt", now, "updatedAt", now, "status", 0);
        thread.getAsJsonArray("messages").add(message);
        thread.addProperty("updatedAt", StandInServer.formatDate(now));
        for (JsonElement member : thread.getAsJsonArray("members")) {
            if (!member.getAsString().equals(senderId)) {
                notify(member.getAsString(), "messageReceived", "Nouveau message de "
                        + str(server.accounts.user(senderId), "firstname"), content, "/voir-fil/" + str(thread, "id"));
            }
        }
        return message;
    }

    private JsonObject halMessage(JsonObject message) {
        return hal(StandInServer.without(message, "senderId"), null,
                "sender", server.accounts.publicUser(str(message, "senderId")));
    }

    /** A thread as a member reads it (Thread, HAL): the last message first. */
    private JsonObject halThread(JsonObject thread, String readerId) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement member : thread.getAsJsonArray("members")) {
            members.add(server.accounts.publicUser(member.getAsString()));
        }
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement message : thread.getAsJsonArray("messages")) {
            messages.add(0, halMessage(message.getAsJsonObject()));
        }
        JsonObject fields = StandInServer.without(thread, "members", "messages", "tripInstanceId");
        fields.addProperty("userId", readerId);
        fields.addProperty("status", 1);
        String starter = str(thread.getAsJsonArray("messages").get(0).getAsJsonObject(), "senderId");
        return hal(fields, "/users/me/threads/" + str(thread, "id"),
                "sender", server.accounts.publicUser(starter), "members", members, "messages", messages);
    }

    private JsonElement threadList(Req q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject thread : threads.values()) {
            if (thread.getAsJsonArray("members").contains(new JsonPrimitive(q.userId))) {
                mine.add(thread);
            }
        }
        mine.sort(Comparator.comparing((JsonObject t) -> parseDate(str(t, "updatedAt"))).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject thread : mine) {
            items.add(halThread(thread, q.userId));
        }
        return hal(new JsonObject(), "/users/me/threads", "items", items);
    }

    private JsonElement sendToUser(Req q) {
        q.required("content");
        String recipient = q.required("recipientId");
        server.accounts.user(recipient);
        if (recipient.equals(q.userId)) {
            throw ApiError.invalid("recipientId", "recipientInvalid", "Vous ne pouvez pas vous écrire");
        }
        List<String> members = List.of(q.userId, recipient);
        JsonObject thread = newThread(q.s("subject"), null, members);
        addMessage(thread, q.userId, q);
        return halThread(thread, q.userId);
    }

    /**
     * A passenger writes to the driver of a trip instance, in one thread per passenger and
     * instance; the driver writes to all the passengers booked on it.
     */
    private JsonElement sendForTrip(Req q) {
        q.required("content");
        String instanceId = q.param(0);
        JsonObject instance = server.trips.instance(instanceId);
        String driverId = str(instance.getAsJsonObject("user"), "id");
        List<String> members = new ArrayList<>();
        members.add(q.userId);
        if (q.userId.equals(driverId)) {
            for (JsonObject booking : server.trips.bookings.values()) {
                if (instanceId.equals(str(booking, "tripInstanceId")) && Trips.isActive(booking)
                        && !members.contains(str(booking, "passengerId"))) {
                    members.add(str(booking, "passengerId"));
                }
            }
            if (members.size() == 1) {
                throw new ApiError(422, "operationNotPossible", "Aucun passager sur ce trajet");
            }
        } else {
            members.add(driverId);
        }
        JsonObject thread = null;
        for (JsonObject t : threads.values()) {
            if (instanceId.equals(str(t, "tripInstanceId")) && t.get("members").equals(StandInServer.json(members))) {
                thread = t;
            }
        }
        if (thread == null) {
            String name = str(instance.getAsJsonObject("departure"), "name") + " → "
                    + str(instance.getAsJsonObject("arrival"), "name");
            thread = newThread(name, instanceId, members);
        }
        addMessage(thread, q.userId, q);
        return halThread(thread, q.userId);
    }

    private JsonElement postMessage(Req q) {
        return halMessage(addMessage(thread(q), q.userId, q));
    }

    // Notifications

    /** Tells a member of something that happened to them; the link opens it in the app. */
    void notify(String userId, String slug, String title, String description, String link) {
        notifications.add(obj("id", server.nextId(), "userId", userId, "slug", slug,
                "type", "messageReceived".equals(slug) ? 1 : 0, "title", title, "description", description,
                "uri", link == null ? null : WEB + link, "createdAt", new Date(), "viewed", false));
    }

    int unviewedCount(String userId) {
        int count = 0;
        for (JsonObject notification : notifications) {
            if (userId.equals(str(notification, "userId")) && !notification.get("viewed").getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    /** The member's notifications, which are then seen. */
    private JsonElement notificationList(Req q) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject notification : notifications) {
            if (q.userId.equals(str(notification, "userId"))) {
                items.add(hal(StandInServer.without(notification, "userId", "viewed"), null));
                notification.addProperty("viewed", true);
            }
        }
        return hal(new JsonObject(), "/users/me/notifications", "notifications", items);
    }

    /** Puts up (or, with null text, takes down) the flash message of a site. */
    void flash(String siteId, String text, String link) {
        if (text == null) {
            flashes.remove(siteId);
        } else {
            String id = server.nextId();
            flashes.put(siteId, obj("id", id, "self", "/idflashs/" + siteId, "statusMobile", 1, "deleted", false,
                    "descriptionMobile", text, "linkMobile", link, "typeMobileResource", link == null ? 1 : 3,
                    "createdAt", new Date()));
        }
    }

    // Communities: members join with what the community asks (a code, an e-mail address of its
    // domain, a staff number), or freely when it asks nothing

    private static final int CODE = 1, EMAIL = 2, INTERNAL_CODE = 5;
    private static final int MEMBER = 10, ACCEPTED = 1;

    String addCommunity(String name, String accessCode, String emailDomain, String internalCode) {
        List<Integer> modes = new ArrayList<>();
        if (accessCode != null) {
            modes.add(CODE);
        }
        if (emailDomain != null) {
            modes.add(EMAIL);
        }
        if (internalCode != null) {
            modes.add(INTERNAL_CODE);
        }
        JsonObject community = obj("id", server.nextId(), "name", name, "accessModes", modes,
                "accessCode", accessCode, "emailDomain", emailDomain, "internalCode", internalCode);
        communities.put(str(community, "id"), community);
        return str(community, "id");
    }

    private JsonObject community(String id) {
        JsonObject community = communities.get(id);
        if (community == null) {
            throw ApiError.notFound("Communauté " + id);
        }
        return community;
    }

    private JsonObject membership(String communityId, String userId) {
        for (JsonObject membership : memberships.values()) {
            if (communityId.equals(str(membership, "communityId")) && userId != null
                    && userId.equals(str(membership, "userId"))) {
                return membership;
            }
        }
        return null;
    }

    /** A community as a reader sees it (Community, HAL). */
    private JsonObject halCommunity(JsonObject community, String readerId) {
        String id = str(community, "id");
        int members = 0, trips = 0;
        for (JsonObject membership : memberships.values()) {
            members += id.equals(str(membership, "communityId")) ? 1 : 0;
        }
        for (JsonObject offer : server.trips.offers.values()) {
            trips += id.equals(str(offer, "communityId")) && !"cancelled".equals(str(offer, "status")) ? 1 : 0;
        }
        JsonObject membership = membership(id, readerId);
        return hal(obj("id", id, "name", str(community, "name"), "memberCount", members, "tripCount", trips,
                "isMember", membership != null, "communityMemberId", membership == null ? null : str(membership, "id"),
                "accessModes", community.get("accessModes")), "/communities/" + id);
    }

    private List<JsonObject> mine(String userId, boolean member) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject community : communities.values()) {
            if ((membership(str(community, "id"), userId) != null) == member) {
                list.add(community);
            }
        }
        return list;
    }

    private JsonObject communityPage(List<JsonObject> list, Req q) {
        JsonObject page = StandInServer.page(new ArrayList<>(list), q);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement community : page.getAsJsonArray("items")) {
            items.add(halCommunity(community.getAsJsonObject(), q.userId));
        }
        return hal(obj("total_items", page.get("total_items"), "page_count", page.get("page_count"),
                "page", page.get("page")), null, "communities", items);
    }

    private JsonElement communityList(Req q) {
        String name = q.s("communityName") == null ? "" : q.s("communityName").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject community : communities.values()) {
            if (str(community, "name").toLowerCase().contains(name)) {
                found.add(community);
            }
        }
        return communityPage(found, q);
    }

    private JsonObject halMember(JsonObject membership) {
        return hal(obj("id", str(membership, "id"), "role", membership.get("role"), "status", membership.get("status")),
                null, "user", server.accounts.publicUser(str(membership, "userId")));
    }

    private JsonElement memberList(Req q) {
        String id = str(community(q.param(0)), "id");
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject membership : memberships.values()) {
            if (id.equals(str(membership, "communityId"))) {
                members.add(halMember(membership));
            }
        }
        JsonObject page = StandInServer.page(members, q);
        List<JsonObject> items = new ArrayList<>();
        page.getAsJsonArray("items").forEach(item -> items.add(item.getAsJsonObject()));
        return hal(obj("page_count", page.get("page_count"), "page", page.get("page")), null,
                "communityMembers", items);
    }

    private JsonElement join(Req q) {
        JsonObject community = community(q.param(0));
        if (membership(str(community, "id"), q.userId) != null) {
            throw new ApiError(422, "operationNotPossible", "Vous êtes déjà membre");
        }
        List<Integer> modes = new ArrayList<>();
        community.getAsJsonArray("accessModes").forEach(mode -> modes.add(mode.getAsInt()));
        boolean code = String.valueOf(q.s("accessCode")).equals(str(community, "accessCode"));
        String domain = str(community, "emailDomain");
        boolean email = domain != null && String.valueOf(q.s("accessEmail")).toLowerCase().endsWith("@" + domain.toLowerCase());
        if (modes.contains(CODE) && modes.contains(EMAIL) && !(code && email)) {
            throw new ApiError(422, "accessCodeAndEmail", "Code ou adresse e-mail invalide");
        } else if (modes.contains(CODE) && !code) {
            throw new ApiError(422, "accessCode", "Code d'accès invalide");
        } else if (modes.contains(EMAIL) && !email) {
            throw new ApiError(422, "accessEmail", "Adresse e-mail non acceptée par cette communauté");
        } else if (modes.contains(INTERNAL_CODE) && !String.valueOf(q.s("accessInternalCode")).equals(str(community, "internalCode"))) {
            throw new ApiError(422, "accessInternalCode", "Numéro invalide");
        }
        JsonObject membership = obj("id", server.nextId(), "communityId", str(community, "id"), "userId", q.userId,
                "role", MEMBER, "status", ACCEPTED);
        memberships.put(str(membership, "id"), membership);
        return halMember(membership);
    }

    private JsonElement leave(Req q) {
        JsonObject membership = memberships.get(q.param(1));
        if (membership == null || !q.param(0).equals(str(membership, "communityId"))
                || !q.userId.equals(str(membership, "userId"))) {
            throw ApiError.notFound("Membre " + q.param(1));
        }
        memberships.remove(q.param(1));
        return null;
    }
}

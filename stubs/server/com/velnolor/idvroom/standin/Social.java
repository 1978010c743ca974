/*
 * Part of the stand-in REST server (see StandInServer): threads and messages between members,
 * the notifications that bookings and messages give, and communities and their members.
 */
package com.velnolor.idvroom.standin;

import static com.velnolor.idvroom.standin.StandInServer.Access.USER;
import static com.velnolor.idvroom.standin.StandInServer.hal;
import static com.velnolor.idvroom.standin.StandInServer.obj;
import static com.velnolor.idvroom.standin.StandInServer.parseDate;
import static com.velnolor.idvroom.standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnolor.idvroom.standin.StandInServer.ApiError;
import com.velnolor.idvroom.standin.StandInServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Social {

    private final StandInServer server;
    /** Threads: id, name, members (user ids), tripInstanceId, createdAt, updatedAt, messages. */
    private final Map<String, JsonObject> threads = new LinkedHashMap<>();
    private final List<JsonObject> notifications = new ArrayList<>();

    Social(StandInServer server) {
        this.server = server;
        server.route("GET", "/users/me/threads", USER, this::threadList);
        server.route("POST", "/users/me/threads", USER, this::sendToUser);
        server.route("GET", "/users/me/threads/{id}", USER, q -> halThread(thread(q), q.userId));
        server.route("POST", "/users/me/threads/{id}/messages", USER, this::postMessage);
        server.route("POST", "/trips/{id}/threads", USER, this::sendForTrip);
    }

    // Threads and messages

    private JsonObject thread(Req q) {
        JsonObject thread = threads.get(q.param(0));
        if (thread == null || !thread.getAsJsonArray("members").toString().contains("\"" + q.userId + "\"")) {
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
                notify(member.getAsString(), "newMessage", "Nouveau message de "
                        + str(server.accounts.user(senderId), "firstname"), thread);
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
            if (thread.getAsJsonArray("members").toString().contains("\"" + q.userId + "\"")) {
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

    /** Tells a member of something that happened to them. */
    void notify(String userId, String type, String message, JsonObject about) {
        notifications.add(obj("id", server.nextId(), "userId", userId, "type", type, "message", message,
                "resourceId", str(about, "id"), "createdAt", new Date(), "viewed", false));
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
}

package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;
import com.apollographql.apollo.exception.ApolloException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Stand-in for the AppSync service behind the iMeet endpoint, which can't be had (see
 * AWSAppSyncClient and README, "Stand-ins"): an in-memory store of meets with their users, the
 * users' locations and the notifications sent to them. It resolves the fields that an operation's
 * generated mapper reads, with the arguments the operation sends, and feeds the subscriptions from
 * the mutations: subscribeToMeet from createMeet, joinMeet and exitMeet, subscribeToMeetLocations
 * from locationOnMeet, each subscriber getting the updates whose fields equal its arguments.
 * A user is "pending" in a meet that lists him, "joined" once he joins it and "exited" once he
 * leaves it; only a joined user can post locations on a meet.
 */
public final class AppSyncServer {
    /**
     * Held in process memory, keyed by URL and never emptied. The data lasts only as long as the
     * JVM, but it outlives every client and test within it.
     */
    private static final Map<String, AppSyncServer> SERVERS = new HashMap<>();

    private final Map<String, Map<String, Object>> meets = new HashMap<>();
    /** Newest first. */
    private final List<Map<String, Object>> locations = new ArrayList<>();
    private final List<Map<String, Object>> notifications = new ArrayList<>();
    private final List<Subscriber<?, ?>> subscribers = new ArrayList<>();
    /** Updates of the running mutation, for the subscribers once it is answered. */
    private final List<Object[]> updates = new ArrayList<>();
    private final Map<String, Object> rootFields = new HashMap<>();

    private AppSyncServer() {
        field(rootFields, "getMeet", args -> meets.get(args.get("id")));
        field(rootFields, "createMeet", this::createMeet);
        field(rootFields, "joinMeet", this::joinMeet);
        field(rootFields, "exitMeet", this::exitMeet);
        field(rootFields, "locationOnMeet", this::locationOnMeet);
        field(rootFields, "sendNotification", this::sendNotification);
    }

    /** The service at that URL, made on first use. */
    static synchronized AppSyncServer at(String serverUrl) {
        return SERVERS.computeIfAbsent(serverUrl, url -> new AppSyncServer());
    }

    /** The notifications that the service at that URL has pushed to a user, oldest first. */
    public static List<Map<String, Object>> notificationsTo(String serverUrl, String userId) {
        AppSyncServer server = at(serverUrl);
        synchronized (server) {
            List<Map<String, Object>> sent = new ArrayList<>();
            for (Map<String, Object> notification : server.notifications) {
                if (userId.equals(notification.get("userId"))) {
                    sent.add(new HashMap<>(notification));
                }
            }
            return sent;
        }
    }

    /**
     * Unlike the AppSync service, which pushes subscription data asynchronously over its
     * connection, updates here are delivered on the calling thread, under this lock, before the
     * mutation's own response is returned.
     */
    synchronized <D extends Operation.Data, T> Response<T> execute(Operation<D, T, ?> operation) {
        Response<T> response = run(operation, rootFields);
        List<Object[]> published = new ArrayList<>(updates);
        updates.clear();
        for (Object[] update : published) {
            for (Subscriber<?, ?> subscriber : new ArrayList<>(subscribers)) {
                @SuppressWarnings("unchecked")
                Map<String, Object> value = (Map<String, Object>) update[1];
                deliver(subscriber, (String) update[0], value);
            }
        }
        return response;
    }

    synchronized <D extends Operation.Data, T> Subscriber<D, T> subscribe(Operation<D, T, ?> subscription,
            AppSyncSubscriptionCall.Callback<T> callback) {
        Subscriber<D, T> subscriber = new Subscriber<>(subscription, callback);
        subscribers.add(subscriber);
        return subscriber;
    }

    synchronized void unsubscribe(Subscriber<?, ?> subscriber) {
        subscribers.remove(subscriber);
    }

    static final class Subscriber<D extends Operation.Data, T> {
        final Operation<D, T, ?> operation;
        final AppSyncSubscriptionCall.Callback<T> callback;

        Subscriber(Operation<D, T, ?> operation, AppSyncSubscriptionCall.Callback<T> callback) {
            this.operation = operation;
            this.callback = callback;
        }
    }

    // The subscription's own field is resolved to the update when the arguments it sends equal the
    // update's fields of the same names; otherwise the update is not for this subscriber.
    private <D extends Operation.Data, T> void deliver(Subscriber<D, T> subscriber, String field,
            Map<String, Object> update) {
        boolean[] matched = {false};
        Map<String, Object> root = new HashMap<>();
        field(root, field, args -> {
            for (Map.Entry<String, Object> argument : args.entrySet()) {
                if (!Objects.equals(update.get(argument.getKey()), argument.getValue())) {
                    return null;
                }
            }
            matched[0] = true;
            return update;
        });
        Response<T> response;
        try {
            response = run(subscriber.operation, root);
        } catch (RuntimeException e) {
            subscriber.callback.onFailure(new ApolloException("Failed to parse the update of " + field, e));
            return;
        }
        if (matched[0]) {
            subscriber.callback.onResponse(response);
        }
    }

    /**
     * No query text is sent or validated. The generated mapper reads the stored maps directly,
     * resolving only the fields it asks for, and a field missing from a map reads as null.
     */
    private <D extends Operation.Data, T> Response<T> run(Operation<D, T, ?> operation, Map<String, Object> root) {
        Execution execution = new Execution(inputObject(operation.variables().marshaller()));
        D data = operation.responseFieldMapper().map(execution.new Reader(root));
        return Response.<T>builder(operation).data(operation.wrapData(data)).errors(execution.errors).build();
    }

    // Resolvers of the root fields, from the arguments the app sent.

    private Object createMeet(Map<String, Object> args) {
        String id = (String) args.get("id");
        if (meets.containsKey(id)) {
            throw new FieldError("Meet " + id + " already exists");
        }
        Map<String, Object> meet = new HashMap<>();
        meet.put("__typename", "Meet");
        meet.put("id", id);
        meet.put("tripInstanceStartDate", args.get("tripInstanceStartDate"));
        meet.put("tripInstanceDuration", args.get("tripInstanceDuration"));
        List<Map<String, Object>> users = new ArrayList<>();
        for (Object input : (List<?>) args.get("users")) {
            users.add(user(input, "pending"));
        }
        meet.put("users", users);
        meets.put(id, meet);
        updates.add(new Object[]{"subscribeToMeet", meet});
        return meet;
    }

    private Object joinMeet(Map<String, Object> args) {
        Map<String, Object> meet = meet((String) args.get("id"));
        @SuppressWarnings("unchecked")
        Map<String, Object> input = (Map<String, Object>) args.get("user");
        Map<String, Object> user = member(meet, (String) input.get("id"));
        if (user == null) {
            users(meet).add(user(input, "joined"));
        } else {
            user.putAll(input);
            user.put("status", "joined");
        }
        updates.add(new Object[]{"subscribeToMeet", meet});
        return meet;
    }

    private Object exitMeet(Map<String, Object> args) {
        Map<String, Object> meet = meet((String) args.get("id"));
        String userId = (String) args.get("userId");
        Map<String, Object> user = member(meet, userId);
        if (user == null) {
            throw new FieldError("User " + userId + " is not in meet " + meet.get("id"));
        }
        user.put("status", "exited");
        updates.add(new Object[]{"subscribeToMeet", meet});
        return meet;
    }

    private Object locationOnMeet(Map<String, Object> args) {
        Map<String, Object> meet = meet((String) args.get("meetId"));
        String userId = (String) args.get("userId");
        Map<String, Object> user = member(meet, userId);
        if (user == null || !"joined".equals(user.get("status"))) {
            throw new FieldError("User " + userId + " has not joined meet " + meet.get("id"));
        }
        Map<String, Object> location = new HashMap<>();
        location.put("__typename", "Location");
        location.put("id", UUID.randomUUID().toString());
        location.put("meetId", meet.get("id"));
        location.put("userId", userId);
        location.put("latitude", args.get("latitude"));
        location.put("longitude", args.get("longitude"));
        location.put("createdAt", args.get("createdAt"));
        locations.add(0, location);
        updates.add(new Object[]{"subscribeToMeetLocations", location});
        return location;
    }

    private Object sendNotification(Map<String, Object> args) {
        Map<String, Object> notification = new HashMap<>(args);
        notification.put("__typename", "Notification");
        notification.put("status", "sent");
        notifications.add(notification);
        return notification;
    }

    private Map<String, Object> meet(String id) {
        Map<String, Object> meet = meets.get(id);
        if (meet == null) {
            throw new FieldError("Meet " + id + " not found");
        }
        return meet;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> users(Map<String, Object> meet) {
        return (List<Map<String, Object>>) meet.get("users");
    }

    private static Map<String, Object> member(Map<String, Object> meet, String userId) {
        for (Map<String, Object> user : users(meet)) {
            if (user.get("id").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** A user of a meet, as the app sent it (id, name, role, mobile), with his status and locations. */
    private Map<String, Object> user(Object input, String status) {
        @SuppressWarnings("unchecked")
        Map<String, Object> user = new HashMap<>((Map<String, Object>) input);
        user.put("__typename", "User");
        user.put("status", status);
        field(user, "locations", args -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> location : locations) {
                if (location.get("userId").equals(user.get("id")) && location.get("meetId").equals(args.get("meetId"))) {
                    items.add(location);
                }
            }
            Map<String, Object> connection = new HashMap<>();
            connection.put("__typename", "LocationConnection");
            connection.put("items", items);
            return connection;
        });
        return user;
    }

    /** A field with arguments: resolved when read, from the arguments the operation sends. */
    private static void field(Map<String, Object> object, String name, Function<Map<String, Object>, Object> resolver) {
        object.put(name, resolver);
    }

    /** An error of one field: the field reads as null and the response carries the error. */
    private static final class FieldError extends RuntimeException {
        FieldError(String message) {
            super(message);
        }
    }

    // The operation's variables as the app sends them: its marshaller writes them into a map, input
    // objects as maps and lists as lists.

    private static Map<String, Object> inputObject(InputFieldMarshaller marshaller) {
        Map<String, Object> fields = new LinkedHashMap<>();
        try {
            marshaller.marshal(writer(InputFieldWriter.class, fields::put));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return fields;
    }

    private static List<Object> inputList(InputFieldWriter.ListWriter listWriter) throws IOException {
        List<Object> items = new ArrayList<>();
        listWriter.write(writer(InputFieldWriter.ListItemWriter.class, (name, value) -> items.add(value)));
        return items;
    }

    /** A writer each of whose write methods hands its value (and field name, if any) to the sink. */
    private static <W> W writer(Class<W> type, BiConsumer<String, Object> sink) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object value = args[args.length - 1];
            if (value instanceof InputFieldMarshaller) {
                value = inputObject((InputFieldMarshaller) value);
            } else if (value instanceof InputFieldWriter.ListWriter) {
                value = inputList((InputFieldWriter.ListWriter) value);
            }
            sink.accept(args.length > 1 ? (String) args[0] : null, value);
            return null;
        }));
    }

    /** One run of an operation: its variables and the errors of its fields. */
    private static final class Execution {
        final Map<String, Object> variables;
        final List<Error> errors = new ArrayList<>();

        Execution(Map<String, Object> variables) {
            this.variables = variables;
        }

        @SuppressWarnings("unchecked")
        Object value(Map<String, Object> object, ResponseField field) {
            Object value = object.get(field.fieldName());
            if (value instanceof Function) {
                Map<String, Object> args = new HashMap<>();
                if (field.arguments() != null) {
                    for (Map.Entry<String, Object> argument : field.arguments().entrySet()) {
                        Object given = argument.getValue();
                        if (given instanceof Map && "Variable".equals(((Map<?, ?>) given).get("kind"))) {
                            given = variables.get(((Map<?, ?>) given).get("variableName"));
                        }
                        args.put(argument.getKey(), given);
                    }
                }
                try {
                    value = ((Function<Map<String, Object>, Object>) value).apply(args);
                } catch (FieldError e) {
                    // As in GraphQL, a field error leaves the field null and is listed in the
                    // response. Any other exception escapes run and fails the whole call, where a
                    // GraphQL service would still answer with an error list.
                    errors.add(new Error(e.getMessage(), Collections.emptyList(), Collections.emptyMap()));
                    value = null;
                }
            }
            return value;
        }

        static Number number(Object value) {
            return (Number) value;
        }

        @SuppressWarnings("unchecked")
        <T> List<T> list(Object value, ResponseReader.ListReader<T> listReader) {
            if (value == null) {
                return null;
            }
            List<T> items = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                items.add(listReader.read(new ItemReader(item)));
            }
            return items;
        }

        final class Reader implements ResponseReader {
            private final Map<String, Object> object;

            @SuppressWarnings("unchecked")
            Reader(Object object) {
                this.object = (Map<String, Object>) object;
            }

            @Override public String readString(ResponseField field) {
                return (String) value(object, field);
            }

            @Override public Integer readInt(ResponseField field) {
                Number number = number(value(object, field));
                return number == null ? null : number.intValue();
            }

            @Override public Long readLong(ResponseField field) {
                Number number = number(value(object, field));
                return number == null ? null : number.longValue();
            }

            @Override public Double readDouble(ResponseField field) {
                Number number = number(value(object, field));
                return number == null ? null : number.doubleValue();
            }

            @Override public Boolean readBoolean(ResponseField field) {
                return (Boolean) value(object, field);
            }

            @Override public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
                Object value = value(object, field);
                return value == null ? null : objectReader.read(new Reader(value));
            }

            @Override public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
                return list(value(object, field), listReader);
            }

            @SuppressWarnings("unchecked")
            @Override public <T> T readCustomType(ResponseField.CustomTypeField field) {
                return (T) value(object, field);
            }

            @Override public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
                String typename = (String) value(object, field);
                return typename == null ? null : conditionalTypeReader.read(typename, this);
            }
        }

        final class ItemReader implements ResponseReader.ListItemReader {
            private final Object item;

            ItemReader(Object item) {
                this.item = item;
            }

            @Override public String readString() {
                return (String) item;
            }

            @Override public Integer readInt() {
                return item == null ? null : number(item).intValue();
            }

            @Override public Long readLong() {
                return item == null ? null : number(item).longValue();
            }

            @Override public Double readDouble() {
                return item == null ? null : number(item).doubleValue();
            }

            @Override public Boolean readBoolean() {
                return (Boolean) item;
            }

            @SuppressWarnings("unchecked")
            @Override public <T> T readCustomType(ScalarType scalarType) {
                return (T) item;
            }

            @Override public <T> T readObject(ResponseReader.ObjectReader<T> objectReader) {
                return item == null ? null : objectReader.read(new Reader(item));
            }

            @Override public <T> List<T> readList(ResponseReader.ListReader<T> listReader) {
                return list(item, listReader);
            }
        }
    }
}

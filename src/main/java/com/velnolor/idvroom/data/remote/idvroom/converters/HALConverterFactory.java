/*
 * Retrofit converter factory bound to one HalResource subclass. It supplies a response converter
 * only when the requested type is exactly that class. Its Gson instance combines the HAL
 * serializer and deserializer, the HAL exclusion strategy, and a lenient Date adapter that tries
 * two patterns and yields null when neither fits. ApiService registers one factory per resource
 * class, and the public user and notification helpers reuse the same Gson so that locally stored
 * JSON round-trips in the same shape as API payloads.
 */
package com.velnolor.idvroom.data.remote.idvroom.converters;

import ch.halarious.core.HalDeserializer;
import ch.halarious.core.HalExclusionStrategy;
import ch.halarious.core.HalResource;
import ch.halarious.core.HalSerializer;

import com.velnolor.idvroom.data.remote.idvroom.ApiService;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.idvroom.models.notifications.Notification;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.StringUtils;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Standardized that represent the HAL Converter Factory to instanciate correctly a RETROFIT instance for API HAL resources
 */
public class HALConverterFactory extends Converter.Factory {

    /**
     * Message template for the exception thrown at construction, filled with the rejected class's
     * simple name.
     */
    private static final String ERROR   = "Type %s should be a subclass of HalResource";

    private Gson gson;
    private Type type;

    private HALConverterFactory(Class<? extends HalResource> type) {
        this.type = type;
        // The generic signature already limits callers to HalResource subclasses, so this check
        // only matters for raw or unchecked calls. Such a call fails inside create, when the
        // Retrofit client is being built, rather than at request time.
        if (!HalResource.class.isAssignableFrom(type)) {
            throw new NullPointerException(String.format(ERROR, type.getSimpleName()));
        } else {
            GsonBuilder builder = new GsonBuilder().setDateFormat(ApiService.DATE_FORMAT);

            builder.registerTypeAdapter(HalResource.class, new HalSerializer());
            // The deserializer is given the concrete type, so HAL payloads read as HalResource are built as
            // that class.
            builder.registerTypeAdapter(HalResource.class, new HalDeserializer(type));
            // The HAL exclusion strategy is applied to every type this Gson handles, not only to
            // HalResource.
            builder.setExclusionStrategies(
                    new com.google.gson.ExclusionStrategy[] {
                            new HalExclusionStrategy()
                    });
            builder.registerTypeAdapter(
                    Date.class, new com.google.gson.JsonDeserializer<Date>(){
                        @Override
                        public Date deserialize(
                                JsonElement json,
                                Type typeOfT,
                                com.google.gson.JsonDeserializationContext context
                        ) throws JsonParseException {

                            // An empty string is read as a missing date (null) rather than going
                            // through the parsers, which would otherwise throw and be logged.
                            if ("".equals(json.getAsString())) {
                                return null;
                            }

                            try {
                                // A new SimpleDateFormat is created on each call, because that
                                // class is not thread-safe and this adapter can run on several
                                // threads at once.
                                return new SimpleDateFormat(ApiService.DATE_FORMAT, Locale.getDefault()).parse(json.getAsString());
                            } catch (ParseException pe) {
                                LogUtils.LOGW("Impossible de parser la date de l'API : " + json.getAsString(), pe);
                                LogUtils.LOGW("Tentative avec le format yyyy-MM-dd'T'HH:mm:ssX...");
                                try {
                                    // Fallback pattern: X reads an ISO 8601 offset, including the
                                    // letter Z for UTC, which the main pattern may reject. If this
                                    // also fails, the field becomes null instead of failing the
                                    // whole response.
                                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.getDefault());
                                    return df.parse(json.getAsString());

                                } catch (Exception e) {
                                    if(!StringUtils.isEmpty(json.getAsString())) {
                                        LogUtils.LOGW("Impossible de parser la date de l'API : " + json.getAsString(), e);
                                    }
                                    return null;
                                }
                            }
                        }
                    }
            );

            builder.registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
                @Override
                public JsonElement serialize(Date date, Type typeOfSrc, JsonSerializationContext context) {
                    // A null date yields a null element, so the field is left to Gson's null
                    // handling instead of being formatted. Output always uses the main pattern,
                    // never the fallback.
                    return date == null ? null : new JsonPrimitive(new SimpleDateFormat(ApiService.DATE_FORMAT, Locale.getDefault()).format(date));
                }
            });


              gson =  builder.create();
        }
    }

    public static HALConverterFactory create(
            Class<? extends HalResource> type
    ) {
        return new HALConverterFactory(type);
    }

    @Override
    public Converter<ResponseBody, ? extends HalResource> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit
    ) {

        // Exact Type equality is required: a List of this class, a subclass, or a parameterised
        // wrapper does not match. Returning null tells Retrofit to try the next factory.
        if (!this.type.equals(type)) {
            return null;
        } else {
            // The response converter gets this factory's Gson, so payloads go through the HAL
            // deserializer built for this factory's class.
            return new HALResponseBodyConverter<>(gson);
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit
    ) {
        // The base Converter.Factory returns null here, so request bodies for HAL types are always
        // handled by a later factory, such as the Gson one.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /**
     * Goes through the HalResource adapter so the JSON keeps the HAL shape that userFromJson expects.
     */
    public String userToJson(User user) {
        return gson.toJson(user, HalResource.class);
    }

    public User userFromJson(String userResponse) {
        // The cast holds only when the JSON was produced by userToJson, or in the same HAL shape,
        // since the HalResource deserializer decides the concrete type.
        return (User) gson.fromJson(userResponse, HalResource.class);
    }

    public Notification notificationFromJson(String notifResponse) {
        // Reads with Notification as the target type, not through the HalResource adapter that
        // userFromJson uses, so it relies on Gson's handling of that class.
        return gson.fromJson(notifResponse, Notification.class);
    }

    public String notificationToJson(Notification notification) {
        // Writes through the HalResource adapter, the same way userToJson does.
        return gson.toJson(notification, HalResource.class);
    }
}

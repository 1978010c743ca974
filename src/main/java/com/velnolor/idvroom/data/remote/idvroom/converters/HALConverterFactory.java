package com.velnolor.idvroom.data.remote.idvroom.converters;

import ch.halarious.core.b;
import ch.halarious.core.d;
import ch.halarious.core.i;
import ch.halarious.core.j;

import com.velnolor.idvroom.data.remote.idvroom.ApiService;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.idvroom.models.notifications.Notification;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.StringUtils;
import com.google.gson.JsonParseException;
import com.google.gson.e;
import com.google.gson.f;
import com.google.gson.k;
import com.google.gson.o;
import com.google.gson.p;
import com.google.gson.q;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.aa;
import okhttp3.ac;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Standardized that represent the HAL Converter Factory to instanciate correctly a RETROFIT instance for API HAL resources
 */
public class HALConverterFactory extends Converter.Factory {

    /**
     * SimpleDateFormat is not thread-safe, and this single static instance is shared by every
     * factory and every call.
     */
    private static final DateFormat df  = new SimpleDateFormat(ApiService.DATE_FORMAT, Locale.getDefault());
    private static final String ERROR   = "Type %s should be a subclass of HalResource";

    private e gson;
    private Type type;

    /**
     * Each factory is bound to one HAL resource class and produces a Gson instance configured for
     * that class.
     */
    private HALConverterFactory(Class<? extends i> type) {
        this.type = type;
        // The generic bound already enforces this at compile time; the check only matters for raw
        // or unchecked callers.
        if (!i.class.isAssignableFrom(type)) {
            throw new NullPointerException(String.format(ERROR, type.getSimpleName()));
        } else {
            f builder = new f().a(ApiService.DATE_FORMAT);

            builder.a(i.class, new j());
            // The deserializer is given the concrete type, so HAL payloads read as i are built as
            // that class.
            builder.a(i.class, new b(type));
            builder.a(
                    new com.google.gson.b[] {
                            new d()
                    });
            builder.a(
                    Date.class, new com.google.gson.j<Date>(){
                        @Override
                        public Date deserialize(
                                k json,
                                Type typeOfT,
                                com.google.gson.i context
                        ) throws JsonParseException {

                            // The API may send an empty string for a missing date; it maps to null
                            // instead of a parse failure.
                            if ("".equals(json.c())) {
                                return null;
                            }

                            try {
                                return df.parse(json.c());
                            } catch (ParseException pe) {
                                LogUtils.LOGW("Impossible de parser la date de l'API : " + json.c(), pe);
                                // Second attempt uses pattern letter X, which accepts a "Z" suffix
                                // and offsets such as +01 or +0100.
                                LogUtils.LOGW("Tentative avec le format yyyy-MM-dd'T'HH:mm:ssX...");
                                try {
                                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.getDefault());
                                    return df.parse(json.c());

                                } catch (Exception e) {
                                    if(!StringUtils.isEmpty(json.c())) {
                                        LogUtils.LOGW("Impossible de parser la date de l'API : " + json.c(), e);
                                    }
                                    // An unparseable date yields null, not an exception, so the
                                    // rest of the object still deserializes.
                                    return null;
                                }
                            }
                        }
                    }
            );

            builder.a(Date.class, new q<Date>() {
                @Override
                public k serialize(Date date, Type typeOfSrc, p context) {
                    return date == null ? null : new o(df.format(date));
                }
            });


              // The factory's Gson instance exists only when the type check above passes.
              gson =  builder.a();
        }
    }

    public static HALConverterFactory create(
            Class<? extends i> type
    ) {
        return new HALConverterFactory(type);
    }

    @Override
    public Converter<ac, ? extends i> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit
    ) {

        // Matching is by exact type equality, so a subclass or a generic wrapper such as
        // List<User> is not handled here and is left to later factories.
        if (!this.type.equals(type)) {
            return null;
        } else {
            return new HALResponseBodyConverter<>(gson);
        }
    }

    @Override
    public Converter<?, aa> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit
    ) {
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /**
     * Goes through the i adapter so the JSON keeps the HAL shape that userFromJson expects.
     */
    public String userToJson(User user) {
        return gson.b(user, i.class);
    }

    public User userFromJson(String userResponse) {
        // The cast holds only when this factory was created for User.
        return (User) gson.a(userResponse, i.class);
    }

    public Notification notificationFromJson(String notifResponse) {
        // Notification is read with default Gson binding rather than the HAL adapter, unlike
        // notificationToJson, which writes through it.
        return gson.a(notifResponse, Notification.class);
    }

    public String notificationToJson(Notification notification) {
        return gson.b(notification, i.class);
    }
}

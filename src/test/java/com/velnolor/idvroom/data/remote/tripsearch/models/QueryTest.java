/*
 * Checks that Query.Builder.toMap yields the parameter map as the search server reads it, under a
 * negative latitude and a non-Latin default locale.
 */
package com.velnolor.idvroom.data.remote.tripsearch.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class QueryTest {

    /**
     * A search from a place south of the equator, such as Saint-Denis de La Réunion, keeps its
     * coordinates, and its dates keep ASCII digits on a device set to Arabic.
     */
    @Test
    public void aSearchIsSentAsTheServerReadsIt() {
        // The default locale is JVM-wide, so it is saved here and restored in the finally block;
        // otherwise later tests would run with Arabic formatting.
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            Map<String, Object> sent = new Query.Builder()
                    .departureLatitude(-20.88).departureLongitude(55.45)
                    .arrivalLatitude(-21.34).arrivalLongitude(55.48)
                    .startDate(new Date(0))
                    .build().toMap();

            // assertEquals(Object, Object) only passes if the map holds boxed Double values equal
            // to the inputs; a String or a rounded value would fail.
            assertEquals(-20.88, sent.get("departure_latitude"));
            assertEquals(55.45, sent.get("departure_longitude"));
            assertEquals(-21.34, sent.get("arrival_latitude"));
            assertEquals(55.48, sent.get("arrival_longitude"));
            String start = (String) sent.get("start_date");
            // new Date(0) is the epoch, which falls on the last day of 1969 in time zones west of
            // UTC, hence 19(69|70). The pattern allows only ASCII digits, and an offset with or
            // without a colon.
            assertTrue(start, start.matches("19(69|70)-[0-9]{2}-[0-9]{2}T[0-9:]{8}[+-][0-9]{2}:?[0-9]{2}"));
        } finally {
            Locale.setDefault(before);
        }
    }
}

/*
 * Holds search criteria and turns them into a request parameter map; topMap adds only the values
 * that are set.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import com.velnolor.idvroom.utils.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class PartnerOffersEligibilityQuery {

    public Date date;
    public String startGeocoderId;
    public String endGeocoderId;
    public String startPlaceId;
    public String endPlaceId;

    /**
     * One static formatter shared by all instances. It uses the US locale with the device's
     * default time zone and appends the zone offset.
     */
    private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ",
            Locale.US) {{
                // TimeZone.getDefault() is read once when the class loads, so a later change of
                // the default zone does not affect formatting.
                setTimeZone(TimeZone.getDefault());
            }};

    /**
     * Keys are added only for a non-null date and for ids that StringUtils.isEmpty does not flag;
     * with only startPlaceId set, the map holds that one entry. HashMap gives no fixed key order.
     */
    public Map<String, Object> topMap() {
        Map<String, Object> map = new HashMap<>();
        if (date != null) {
            map.put("date", df.format(date));
        }
        if (!StringUtils.isEmpty(startGeocoderId)) {
            map.put("startGeocoderId", startGeocoderId);
        }
        if (!StringUtils.isEmpty(endGeocoderId)) {
            map.put("endGeocoderId", endGeocoderId);
        }
        if (!StringUtils.isEmpty(startPlaceId)) {
            map.put("startPlaceId", startPlaceId);
        }
        if (!StringUtils.isEmpty(endPlaceId)) {
            map.put("endPlaceId", endPlaceId);
        }
        return map;
    }

}

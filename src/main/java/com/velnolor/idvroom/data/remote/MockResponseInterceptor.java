/*
 * Answers every OkHttp request locally, never calling chain.proceed. The request's method and path
 * become a resource name, and a static scenario map may swap that name for another file or for an
 * object serialised to JSON, each with its own status. Because the map is static, scenarios apply
 * to every instance and last until clearScenario, so they must be set before the request runs.
 * With a Context the body comes from res/raw by resource name; without one it comes from the class
 * path as name plus ".json".
 */
package com.velnolor.idvroom.data.remote;

import android.content.Context;

import com.velnolor.idvroom.utils.ApiMock;
import com.velnolor.idvroom.utils.ApiMocks;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.StringUtils;
import com.velnolor.idvroom.utils.WithAlternative;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MockResponseInterceptor implements Interceptor {
    private static final String TAG = "MockResponseInterceptor";
    private static final int BUFFER_SIZE = 4096;

    private final Context context;
    private final String filenamePrefix;

    /**
     * A null annotation changes nothing.
     */
    public static void setScenario(ApiMock apiMock) {
        if (apiMock == null) return;

        setScenario(apiMock.value());
    }

    /**
     * Entries are applied in order, so a later entry with the same from replaces an earlier one.
     */
    public static void setScenario(ApiMocks apiMocks) {
        if (apiMocks == null) return;

        for (WithAlternative withAlternative : apiMocks.value()) {
            setScenario(withAlternative);
        }
    }

    private static void setScenario(WithAlternative withAlternative) {
        // The from key must already be in the form getFilename produces (lowercase, underscores,
        // digits as "id"), or it never matches.
        enabledAlternatives.put(withAlternative.from(), new Alternative(withAlternative.to(), withAlternative.status()));
    }

    /**
     * Holds no entries here, so clearScenario leaves an empty map.
     */
    private static Map<String, Alternative> defaultAlternatives = new HashMap<String, Alternative>() {
        {
            // add default alternative response here by file path
        }
    };

    /**
     * Starts as a copy of the defaults, so setScenario never changes the defaults.
     */
    private static Map<String, Alternative> enabledAlternatives = new HashMap<String, Alternative>(defaultAlternatives);

    public MockResponseInterceptor(Context context, String filenamePrefix) {
        // Keeping the application context rather than the one passed in ties the interceptor to
        // the app's lifetime.
        this.context = context.getApplicationContext();
        this.filenamePrefix = filenamePrefix;
    }

    public static void setScenario(String path, String filePath) {
        setScenario(path, filePath, 200);
    }

    /**
     * A String argument selects the file-path overload above, not this one, so a JSON text must be
     * passed in a non-String form to be serialised.
     */
    public static void setScenario(String path, Object jsonObject) {
        setScenario(path, jsonObject, 200);
    }

    public static void setScenario(String path, String filePath, int statusCode) {
        enabledAlternatives.put(path, new Alternative(filePath, statusCode));
    }

    public static void setScenario(String path, Object jsonObject, int statusCode) {
        enabledAlternatives.put(path, new Alternative(jsonObject, statusCode));
    }

    /**
     * Restores the defaults as a copy, so later scenarios still leave the defaults untouched.
     */
    public static void clearScenario() {
        enabledAlternatives = new HashMap<String, Alternative>(defaultAlternatives);
    }

    /**
     * Without a context, intercept loads files through the class loader.
     */
    public MockResponseInterceptor(String filenamePrefix) {
        this.context = null;
        this.filenamePrefix = filenamePrefix;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String filename = getFilename(request);

        int statusCode = 200;
        Object jsonObject = null;

        // The lookup uses the computed name, e.g. "get_users_id"; a JSON alternative leaves
        // filename null, which is harmless because the file branch below is skipped.
        if (enabledAlternatives.keySet().contains(filename)) {
            Alternative alternative = enabledAlternatives.get(filename);
            filename = alternative.fileName;
            statusCode = alternative.status;
            jsonObject = alternative.jsonObject;
        }

        ResponseBody responseBody;

        if (jsonObject == null) {
            String name;
            InputStream responseBodyStream;
            if (this.context != null) {
                int resourceId = getResourceId(context, filename);
                // getIdentifier gives 0 when no raw resource has that name; the IOException then
                // surfaces as a failed call.
                if (resourceId == 0) {
                    LogUtils.LOGE(TAG, "Could not find res/raw/" + filename + ".json");
                    throw new IOException("Could not find res/raw/" + filename + ".json");
                }

                LogUtils.LOGD(TAG, filename + ".json will be used for " + request.method() + " " + request.url().url().getPath() + " [status = " + statusCode + "]");

                responseBodyStream = context.getResources().openRawResource(resourceId);
            } else {
                responseBodyStream = this.getClass().getClassLoader().getResourceAsStream(filename + ".json");
                if (responseBodyStream == null) {
                    LogUtils.LOGE(TAG, "Could not find res/raw/" + filename + ".json");
                    throw new IOException("Could not find res/raw/" + filename + ".json");
                }
            }
            // A null guess falls back to application/json.
            name = URLConnection.guessContentTypeFromStream(responseBodyStream);

            responseBody = ResponseBody.create(MediaType.parse(name == null ? "application/json" : name), toByteArray(responseBodyStream));
        } else {
            // The date pattern only matters for Date fields inside the scenario object.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                    .create();
            String json = gson.toJson(jsonObject);

            LogUtils.LOGD(TAG, json + " will be used for " + request.method() + " " + request.url().url().getPath());

            responseBody = ResponseBody.create(MediaType.parse("application/json"), json);
        }

        try {
            // Each mock response waits 500 ms; an interrupt ends the wait early and the response
            // is still returned.
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }

        // The content-type header is always application/json, whatever the body's guessed media
        // type.
        return new Response.Builder()
                .header("content-type", "application/json")
                .body(responseBody)
                .code(statusCode)
                .message("Mock response from res/raw/" + filename)
                .protocol(Protocol.HTTP_1_0)
                .request(request)
                .build();
    }

    /**
     * Only method and path count, not host or query: prefix "test" with GET /api/users/42-a gives
     * "test_GET/api/users/42-a", then "test_GET_api_users_42_a", then "test_GET_api_users_id_a",
     * and finally "test_get_api_users_id_a".
     */
    private String getFilename(Request request) {
        String method = request.method();
        URL url = request.url().url();
        String prefix = !StringUtils.isEmpty(filenamePrefix) ? filenamePrefix + "_" : "";
        String path = prefix + method + url.getPath();

        return path.replace("/", "_")
                .replace("-", "_")
                .replaceAll("[0-9]+", "id")
                .toLowerCase();
    }

    private static int getResourceId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "raw", context.getPackageName());
    }

    /**
     * Copies in 4096-byte chunks until read returns -1.
     */
    private static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] temp = new byte[BUFFER_SIZE];
            int count = 0;
            while ((count = in.read(temp)) != -1) {
                baos.write(temp, 0, count);
            }

            return baos.toByteArray();
        } finally {
            baos.close();
        }
    }

    /**
     * Exactly one of fileName or jsonObject is set by each constructor, and intercept chooses JSON
     * serialisation whenever jsonObject is non-null.
     */
    private static class Alternative {
        String fileName;
        Object jsonObject;
        int status;

        Alternative(String file, int status) {
            this.fileName = file;
            this.status = status;
        }

        Alternative(Object jsonObject, int status) {
            this.jsonObject = jsonObject;
            this.status = status;
        }

        @Override
        public String toString() {
            return fileName + ":" + status;
        }
    }
}

/*
 * Checks that the HAL converters ApiService installs read "_links" and "_embedded" into the
 * models, both for single resources and for embedded collections. Dates in the API's offset
 * pattern and in the "Z" form are read to the same instant, and an empty or unreadable date
 * becomes null without stopping the rest of the read. The last test calls HALConverterFactory
 * directly to write a User to JSON and read it back, the way the local user cache uses it.
 */
package com.velnolor.idvroom.data.remote.idvroom.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.ApiService;
import com.velnolor.idvroom.data.remote.idvroom.models.Thread;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.ThreadsResponse;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HAL bodies made here, read through the main API's converters as ApiService wires them.
 */
@RunWith(RobolectricTestRunner.class)
public class HALConverterFactoryTest {

    /** 2019-03-01T09:15:30Z */
    private static final long INSTANT = 1551431730000L;

    /**
     * The fixture mixes the cases checked below: an email with capitals, createdAt with a +01:00
     * offset and updatedAt with "Z" for the same instant, an empty birthDate, a self link, and an
     * embedded picture plus a car that carries its own embedded picture.
     */
    private static final String USER = "{"
            + "\"id\":\"u1\",\"firstname\":\"Anne\",\"lastname\":\"Martin\",\"email\":\"Anne.Martin@Example.org\","
            + "\"createdAt\":\"2019-03-01T10:15:30+01:00\","
            + "\"updatedAt\":\"2019-03-01T09:15:30Z\","
            + "\"birthDate\":\"\","
            + "\"_links\":{\"self\":{\"href\":\"https://api.rideshare.example/users/u1\"}},"
            + "\"_embedded\":{"
            + "\"picture\":{\"id\":\"p1\",\"mimeType\":\"image/png\",\"_links\":{\"self\":{\"href\":\"https://api.rideshare.example/pictures/p1\"}}},"
            + "\"car\":{\"id\":\"c1\",\"color\":\"#112233\",\"brand\":{\"id\":\"b1\",\"name\":\"Renault\"},"
            + "\"_embedded\":{\"picture\":{\"id\":\"p2\"}}}"
            + "}}";

    /**
     * Same fixed answer for every call; unlike the Gson test, the request is not recorded.
     */
    private static ApiInterface answering(final String json) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .message("OK")
                        .body(ResponseBody.create(MediaType.get("application/json"), json))
                        .build())
                .build();
        return ApiService.getApiService(client);
    }

    @Test
    public void readsLinksEmbeddedResourcesAndEachDatePattern() {
        User user = answering(USER).getMe().blockingGet();

        assertEquals("u1", user.getId());
        // The full name is the first name and last name joined by a space.
        assertEquals("Anne Martin", user.getFullname());
        // The self link comes from "_links.self.href".
        assertEquals("https://api.rideshare.example/users/u1", user.self);
        assertEquals("p1", user.picture.id);
        assertEquals("c1", user.car.id);
        assertEquals("Renault", user.car.brand.getName());
        // The car's picture is read from the car's own "_embedded", one level down.
        assertEquals("p2", user.car.picture.id);
        // The API's pattern with an offset, then the fallback that takes a "Z"; an empty date is none.
        assertEquals(INSTANT, user.createdAt.getTime());
        assertEquals(INSTANT, user.updatedAt.getTime());
        assertNull(user.birthDate);
    }

    @Test
    public void readsEmbeddedCollections() {
        // The collection is under "_embedded.items"; t1 embeds two members and one message, while
        // t2 has no "_embedded" at all.
        String threads = "{\"_links\":{\"self\":{\"href\":\"https://api.rideshare.example/users/me/threads\"}},"
                + "\"_embedded\":{\"items\":["
                + "{\"id\":\"t1\",\"name\":\"Lyon\",\"_embedded\":{\"members\":[{\"id\":\"u1\"},{\"id\":\"u2\"}],"
                + "\"messages\":[{\"id\":\"m1\",\"content\":\"Bonjour\",\"createdAt\":\"2019-03-01T09:15:30Z\"}]}},"
                + "{\"id\":\"t2\",\"name\":\"Paris\"}]}}";

        ThreadsResponse response = answering(threads).getThreads().blockingGet();

        List<Thread> list = response.getThreadsList();
        assertEquals(2, list.size());
        assertEquals("t1", list.get(0).getId());
        assertEquals(2, list.get(0).getMembersList().size());
        assertEquals("u2", list.get(0).getMembersList().get(1).getId());
        assertEquals("Bonjour", list.get(0).getMessagesList().get(0).content);
        assertEquals(INSTANT, list.get(0).getMessagesList().get(0).createdAt.getTime());
        // The thread with no embedded data is still read.
        assertEquals("t2", list.get(1).getId());
    }

    @Test
    public void anUnreadableDateIsNoneAndTheRestIsStillRead() {
        // Only createdAt is made unreadable; the other fields are unchanged.
        String json = USER.replace("\"2019-03-01T10:15:30+01:00\"", "\"le 1er mars\"");

        User user = answering(json).getMe().blockingGet();

        assertNull(user.createdAt);
        assertEquals(INSTANT, user.updatedAt.getTime());
        assertEquals("Anne Martin", user.getFullname());
    }

    @Test
    public void keepsTheHalShapeForTheLocalUserCache() {
        // Used directly, outside Retrofit, for its userToJson and userFromJson.
        HALConverterFactory converter = HALConverterFactory.create(User.class);
        User user = converter.userFromJson(USER);

        // A User written to JSON and read back.
        User again = converter.userFromJson(converter.userToJson(user));

        assertEquals("u1", again.getId());
        // After the round trip the email is in lower case, unlike the mixed case in the fixture.
        assertEquals("anne.martin@example.org", again.getEmail());
        assertEquals("p1", again.picture.id);
        assertEquals("Renault", again.car.brand.getName());
        // The date survives the write and read as the same instant.
        assertEquals(INSTANT, again.createdAt.getTime());
    }
}

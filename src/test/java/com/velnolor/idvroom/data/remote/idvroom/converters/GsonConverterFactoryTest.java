/*
 * Checks the plain JSON path that ApiService wires into Retrofit, for a response type and a
 * request body that are not HAL. Every call goes to an OkHttpClient whose interceptor answers with
 * fixed JSON and keeps the request it saw. The first test reads a credit card list with its
 * serialized field names. The second checks the method, path, content type and JSON body written
 * for a posted message, with its date in ApiService.DATE_FORMAT, and reads the answer back.
 */
package com.velnolor.idvroom.data.remote.idvroom.converters;

import static org.junit.Assert.assertEquals;

import com.velnolor.idvroom.data.remote.idvroom.ApiService;
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard;
import com.velnolor.idvroom.data.remote.idvroom.models.Message;
import com.velnolor.idvroom.data.remote.idvroom.models.post.PostMessage;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CreditCardsResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plain JSON made here, for the types that no HAL converter claims, through ApiService's wiring.
 */
@RunWith(RobolectricTestRunner.class)
public class GsonConverterFactoryTest {

    /**
     * Set from inside the interceptor lambda, so the test can look at the last request after the
     * call returns.
     */
    private final AtomicReference<Request> sent = new AtomicReference<>();

    /**
     * Every request, whatever its URL, is answered with 200 and this JSON without reaching the
     * network, and the request is recorded first.
     */
    private OkHttpClient answering(final String json) {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), json))
                            .build();
                })
                .build();
    }

    @Test
    public void readsPlainJsonWithItsSerializedNames() {
        // "total_items" is the serialized name read by getTotal; the card's month is "3", not
        // "03".
        String json = "{\"items\":[{\"id\":\"c1\",\"pan\":\"411111******1111\",\"expiryMonth\":\"3\","
                + "\"expiryYear\":\"2030\",\"holder\":\"Anne Martin\",\"brand\":\"VISA\"}],\"total_items\":1}";

        CreditCardsResponse response = ApiService.getApiService(answering(json)).getCreditCards().blockingGet();

        assertEquals(1, response.getTotal());
        CreditCard card = response.getItems().get(0);
        assertEquals("c1", card.id);
        // The month is padded to two digits and joined with the year by a slash: "3" and "2030"
        // give "03/2030".
        assertEquals("03/2030", card.getExpiryDate());
    }

    @Test
    public void writesTheRequestBodyAsJsonWithTheApiDatePattern() throws Exception {
        // 1551431730000 ms is 2019-03-01T09:15:30Z, the same instant as 10:15:30+01:00 in the
        // answer below.
        Date createdAt = new Date(1551431730000L);
        String json = "{\"id\":\"m1\",\"content\":\"Bonjour\",\"createdAt\":\"2019-03-01T10:15:30+01:00\"}";

        Message message = ApiService.getApiService(answering(json))
                .postMessageToThread("t1", new PostMessage("Bonjour", createdAt)).blockingGet();

        Request request = sent.get();
        assertEquals("POST", request.method());
        assertEquals("/users/me/threads/t1/messages", request.url().encodedPath());
        assertEquals("application/json; charset=utf-8", request.body().contentType().toString().toLowerCase(Locale.ROOT));
        Buffer body = new Buffer();
        request.body().writeTo(body);
        JsonObject written = new JsonParser().parse(body.readUtf8()).getAsJsonObject();
        assertEquals("Bonjour", written.get("content").getAsString());
        // The expected text is made with the same pattern and the default locale, so the check
        // does not depend on the machine's time zone.
        assertEquals(new SimpleDateFormat(ApiService.DATE_FORMAT, Locale.getDefault()).format(createdAt),
                written.get("createdAt").getAsString());
        assertEquals("m1", message.id);
        // The date in the answer is read back to the same instant that was sent.
        assertEquals(createdAt, message.createdAt);
    }
}

/*
 * Checks how failures of the main API service reach its Rx callers. Each test builds an
 * OkHttpClient whose interceptor answers every request with a fixed status and body, so nothing
 * goes over the network. It hands that client to ApiService.getApiService, subscribes with a
 * TestObserver and inspects the single error. HTTP failures must arrive as an IdVroomApiException
 * holding the status, a parsed IdError and a readable message. A transport IOException must arrive
 * unchanged.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.ApiService;

import io.reactivex.observers.TestObserver;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HTTP errors with bodies made here, and a network failure, as the main API's callers receive them.
 */
@RunWith(RobolectricTestRunner.class)
public class RxErrorHandlingCallAdapterFactoryTest {

    /**
     * The interceptor builds the Response itself instead of calling chain.proceed, so no request
     * leaves the process. Every answer is labelled application/problem+json, even the HTML and
     * empty bodies, so what is checked is the handling of the body's content, not of its media
     * type.
     */
    private static ApiInterface answering(final int code, final String json) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(code)
                        .message("error")
                        .body(ResponseBody.create(MediaType.get("application/problem+json"), json))
                        .build())
                .build();
        return ApiService.getApiService(client);
    }

    /**
     * Blocks until the stream ends, requires that nothing was emitted, and returns the first
     * error. If the stream completed without an error, errors() is empty and get(0) throws, which
     * fails the test.
     */
    private static Throwable errorOf(TestObserver<?> observer) {
        observer.awaitTerminalEvent();
        observer.assertNoValues();
        return observer.errors().get(0);
    }

    private static IdVroomApiException apiException(TestObserver<?> observer) {
        Throwable error = errorOf(observer);
        // The assertion message prints the actual throwable, so a wrong error type shows what
        // arrived instead.
        assertTrue(String.valueOf(error), error instanceof IdVroomApiException);
        return (IdVroomApiException) error;
    }

    @Test
    public void aValidationErrorBodyBecomesAnIdErrorWithItsFields() {
        // validation_messages maps each field name to an object of slug to text; here there is one
        // field, with one slug.
        String body = "{\"type\":\"ValidationError\",\"title\":\"Unprocessable Entity\",\"status\":422,"
                + "\"detail\":\"Failed Validation\","
                + "\"validation_messages\":{\"email\":{\"userEmailUsed\":\"Adresse déjà utilisée\"}}}";

        IdVroomApiException exception = apiException(answering(422, body).getMe().test());

        assertEquals(422, exception.status);
        IdError error = exception.apiError;
        assertEquals("ValidationError", error.getType());
        assertTrue(error.isFailedValidation());
        FieldError field = error.getFieldErrors().get(0);
        assertTrue(field.isFieldName("email"));
        assertEquals("userEmailUsed", field.getErrorSlugs().get(0));
        // The expected text is "field: text" followed by a ", " separator even for a single entry,
        // which is what the exception's message yields for one field.
        assertEquals("email: Adresse déjà utilisée, ", exception.getMessage());
    }

    @Test
    public void aNotFoundOnACompletableCarriesTheSlug() {
        String body = "{\"type\":\"about:blank\",\"title\":\"Not Found\",\"status\":404,"
                + "\"detail\":\"Car not found\",\"slug\":\"carUsedError\"}";

        // deleteCar gives no value, only completion or error, yet its failure must be turned into
        // the same exception type as the value-returning calls.
        IdVroomApiException exception = apiException(answering(404, body).deleteCar("c1").test());

        assertEquals(404, exception.status);
        assertTrue(exception.apiError.isSlug(IdError.SLUG_CAR_USED_ERROR));
        assertFalse(exception.apiError.isFailedValidation());
        // Here the message is the body's title, while the 401 case below expects its detail.
        assertEquals("Not Found", exception.getMessage());
    }

    @Test
    public void otherClientErrorsTakeTheirSlugFromTheTitleAndServerErrorsTheirCode() {
        // This body has neither type nor slug; its title is expected to be read as the slug
        // IdError.SLUG_INVALID_GRANT.
        IdVroomApiException unauthorized = apiException(answering(401,
                "{\"title\":\"invalid_grant\",\"detail\":\"The access token provided has expired\"}").getMe().test());
        assertEquals(401, unauthorized.status);
        assertTrue(unauthorized.apiError.isSlug(IdError.SLUG_INVALID_GRANT));
        assertEquals("The access token provided has expired", unauthorized.getMessage());

        // A body that is not JSON must still give an IdVroomApiException with fallback slug and
        // message, not a parse error.
        IdVroomApiException unreadable = apiException(answering(400, "<html>Bad Request</html>").getMe().test());
        assertEquals("Unknown slug", unreadable.apiError.getSlug());
        assertEquals("Unknown error", unreadable.getMessage());

        // With an empty body the message comes from the status alone: 503 gives "Error 503".
        IdVroomApiException serverError = apiException(answering(503, "").getMe().test());
        assertEquals(503, serverError.status);
        assertEquals("Error 503", serverError.getMessage());
    }

    @Test
    public void aNetworkFailureReachesTheCallerAsItIs() {
        // The interceptor throws this exact instance before any response exists. assertSame then
        // checks identity, so the error must not be wrapped or replaced on its way to the
        // observer.
        final IOException offline = new IOException("Pas de réseau");
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    throw offline;
                })
                .build();

        Throwable error = errorOf(ApiService.getApiService(client).getWallet().test());

        assertSame(offline, error);
    }
}

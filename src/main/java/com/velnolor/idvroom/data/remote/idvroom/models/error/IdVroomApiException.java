/*
 * Turns a failed Retrofit Response into a checked exception that carries the HTTP status and an
 * IdError parsed from the error body. create parses the body while the exception is built, so the
 * body is read at that point. The inner ErrorConverter picks a parsing route by status code, and
 * getMessage renders the result as field messages or falls back to the title.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.error;

import ch.halarious.core.HalDeserializer;
import ch.halarious.core.HalResource;

import com.velnolor.idvroom.utils.ListUtils;
import com.google.gson.GsonBuilder;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Response;

public class IdVroomApiException extends Exception {

	public IdError apiError;
	public int status;

	private IdVroomApiException(Response<?> response) throws IOException {
		apiError = getBodyAsApiError(response);
		status = response.code();
	}

	public static IdVroomApiException create(Response<?> response) throws IOException {
		return new IdVroomApiException(response);
	}

	/**
	 * Returns null when the response or its error body is absent. getMessage then falls back to
	 * Exception's message, which is null because no message is passed to super.
	 */
	private IdError getBodyAsApiError(Response<?> response) throws IOException {
		if (response != null && response.errorBody() != null) {
			ErrorConverter errorConverter = new ErrorConverter();
			return errorConverter.convert(response);
		}

		return null;
	}

	@Override
	public String getMessage() {

		if (apiError == null)
			return super.getMessage();

		// Renders each field as "name: msg1, msg2, ". For example, a field email with the single
		// message taken gives "email: taken, ", and the trailing separator is kept.
		if (!this.apiError.isEmpty()) {
			StringBuilder builder = new StringBuilder();
			for (FieldError fieldError : this.apiError.getFieldErrors()) {
				builder.append(fieldError.getFieldName());
				builder.append(": ");
				builder.append(ListUtils.implode(", ", fieldError.getErrorMessages()));
				builder.append(", ");
			}

			return builder.toString();
		}

		// Reached with no field errors. The title comes from the body's "detail" field for most
		// 4xx codes, from the HAL body for 422, 403 and 404, and is "Error <code>" for non-4xx
		// codes.
		return this.apiError.getTitle();
	}


	/**
	 * A converter is created for each API Error
	 */
	private class ErrorConverter implements Converter<Response, IdError> {

		@Override
		public IdError convert(Response response) throws IOException {
			// Bodies for 422, 403 and 404 are parsed as full HAL IdError JSON. Any other 4xx reads
			// only "detail" into the title and "title" into the slug, and every other code gets a
			// synthetic title.
			if (!(response.code() == 422 || response.code() == 403 || response.code() == 404) ) {

				if (response.code() >= 400 && response.code() < 500) {

					IdError error = new IdError();
					BufferedSource source = response.errorBody().source();
					JSONObject jObjError = null;

					try {
						// If "detail" parses but "title" is missing, getString throws after the
						// title is set, so the catch keeps the real title and fills in only the
						// slug.
						jObjError = new JSONObject(source.readString(Charset.forName("UTF-8")));
						error.title = jObjError.getString("detail");
						error.slug = jObjError.getString("title");
					} catch (JSONException ex) {
						if (error.title == null) {
							error.title = "Unknown error";
						}
						if (error.slug == null) {
							error.slug = "Unknown slug";
						}
					}

					return error;
				}

				else {
					IdError error = new IdError();
					error.title = "Error " + response.code();
					error.slug = "No slug available";
					return error;
				}
			} else {
				GsonBuilder builder = new GsonBuilder();
				// Registering HalDeserializer for HalResource makes fromJson on HalResource.class
				// return an IdError with its embedded resources filled in.
				builder.registerTypeAdapter(HalResource.class, new HalDeserializer(IdError.class));
				com.google.gson.Gson mGson = builder.create();

				BufferedSource source = response.errorBody().source();
				try {
					return (IdError) mGson.fromJson(source.readString(Charset.forName("UTF-8")), HalResource.class);
				} catch (Exception ex) {
					// Any parse failure is rethrown unchecked rather than as the declared
					// IOException.
					throw new RuntimeException(ex);
				} finally {
					// Close errors are swallowed so they cannot replace the parsed result or the
					// exception already in flight.
					closeQuietly(source);
				}
			}
		}

		private void closeQuietly(Closeable closeable) {
			if (closeable == null) return;
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}
}

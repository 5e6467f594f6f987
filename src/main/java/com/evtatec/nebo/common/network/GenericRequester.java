/*
 * Sends blocking or queued HTTP requests through one shared OkHttp client and turns each response
 * into a GenericRequestResult. Every request is built by defaultRequestBuilder, which adds a
 * bearer Authorization header plus the caller's headers. Every response goes through
 * handleResponse, which maps the status to a code and reads the body for 200, 201 and 403. The
 * blocking methods return null when the call itself fails with an IOException, while getAsync
 * reports such a failure as an ERROR result.
 */
package com.evtatec.nebo.common.network;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class GenericRequester {

	private static final String TAG = GenericRequester.class.getSimpleName();

	/**
	 * Created on first use by getClient and then reused by every request, so all calls share its
	 * connection pool.
	 */
	private static OkHttpClient sOkHttpClient = null;
	private GenericRequester() {}

	private static OkHttpClient getClient() {
		if (sOkHttpClient == null) {
			sOkHttpClient = new OkHttpClient();
		}
		return sOkHttpClient;
	}

	public static GenericRequestResult putJSON(String url, String token, Map<String, String> headers, String json) {
		Request request = defaultRequestBuilder(url, token, headers)
				.put(RequestBody.create(MediaType.parse("application/json"), json))
				.build();

		// try-with-resources closes the response, releasing its connection once handleResponse has
		// read the body.
		try (Response response = GenericRequester.getClient().newCall(request).execute()) {
			return GenericRequester.handleResponse(response);
		} catch (IOException e) {
			Log.e(TAG, "Error posting json", e);
			// Callers must check for null: it means no response arrived, unlike an ERROR result,
			// which means an unexpected status.
			return null;
		}
	}

	public static GenericRequestResult postJSON(String url, String token, Map<String, String> headers, String json) {
		Request request = defaultRequestBuilder(url, token, headers)
				.post(RequestBody.create(MediaType.parse("application/json"), json))
				.build();

		try (Response response = getClient().newCall(request).execute()) {
			return handleResponse(response);
		} catch (IOException e) {
			Log.e(TAG, "Error posting json", e);
			return null;
		}
	}

	public static GenericRequestResult get(String url, String token, Map<String, String> headers) {
		Request request = defaultRequestBuilder(url, token, headers)
				.build();
		try (Response response = getClient().newCall(request).execute()) {
			return handleResponse(response);
		} catch (IOException e) {
			Log.e(TAG, "Error getting url", e);
			return null;
		}
	}

	/**
	 * OkHttp runs these callbacks on its own worker thread, so the callback must not touch views
	 * directly.
	 */
	static void getAsync(String url, String token, Map<String, String> headers, Callback callback) {
		Request request = defaultRequestBuilder(url, token, headers)
				.build();
		getClient().newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (callback != null) {
					callback.onResult(new GenericRequestResult(GenericRequestResult.Code.ERROR));
				}
			}

			@Override
			public void onResponse(Call call, Response response) {
				try (Response closingResponse = response) {
					if (callback != null) {
						callback.onResult(handleResponse(closingResponse));
					}
				}
			}
		});
	}

	public static GenericRequestResult delete(String url, String token, Map<String, String> headers) {

		Request request = defaultRequestBuilder(url, token, headers)
				.delete()
				.build();
		try (Response response = getClient().newCall(request).execute()) {
			return handleResponse(response);
		} catch (IOException e) {
			Log.e(TAG, "Error deleting", e);
			return null;
		}
	}

	private static Request.Builder defaultRequestBuilder(String url, String token, Map<String, String> headers) {
		Request.Builder requestBuilder = new Request.Builder()
				.url(url)
				.addHeader("Authorization", "Bearer " + token);
		// headers must not be null; pass an empty map when no extra headers are needed.
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			requestBuilder.addHeader(entry.getKey(), entry.getValue());
		}
		return requestBuilder;
	}

	/**
	 * Maps the status: 200 to OK and 201 to CREATED with the body, 401 to INVALID_TOKEN, 404 to
	 * NOT_FOUND, and 403 to UNAUTHORIZED with the body. Anything else, such as 204 or 500, gives
	 * ERROR.
	 */
	private static GenericRequestResult handleResponse(Response response) {
		if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
			String body = null;
			try {
				if (response.body() != null) {
					body = response.body().string();
				}
			} catch (IOException e) {
				// A failed body read is only logged; the result keeps its success code with a null
				// body.
				Log.e(TAG, "Unable to get response body from request", e);
			}
			return new GenericRequestResult(response.code() == HttpURLConnection.HTTP_OK ? GenericRequestResult.Code.OK : GenericRequestResult.Code.CREATED, body);
		} else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
			return new GenericRequestResult(GenericRequestResult.Code.INVALID_TOKEN);
		} else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
			return new GenericRequestResult(GenericRequestResult.Code.NOT_FOUND);
		} else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
			String body = null;
			try {
				if (response.body() != null) {
					body = response.body().string();
				}
			} catch (IOException e) {
				Log.e(TAG, "Unable to get response body from request", e);
			}
			return new GenericRequestResult(GenericRequestResult.Code.UNAUTHORIZED, body);
		}

		return new GenericRequestResult(GenericRequestResult.Code.ERROR);
	}

	interface Callback {
		void onResult(GenericRequestResult result);
	}
}

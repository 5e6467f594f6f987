/*
 * Sends JSON PUT and POST, GET and DELETE calls with a bearer token, all through one lazily
 * created OkHttp client. Each call's reply goes through handleResponse, which maps the HTTP status
 * to a GenericRequestResult code. The synchronous methods block the calling thread until the reply
 * arrives. On an IOException they log it and return null, so callers must check for null as well
 * as for an ERROR code. getAsync queues the same kind of GET and sends its result through
 * Callback, reporting transport failure as ERROR instead of null.
 */
package com.evtatec.nebo.dms.sharepage.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class GenericRequester {
    private static final String TAG = "GenericRequester";
    /**
     * Created on the first call to getClient and then reused for every request.
     */
    private static OkHttpClient sOkHttpClient;

    public static GenericRequestResult putJSON(String url, String userKey, String json) {
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + userKey)
                .put(RequestBody.create(MediaType.parse("application/json"), json))
                .build();

        // try-with-resources closes the response and frees its connection after handleResponse has
        // read the body.
        try (Response response = getClient().newCall(request).execute()) {
            return handleResponse(response);
        } catch (IOException e) {
            Log.e(TAG, "Error posting json", e);
        }
        // Only reached after an IOException, which is different from a reply that maps to ERROR.
        return null;
    }

    public static GenericRequestResult postJSON(String url, String userKey, String json) {
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + userKey)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();

        try (Response response = getClient().newCall(request).execute()) {
            return handleResponse(response);
        } catch (IOException e) {
            Log.e(TAG, "Error posting json", e);
        }
        return null;
    }

    /**
     * No method is set on the builder, so OkHttp sends a GET.
     */
    public static GenericRequestResult get(String url, String userKey) {
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + userKey)
                .build();

        try (Response response = getClient().newCall(request).execute()) {
            return handleResponse(response);
        } catch (IOException e) {
            Log.e(TAG, "Error getting url", e);
        }
        return null;
    }

    /**
     * Package-private and non-blocking; a null callback means the request is sent and its result
     * is thrown away.
     */
    static void getAsync(String url, String userKey, final Callback callback) {
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + userKey)
                .build();
        getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // A network failure becomes an ERROR result here, while the synchronous
                    // methods return null in that case.
                    callback.onResult(new GenericRequestResult(GenericRequestResult.Code.ERROR));
                }
            }

            @Override
            public void onResponse(Call call, Response httpResponse) throws IOException {
                try {
                    if (callback != null) {
                        callback.onResult(handleResponse(httpResponse));
                    }
                } finally {
                    // This response is not in a try-with-resources, so finally closes it even if
                    // the callback throws.
                    httpResponse.close();
                }
            }
        });
    }

    /**
     * The request uses delete() with no argument, so it sends a DELETE with an empty body.
     */
    public static GenericRequestResult delete(String url, String userKey) {
        final Request request = new Request.Builder()
                .url(url)
                .delete()
                .addHeader("Authorization", "Bearer " + userKey).build();

        try (Response response = getClient().newCall(request).execute()) {
            return handleResponse(response);
        } catch (IOException e) {
            Log.e(TAG, "Error deleting", e);
        }
        return null;
    }

    /**
     * Only 200, 201 and 403 keep the body. For example, 201 gives CREATED with its body, 401 gives
     * INVALID_TOKEN, 404 gives NOT_FOUND, and 500 falls through to ERROR.
     */
    private static GenericRequestResult handleResponse(final Response httpResponse) {

        final GenericRequestResult result;

        //Some calls to the REST API that return a successful result require a check based on HTTP result code
        if (httpResponse.code() == 200 || httpResponse.code() == 201) {
            String body = null;
            try {
                if (httpResponse.body() != null) {
                    // string() reads the whole body. If the read fails, the error is logged and
                    // body stays null, but the success code is still returned.
                    body = httpResponse.body().string();
                }
            } catch (IOException e) {
                Log.e(TAG, "Unable to get response body from request", e);
            }
            result = new GenericRequestResult(httpResponse.code() == 200 ? GenericRequestResult.Code.OK : GenericRequestResult.Code.CREATED, body);
        } else if (httpResponse.code() == 401) {
            result = new GenericRequestResult(GenericRequestResult.Code.INVALID_TOKEN);
        } else if (httpResponse.code() == 404) {
            result = new GenericRequestResult(GenericRequestResult.Code.NOT_FOUND);
        } else if (httpResponse.code() == 403) {
            // A 403 keeps its body, unlike 401 and 404, and is reported as UNAUTHORIZED.
            String body = null;
            try {
                if (httpResponse.body() != null) {
                    body = httpResponse.body().string();
                }
            } catch (IOException e) {
                Log.e(TAG, "Unable to get response body from request", e);
            }
            result = new GenericRequestResult(GenericRequestResult.Code.UNAUTHORIZED, body);
        } else {
            result = new GenericRequestResult(GenericRequestResult.Code.ERROR);
        }
        return result;
    }

    private static OkHttpClient getClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient();
        }
        return sOkHttpClient;
    }

    /**
     * The private constructor blocks instances, so the class is used only through its static
     * methods.
     */
    private GenericRequester() {
    }

    /**
     * OkHttp runs onResult on its own background thread, not on the Android main thread.
     */
    interface Callback {
        void onResult(GenericRequestResult result);
    }
}

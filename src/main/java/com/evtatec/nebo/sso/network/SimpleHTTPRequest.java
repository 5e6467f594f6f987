/*
 * Sends HTTP requests through HttpURLConnection: JSON POSTs, GETs and URL-encoded form POSTs, each
 * opened by getUrlConnection, which adds an optional bearer token and the caller's headers. The
 * asynchronous methods run the request on an AsyncTask worker and hand the outcome to a listener
 * on the main thread in onPostExecute. postFormSync blocks the calling thread, and postForm runs
 * it in the background. A missing response is reported as the code -1, which reaches the listener
 * as onRequestFailed; any other code, including error statuses, goes to the success callback.
 * Response bodies are read only for status 200.
 */
package com.evtatec.nebo.sso.network;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("TryFinallyCanBeTryWithResources")
public final class SimpleHTTPRequest {

	/**
	 * Marks that no HTTP status was obtained; it has the same value as PostResult.NO_RESPONSE,
	 * which lets postForm compare a PostResult against this constant.
	 */
	private static final int HTTP_NO_RESPONSE = -1;

	public interface OnFormPostedListener {

		void onFormPosted(int httpResponseCode, String content);

		void onRequestFailed();

	}

	public interface OnJSONPostedListener {

		void onJSONPosted(int httpResponseCode);

		void onRequestFailed();

	}

	public interface OnContentRequestedListener {

		void onResponseReceived(int resultCode, String content);

		void onRequestFailed();

	}

	/**
	 * Result of postFormSync: httpResponseCode keeps NO_RESPONSE when no status was read, and
	 * content is set only for a 200 response whose body was read in full.
	 */
	public static class PostResult {

		public static final int NO_RESPONSE = -1;

		public int httpResponseCode = NO_RESPONSE;

		public String content;

	}

	private SimpleHTTPRequest() {
	}

	public static void postJSON(final URL url, final String accessToken, final Map<String, String> headers,
								final JSONObject jsonObject, final OnJSONPostedListener listener) {
		// Runs on the thread-pool executor, so this POST can overlap other AsyncTasks instead of
		// queuing behind them.
		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... params) {
				HttpURLConnection urlConnection = null;
				OutputStream outputStream = null;
				int httpResponseCode;
				try {
					urlConnection = getUrlConnection(url, accessToken, headers);
					urlConnection.setRequestMethod("POST");
					urlConnection.setRequestProperty("Content-Type", "application/json");
					urlConnection.setDoOutput(true);

					// The JSON text is sent as UTF-8 bytes; the response body is never read, only
					// the status code.
					byte[] data = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
					outputStream = urlConnection.getOutputStream();
					outputStream.write(data);
					outputStream.flush();
					urlConnection.connect();
					httpResponseCode = urlConnection.getResponseCode();

				} catch (IOException e) {
					// Any IOException, from opening the connection to reading the status, becomes
					// -1, which onPostExecute turns into onRequestFailed.
					httpResponseCode = HTTP_NO_RESPONSE;
				} finally {
					if (outputStream != null)
						try {
							outputStream.close();
						} catch (IOException ignore) {
						}
					if (urlConnection != null) {
						urlConnection.disconnect();
					}
				}
				return httpResponseCode;
			}

			@Override
			protected void onPostExecute(Integer httpResponseCode) {
				if (listener != null) {
					// getResponseCode can itself return -1 when the reply is not valid HTTP, and
					// that case also lands here as a failure.
					if (httpResponseCode == HTTP_NO_RESPONSE) {
						listener.onRequestFailed();
					} else {
						listener.onJSONPosted(httpResponseCode);
					}
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void getContent(final URL url, final String accessToken, final Map<String, String> headers,
								  final OnContentRequestedListener listener) {
		// Started with execute(), so unlike the POST methods this goes through AsyncTask's default
		// serial executor.
		new AsyncTask<Void, Void, String>() {

			// Set in doInBackground and read in onPostExecute; AsyncTask makes background writes
			// visible to onPostExecute, so the code set there is seen here.
			private int httpResponseCode = HTTP_NO_RESPONSE;

			@Override
			protected String doInBackground(Void... params) {
				HttpURLConnection urlConnection = null;
				String result = null;
				InputStream inputStream = null;
				try {
					urlConnection = getUrlConnection(url, accessToken, headers);
					urlConnection.connect();
					httpResponseCode = urlConnection.getResponseCode();
					// Only a 200 body is read; any other status gives a null result, yet the
					// listener still gets onResponseReceived with that code.
					if (httpResponseCode == HttpURLConnection.HTTP_OK) {
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						// If an IOException hits while reading a 200 body, the code stays 200 and
						// result stays null, so the listener sees success with null content.
						inputStream = urlConnection.getInputStream();
						byte[] buf = new byte[2048];
						int read;
						while ((read = inputStream.read(buf)) > 0) {
							bos.write(buf, 0, read);
						}
						// Bytes are decoded with the platform default charset.
						result = new String(bos.toByteArray());
					}
				} catch (IOException ignore) {
				} finally {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException ignore) {
						}
					}
					if (urlConnection != null) {
						urlConnection.disconnect();
					}
				}
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				if (listener != null) {
					if (httpResponseCode == HTTP_NO_RESPONSE) {
						listener.onRequestFailed();
					} else {
						listener.onResponseReceived(httpResponseCode, result);
					}
				}
			}
		}.execute();
	}

	/**
	 * Same as the next overload without an Authorization header.
	 */
	public static PostResult postFormSync(URL url, Map<String, String> headers, Map<String, String> params) {
		return postFormSync(url, null, headers, params);
	}

	public static PostResult postFormSync(URL url, String accessToken, Map<String, String> headers, Map<String, String> params) {
		HttpURLConnection urlConnection = null;
		OutputStream outputStream = null;
		InputStream inputStream = null;
		PostResult result = new PostResult();
		try {
			urlConnection = getUrlConnection(url, accessToken, headers);
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			urlConnection.setDoOutput(true);

			// A null body means encoding failed; then nothing is sent and the result keeps
			// NO_RESPONSE. An empty map gives an empty, non-null body and the POST still goes out.
			String data = getDataFromMap(params);
			if (data != null) {
				byte[] encodedParams = data.getBytes(StandardCharsets.UTF_8);
				outputStream = urlConnection.getOutputStream();
				outputStream.write(encodedParams);
				outputStream.flush();
				urlConnection.connect();

				result.httpResponseCode = urlConnection.getResponseCode();
				if (result.httpResponseCode == HttpURLConnection.HTTP_OK) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					inputStream = urlConnection.getInputStream();
					byte[] buf = new byte[2048];
					int read;
					while ((read = inputStream.read(buf)) > 0) {
						bos.write(buf, 0, read);
					}
					result.content = new String(bos.toByteArray());
				}
			}
		} catch (IOException ignore) {
		} finally {
			if (outputStream != null)
				try {
					outputStream.close();
				} catch (IOException ignore) {
				}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ignore) {
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return result;
	}

	public static void postForm(final URL url, final String accessToken, final Map<String, String> headers,
								final Map<String, String> params, final OnFormPostedListener listener) {
		new AsyncTask<Void, Void, PostResult>() {

			@Override
			protected PostResult doInBackground(Void... voids) {
				// Runs the blocking variant off the main thread; its PostResult is never null, so
				// onPostExecute can read it directly.
				return (SimpleHTTPRequest.postFormSync(url, accessToken, headers, params));
			}

			@Override
			protected void onPostExecute(PostResult result) {
				if (listener != null) {
					if (result.httpResponseCode == HTTP_NO_RESPONSE) {
						listener.onRequestFailed();
					} else {
						listener.onFormPosted(result.httpResponseCode, result.content);
					}
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * headers must be non-null because its entries are iterated unconditionally; a null
	 * accessToken only omits the Authorization header. addRequestProperty appends, so a caller
	 * header that repeats Authorization is sent alongside the bearer one.
	 */
	private static HttpURLConnection getUrlConnection(URL url, String accessToken, Map<String, String> headers)
			throws IOException {
		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

		if (accessToken != null) {
			urlConnection.addRequestProperty("Authorization", "Bearer " + accessToken);
		}
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
		}
		return urlConnection;
	}

	// Returns the URL-encoded form body, or null if encoding failed
	private static String getDataFromMap(Map<String, String> params) {
		StringBuilder stringBuilder = new StringBuilder();
		String result = null;
		boolean first = true;
		// Pairs follow the map's iteration order, e.g. {a="1 2", b="x&y"} gives a=1+2&b=x%26y,
		// since URLEncoder writes spaces as '+'.
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (first) {
				first = false;
			} else {
				stringBuilder.append("&");
			}
			try {
				stringBuilder.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8.name()));
				stringBuilder.append("=");
				stringBuilder.append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8.name()));
			} catch (UnsupportedEncodingException e) {
				// Nulling the builder carries the failure past the loop, so a half-built body is
				// never returned.
				stringBuilder = null;
				break;
			}
		}
		if (stringBuilder != null) {
			result = stringBuilder.toString();
		}
		return result;
	}

}

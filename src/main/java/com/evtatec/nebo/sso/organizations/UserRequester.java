/*
 * Loads the signed-in user from the server's user endpoint and folds the request outcome into a
 * Result. An OK response yields a parsed User, an INVALID_TOKEN response sets the token-invalid
 * flag, and anything else, including a null response, yields an empty error result.
 */
package com.evtatec.nebo.sso.organizations;

import android.net.Uri;

import com.evtatec.nebo.common.network.GenericRequestResult;
import com.evtatec.nebo.common.network.GenericRequester;

import java.util.Map;

public final class UserRequester {

	public static final class Result {

		public final User user;
		/**
		 * True only from createInvalidTokenResult, where user is null; a plain error has a null
		 * user and false here, so callers tell the two apart by this flag.
		 */
		public final boolean tokenInvalid;


		Result(User user, boolean tokenInvalid) {
			this.user = user;
			this.tokenInvalid = tokenInvalid;
		}

		static Result createResult(User user) {
			return new Result(user, false);
		}

		static Result createError() {
			return new Result(null, false);
		}

		static Result createInvalidTokenResult() {
			return new Result(null, true);
		}
	}

	private UserRequester() {
	}

	public static Result loadUser(String serverURL, String accessToken, Map<String, String> headers) {
		GenericRequestResult result = GenericRequester.get(buildUserURL(serverURL), accessToken, headers);
		if (result != null) {
			if (result.resultCode == GenericRequestResult.Code.OK) {
				return Result.createResult(User.fromJSON(result.body));
			} else if (result.resultCode == GenericRequestResult.Code.INVALID_TOKEN) {
				return Result.createInvalidTokenResult();
			}
		}
		return Result.createError();
	}

	private static String buildUserURL(String serverURL) {
		Uri uri = Uri.parse(serverURL);
		Uri.Builder builder = new Uri.Builder();
		builder.scheme(uri.getScheme())
				.encodedAuthority(uri.getAuthority())
				.appendPath("api")
				.appendPath("v1.0")
				.appendPath("nebo")
				.appendPath("user");
		return builder.toString();
	}

}

/*
 * Downloads the share-page configuration from a fixed API path on the given server and keeps the
 * last parsed copy. loadConfiguration sends a GET with the caller's token and request properties
 * and maps the response to a Result. OK gives a parsed configuration, INVALID_TOKEN gives the
 * token-invalid flag, and anything else, or no response at all, gives an empty error.
 * getConfiguration returns null until a load succeeds.
 */
package com.evtatec.nebo.dms.sharepage.configuration;

import android.net.Uri;

import com.evtatec.nebo.common.network.GenericRequestResult;
import com.evtatec.nebo.common.network.GenericRequester;

import java.util.Map;

public final class ConfigurationManager {

  private String mBaseURL;
  private Configuration mConfiguration;

  public static ConfigurationManager newInstance(String baseURL) {
    return new ConfigurationManager(baseURL);
  }

  private ConfigurationManager(String baseURL) {
    mBaseURL = baseURL;
  }

  public Configuration getConfiguration() {
    return mConfiguration;
  }

  public Result loadConfiguration(String token, Map<String, String> requestProperties) {

    GenericRequestResult result = GenericRequester.get(buildConfigurationURL(mBaseURL), token, requestProperties);
    if (result == null) {
      return Result.createError();
    }
    if (result.resultCode == GenericRequestResult.Code.OK) {
      // Only an OK response replaces the stored configuration; failed loads keep the previous one.
      mConfiguration = Configuration.fromJSON(result.body);
      return Result.createResult(mConfiguration);
    } else if (result.resultCode == GenericRequestResult.Code.INVALID_TOKEN) {
      return Result.createInvalidTokenResult();
    }
    return Result.createError();
  }

  private static String buildConfigurationURL(String baseURL) {
    Uri baseURI = Uri.parse(baseURL);

    Uri.Builder builder = new Uri.Builder();
    builder.scheme(baseURI.getScheme())
        .encodedAuthority(baseURI.getAuthority())
        .appendPath("api")
        .appendPath("v1.0")
        .appendPath("nebo")
        .appendPath("configuration");
    return builder.toString();
  }

  /**
   * configuration is non-null only after an OK response, and tokenInvalid is true only for
   * INVALID_TOKEN. A null configuration with false therefore means a general error.
   */
  public static final class Result {
    public final Configuration configuration;
    public final boolean tokenInvalid;

    Result(Configuration configuration, boolean tokenInvalid) {
      this.configuration = configuration;
      this.tokenInvalid = tokenInvalid;
    }

    static Result createResult(Configuration configuration) {
      return new Result(configuration, false);
    }

    static Result createError() {
      return new Result(null, false);
    }

    static Result createInvalidTokenResult() {
      return new Result(null, true);
    }
  }
}

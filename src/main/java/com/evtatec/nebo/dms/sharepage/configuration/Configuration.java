/*
 * Gson-mapped model of the share-page configuration: S3 storage settings, a sharing URL prefix and
 * Cognito credential settings. Each field is bound to the JSON key named in its SerializedName.
 * toJSON and fromJSON convert it with a fresh Gson instance, and keys missing from the input leave
 * the matching fields null.
 */
package com.evtatec.nebo.dms.sharepage.configuration;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class Configuration {

  @SerializedName("s3")
  public S3 s3;

  @SerializedName("sharingUrlPrefix")
  public String sharingUrlPrefix;

  @SerializedName("credentials")
  public Credentials credentials;

  public static final class S3 {
    @SerializedName("region")
    public String region;

    @SerializedName("bucket")
    public String bucket;

    @SerializedName("kmsKey")
    public String kmsKey;

    @SerializedName("serviceEndpoint")
    public String serviceEndpoint;

    @SerializedName("clientDirectoryPrefix")
    public String clientDirectoryPrefix;
  }

  public static final class Credentials {
    @SerializedName("identityPoolId")
    public String identityPoolId;

    @SerializedName("region")
    public String region;

    @SerializedName("identityProvider")
    public String identityProvider;

    @SerializedName("identityId")
    public String identityId;

    @SerializedName("accessToken")
    public String accessToken;
  }

  /**
   * Gives Gson a public no-argument constructor for creating instances.
   */
  public Configuration() {
  }

  public String toJSON() {
    return new Gson().toJson(this);
  }

  /**
   * Gson returns null when json is null or empty, so callers can receive a null configuration.
   */
  public static Configuration fromJSON(String json) {
    return new Gson().fromJson(json, Configuration.class);
  }
}

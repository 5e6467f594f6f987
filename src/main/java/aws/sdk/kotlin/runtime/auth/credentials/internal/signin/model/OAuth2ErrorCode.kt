package aws.sdk.kotlin.runtime.auth.credentials.internal.signin.model

/**
 * An enum of OAuth2 error codes and other related error codes.
 */
public sealed class OAuth2ErrorCode {
    /**
     * Indicates the authorization code has expired.
     */
    public object AuthcodeExpired : OAuth2ErrorCode() {
        override val value: kotlin.String = "AUTHCODE_EXPIRED"

        override fun toString(): kotlin.String = "AuthcodeExpired"
    }

    /**
     * Indicates a conflict with a previous request.
     */
    public object Conflict : OAuth2ErrorCode() {
        override val value: kotlin.String = "CONFLICT"

        override fun toString(): kotlin.String = "Conflict"
    }

    /**
     * Indicates the caller lacks the required permissions.
     */
    public object InsufficientPermissions : OAuth2ErrorCode() {
        override val value: kotlin.String = "INSUFFICIENT_PERMISSIONS"

        override fun toString(): kotlin.String = "InsufficientPermissions"
    }

    /**
     * Indicates the request is invalid.
     */
    public object InvalidRequest : OAuth2ErrorCode() {
        override val value: kotlin.String = "INVALID_REQUEST"

        override fun toString(): kotlin.String = "InvalidRequest"
    }

    /**
     * Indicates the requested resource was not found.
     */
    public object ResourceNotFound : OAuth2ErrorCode() {
        override val value: kotlin.String = "RESOURCE_NOT_FOUND"

        override fun toString(): kotlin.String = "ResourceNotFound"
    }

    /**
     * Indicates a problem with the authorization server.
     */
    public object ServerError : OAuth2ErrorCode() {
        /**
         * Unlike the other codes this value is lowercase; fromValue matches it exactly, so
         * "SERVER_ERROR" becomes SdkUnknown.
         */
        override val value: kotlin.String = "server_error"

        override fun toString(): kotlin.String = "ServerError"
    }

    /**
     * Indicates a service quota has been exceeded.
     */
    public object ServiceQuotaExceeded : OAuth2ErrorCode() {
        override val value: kotlin.String = "SERVICE_QUOTA_EXCEEDED"

        override fun toString(): kotlin.String = "ServiceQuotaExceeded"
    }

    /**
     * Indicates the token has expired.
     */
    public object TokenExpired : OAuth2ErrorCode() {
        override val value: kotlin.String = "TOKEN_EXPIRED"

        override fun toString(): kotlin.String = "TokenExpired"
    }

    /**
     * Indicates the user's credentials have changed.
     */
    public object UserCredentialsChanged : OAuth2ErrorCode() {
        override val value: kotlin.String = "USER_CREDENTIALS_CHANGED"

        override fun toString(): kotlin.String = "UserCredentialsChanged"
    }

    /**
     * [SdkUnknown.value] contains the raw value as returned by the service
     */
    public data class SdkUnknown(public override val value: kotlin.String) : OAuth2ErrorCode() {
        /**
         * Keeps the unrecognized raw string, so value survives a round trip through fromValue; as
         * a data class, two instances with the same string are equal.
         */
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    /**
     * The string sent by the service; toString gives the Kotlin name instead, for example
     * ServerError for "server_error".
     */
    public abstract val `value`: kotlin.String

    public companion object {
        /**
         * Holds only the named codes and never SdkUnknown. A new code must be added both here and
         * in fromValue.
         */
        private val values: kotlin.collections.List<OAuth2ErrorCode> by lazy {
            listOf(AuthcodeExpired,
                    Conflict,
                    InsufficientPermissions,
                    InvalidRequest,
                    ResourceNotFound,
                    ServerError,
                    ServiceQuotaExceeded,
                    TokenExpired,
                    UserCredentialsChanged,
            )
        }

        public fun values(): kotlin.collections.List<OAuth2ErrorCode> = values

        /**
         * Case-sensitive exact match that never throws; an empty or unrecognized string yields
         * SdkUnknown holding that string.
         */
        public fun fromValue(`value`: kotlin.String): OAuth2ErrorCode = when(value) {
            "AUTHCODE_EXPIRED" -> AuthcodeExpired
            "CONFLICT" -> Conflict
            "INSUFFICIENT_PERMISSIONS" -> InsufficientPermissions
            "INVALID_REQUEST" -> InvalidRequest
            "RESOURCE_NOT_FOUND" -> ResourceNotFound
            "server_error" -> ServerError
            "SERVICE_QUOTA_EXCEEDED" -> ServiceQuotaExceeded
            "TOKEN_EXPIRED" -> TokenExpired
            "USER_CREDENTIALS_CHANGED" -> UserCredentialsChanged
            else -> SdkUnknown(value)
        }
    }
}

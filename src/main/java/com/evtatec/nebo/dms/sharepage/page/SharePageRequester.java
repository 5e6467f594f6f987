/*
 * Blocking HTTP calls that create, fetch, delete and share pages, each sent through
 * GenericRequester with a base URL, credentials and extra headers. Every public method returns
 * INVALID_TOKEN without a request when credentials is null, builds the endpoint from the base
 * URL's scheme and authority, and maps the GenericRequestResult code to a RequestResult. Unmapped
 * codes and a null result become FATAL_ERROR. Failure results are shared constants that differ
 * only by identity, so callers tell them apart with ==. Successes are fresh instances whose
 * subclass may carry parsed data.
 */
package com.evtatec.nebo.dms.sharepage.page;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtatec.nebo.common.network.GenericRequestResult;
import com.evtatec.nebo.common.network.GenericRequester;

import java.util.List;
import java.util.Map;

public final class SharePageRequester
{
    /**
     * isSuccess is the only state. The four static failure constants all have isSuccess false and
     * are inherited by every subclass, so CreatePageResult.REQUEST_RESULT_INVALID_TOKEN and
     * UsersResult.REQUEST_RESULT_INVALID_TOKEN are the same object.
     */
    public static class RequestResult
    {
        public static final RequestResult REQUEST_RESULT_INVALID_TOKEN = new RequestResult(false);
        public static final RequestResult REQUEST_RESULT_FATAL_ERROR   = new RequestResult(false);
        public static final RequestResult REQUEST_RESULT_NOT_FOUND     = new RequestResult(false);
        public static final RequestResult REQUEST_RESULT_NOT_OWNER     = new RequestResult(false);
        public final        boolean       isSuccess;

        RequestResult()
        {
            this(true);
        }

        RequestResult(boolean isSuccess)
        {
            this.isSuccess = isSuccess;
        }
    }

    public static final class FetchPageResult extends RequestResult
    {
        public final PageModel pageResult;

        /**
         * Success follows the parsed page: a null model yields an unsuccessful result that is none
         * of the shared constants.
         */
        FetchPageResult(@Nullable PageModel pageResult)
        {
            super(pageResult != null);
            this.pageResult = pageResult;
        }
    }

    public static final class CreatePageResult extends RequestResult
    {
        public final ShareResult shareResult;
        /**
         * True only when the server answered CREATED; an OK answer gives a result with
         * shouldUpload false.
         */
        public final boolean     shouldUpload;

        CreatePageResult(@Nullable ShareResult shareResult, boolean shouldUpload)
        {
            super(shareResult != null);
            this.shareResult = shareResult;
            this.shouldUpload = shouldUpload;
        }
    }

    public static final class DeletePageResult extends RequestResult
    {
    }

    public static final class UsersResult extends RequestResult
    {
    }

    /**
     * Fetches one page with a GET on the v2.0 pages/{pageId} URL. OK parses the body into a
     * PageModel, NOT_FOUND and UNAUTHORIZED map to NOT_FOUND and NOT_OWNER, and INVALID_TOKEN
     * passes through. If pageId is empty, the URL ends at pages.
     */
    @NonNull
    public static RequestResult infos(@NonNull String url, @Nullable String credentials, Map<String, String> headers, String pageId)
    {
        if (credentials == null) {
            return CreatePageResult.REQUEST_RESULT_INVALID_TOKEN;
        }

        GenericRequestResult requestResult = GenericRequester.get(buildSharepageURL(url, pageId), credentials, headers);
        if(requestResult != null){
            if (requestResult.resultCode == GenericRequestResult.Code.OK) {
                PageModel pageResult = PageModel.fromJSON(requestResult.body);
                return new FetchPageResult(pageResult);
            }
            else if(requestResult.resultCode == GenericRequestResult.Code.NOT_FOUND){
                return FetchPageResult.REQUEST_RESULT_NOT_FOUND;
            }
            else if(requestResult.resultCode == GenericRequestResult.Code.UNAUTHORIZED){
                return FetchPageResult.REQUEST_RESULT_NOT_OWNER;
            }
            else if (requestResult.resultCode == GenericRequestResult.Code.INVALID_TOKEN) {
                return FetchPageResult.REQUEST_RESULT_INVALID_TOKEN;
            }

        }

        return FetchPageResult.REQUEST_RESULT_FATAL_ERROR;
    }

    /**
     * POSTs a PageModel built from the arguments to the v3.0 pages URL, while the other calls use
     * v2.0. CREATED and OK both parse the body as a ShareResult. UNAUTHORIZED counts as NOT_OWNER
     * only when the body's code is not.owner; any other UNAUTHORIZED falls through to FATAL_ERROR.
     */
    @NonNull
    public static RequestResult execute(@NonNull String url, @Nullable String credentials, Map<String, String> headers,
                                        long creationTimestamp, long lastModificationTimestamp, long lastMetadataModificationTimestamp,
                                        @NonNull String signature, @NonNull String pageId, @NonNull String pageTitle,
                                        @NonNull String pageType, @NonNull String uuid)
    {
        if (credentials == null) {
            return CreatePageResult.REQUEST_RESULT_INVALID_TOKEN;
        }

        PageModel pageModel = new PageModel(creationTimestamp, lastModificationTimestamp, lastMetadataModificationTimestamp, pageId, pageTitle, pageType, signature, uuid);
        GenericRequestResult requestResult = GenericRequester.postJSON(buildSharepageForUploadURL(url), credentials, headers, pageModel.toJSON());

        if(requestResult != null){
            if (requestResult.resultCode == GenericRequestResult.Code.CREATED || requestResult.resultCode == GenericRequestResult.Code.OK) {
                ShareResult response = ShareResult.fromJSON(requestResult.body);
                return new CreatePageResult(response, requestResult.resultCode == GenericRequestResult.Code.CREATED);
            } else if (requestResult.resultCode == GenericRequestResult.Code.UNAUTHORIZED &&
                    TextUtils.equals(UnauthorizedResult.NOT_OWNER, UnauthorizedResult.fromJSON(requestResult.body).code)) {
                return CreatePageResult.REQUEST_RESULT_NOT_OWNER;
            } else if (requestResult.resultCode == GenericRequestResult.Code.INVALID_TOKEN) {
                return CreatePageResult.REQUEST_RESULT_INVALID_TOKEN;
            }
        }

        return CreatePageResult.REQUEST_RESULT_FATAL_ERROR;
    }

    /**
     * Deletes a page. Only OK and INVALID_TOKEN are distinguished, so NOT_FOUND and UNAUTHORIZED
     * both end as FATAL_ERROR.
     */
    @NonNull
    public static RequestResult delete(@NonNull String url, @Nullable String credentials, Map<String, String> headers, String pageId)
    {
        if (credentials == null) {
            return DeletePageResult.REQUEST_RESULT_INVALID_TOKEN;
        }

        // DELETE {base_url}/pages/{pageId}
        GenericRequestResult requestResult = GenericRequester.delete(buildSharepageURL(url, pageId), credentials, headers);

        if(requestResult != null){
            if (requestResult.resultCode == GenericRequestResult.Code.OK) {
                return new DeletePageResult();
            } else if (requestResult.resultCode == GenericRequestResult.Code.INVALID_TOKEN) {
                return DeletePageResult.REQUEST_RESULT_INVALID_TOKEN;
            }
        }

        return DeletePageResult.REQUEST_RESULT_FATAL_ERROR;
    }

    /**
     * Sets visibility with a PUT of an OptionsModel. OK and CREATED both count as success and
     * return a plain RequestResult. UNAUTHORIZED is mapped explicitly to FATAL_ERROR, the same
     * result as unmapped codes.
     */
    @NonNull
    public static RequestResult changeVisibility(@NonNull String url, @Nullable String credentials, Map<String, String> headers,
                                                 String pageId, PageModel.Visibility visibility)
    {
        if (credentials == null) {
            return CreatePageResult.REQUEST_RESULT_INVALID_TOKEN;
        }

        OptionsModel model = new OptionsModel(visibility);
        // PUT {base_url}/pages/{pageId}
        GenericRequestResult requestResult = GenericRequester.putJSON(buildSharepageURL(url, pageId), credentials, headers, model.toJSON());

        if(requestResult != null){
            if (requestResult.resultCode == GenericRequestResult.Code.OK || requestResult.resultCode == GenericRequestResult.Code.CREATED) {
                return new RequestResult();
            } else if (requestResult.resultCode == GenericRequestResult.Code.UNAUTHORIZED) {
                return RequestResult.REQUEST_RESULT_FATAL_ERROR;
            } else if (requestResult.resultCode == GenericRequestResult.Code.INVALID_TOKEN) {
                return RequestResult.REQUEST_RESULT_INVALID_TOKEN;
            }
        }

        return RequestResult.REQUEST_RESULT_FATAL_ERROR;
    }

    /**
     * Posts the AddUsersModel JSON to pages/{pageId}/contacts; only OK counts as success.
     */
    @NonNull
    public static RequestResult addUsers(@NonNull String url, @Nullable String credentials, Map<String, String> headers,
                                         String pageId, AddUsersModel model)
    {
        if (credentials == null) {
            return UsersResult.REQUEST_RESULT_INVALID_TOKEN;
        }

        // POST {base_url}/pages/{pageId}/contacts
        GenericRequestResult requestResult = GenericRequester.postJSON(buildAddUserURL(url, pageId), credentials, headers, model.toJSON());

        if(requestResult != null){
            if (requestResult.resultCode == GenericRequestResult.Code.OK) {
                return new UsersResult();
            } else if (requestResult.resultCode == GenericRequestResult.Code.INVALID_TOKEN) {
                return UsersResult.REQUEST_RESULT_INVALID_TOKEN;
            }
        }

        return UsersResult.REQUEST_RESULT_FATAL_ERROR;
    }

    /**
     * Removes several contacts in one request by joining them into a single comma-separated path
     * segment. With a null or empty list, the URL ends at contacts.
     */
    @NonNull
    public static RequestResult removeUsers(@NonNull String url, @Nullable String credentials, Map<String, String> headers,
                                            String pageId, List<String> contacts)
    {
        if (credentials == null) {
            return UsersResult.REQUEST_RESULT_INVALID_TOKEN;
        }

        // DELETE {base_url}/pages/{pageId}/contacts/{contacts}
        GenericRequestResult requestResult = GenericRequester.delete(buildAddUserURL(url, pageId, contacts), credentials, headers);

        if(requestResult != null){
            if (requestResult.resultCode == GenericRequestResult.Code.OK) {
                return new UsersResult();
            } else if (requestResult.resultCode == GenericRequestResult.Code.INVALID_TOKEN) {
                return UsersResult.REQUEST_RESULT_INVALID_TOKEN;
            }
        }

        // This is the same shared FATAL_ERROR instance as UsersResult.REQUEST_RESULT_FATAL_ERROR,
        // because the constants are inherited.
        return DeletePageResult.REQUEST_RESULT_FATAL_ERROR;
    }

    @NonNull
    private static String buildSharepageForUploadURL(@NonNull String url)
    {
        final Uri zoneUrl = Uri.parse(url);
        final Uri.Builder builder = new Uri.Builder();
        builder.scheme(zoneUrl.getScheme())
                .encodedAuthority(zoneUrl.getAuthority())
                .appendPath("api")
                .appendPath("v3.0")
                .appendPath("nebo")
                .appendPath("pages");
        return builder.toString();
    }

    @NonNull
    private static String buildSharepageURL(@NonNull String url, String pageId)
    {
        final Uri zoneUrl = Uri.parse(url);
        final Uri.Builder builder = new Uri.Builder();
        builder.scheme(zoneUrl.getScheme())
                .encodedAuthority(zoneUrl.getAuthority())
                .appendPath("api")
                .appendPath("v2.0")
                .appendPath("nebo")
                .appendPath("pages");
        if (!TextUtils.isEmpty(pageId)) {
            builder.appendPath(pageId);
        }
        return builder.toString();
    }

    @NonNull
    private static String buildAddUserURL(@NonNull String url, String pageId)
    {
        return buildAddUserURL(url, pageId, null);
    }

    @NonNull
    private static String buildAddUserURL(@NonNull String url, String pageId, List<String> contacts)
    {
        // Starts from the page URL so the contacts segment lands after pageId, as in
        // .../pages/p1/contacts.
        final Uri pageUrl = Uri.parse(buildSharepageURL(url, pageId));
        final Uri.Builder builder = pageUrl.buildUpon();

        builder.appendPath("contacts");

        // toCSV needs at least one entry, because it removes a trailing comma.
        if(contacts != null && !contacts.isEmpty()) {
            builder.appendPath(toCSV(contacts));
        }

        return builder.toString();
    }

    /**
     * Appends each contact followed by a comma, then deletes the last character: ["a","b"] gives
     * "a,b," and then "a,b". An empty list would call deleteCharAt(-1) and throw, which the
     * caller's check prevents.
     */
    private static String toCSV(List<String> contacts) {
        StringBuilder builder = new StringBuilder();
        for(String contact : contacts){
            builder.append(contact);
            builder.append(',');
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }
}

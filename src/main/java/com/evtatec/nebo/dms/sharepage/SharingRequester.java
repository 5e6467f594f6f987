/*
 * Performs the share-page manager's backend operations by passing each SharePageRequester call
 * through execute, which gets an access token and retries once after an invalid-token result.
 * sharePage creates or updates the remote page, sets its visibility, then uploads the file through
 * S3Client. It reports start, progress and outcome to the Callback instead of returning a value,
 * while every other operation returns its result directly. pageInfos turns a fetched PageModel
 * into a SharePage with users, visibility and state. Three operations return fixed values without
 * contacting the backend.
 */
package com.evtatec.nebo.dms.sharepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evtatec.nebo.dms.sharepage.amazon.S3Client;
import com.evtatec.nebo.dms.sharepage.page.AddUsersModel;
import com.evtatec.nebo.dms.sharepage.page.ContactModel;
import com.evtatec.nebo.dms.sharepage.page.PageModel;
import com.evtatec.nebo.dms.sharepage.page.SharePageRequester;
import com.evtatec.nebo.dms.sharepage.page.SharePageRequester.CreatePageResult;
import com.evtatec.nebo.dms.sharepage.page.SharePageRequester.FetchPageResult;
import com.evtatec.nebo.dms.sharepage.page.SharePageRequester.RequestResult;
import com.evtatec.nebo.dms.sharepage.page.ShareResult;
import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.dms.ISharePageManagerRequester;
import com.evtatec.snt.dms.SharePage;
import com.evtatec.snt.dms.SharePageOptions;
import com.evtatec.snt.dms.SharePageRequestResultCode;
import com.evtatec.snt.dms.SharePageResult;
import com.evtatec.snt.dms.SharePageState;
import com.evtatec.snt.dms.SharePageUser;
import com.evtatec.snt.dms.SharePageUserRight;
import com.evtatec.snt.dms.SharePageVisibility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SharingRequester implements ISharePageManagerRequester
{
  /**
   * Receives sharePage's notifications; onSharePageDone can come from the upload listener, the
   * Cancelable, or directly from sharePage.
   */
  interface Callback
  {
    void onUploadStarted(PageKey pageKey, float bytesTotal, Cancelable cancelable);

    void onSharePageProgress(PageKey pageKey, float percentage, float bytesTotal);

    void onSharePageDone(PageKey pageKey, SharePageResult sharePageResult);
  }

  private static final String TAG = "SharingRequester";
  /**
   * One means at most one refresh-and-retry, so execute sends a request no more than twice.
   */
  private static final int MAX_TRY_ACCESS_TOKEN_REFRESH = 1;

  private Context mAppContext;
  private Callback mCallback;
  private String mBackendURL;
  private Map<String, String> mAppRequestHeaders;
  private AccessTokenCallback mAccessTokenCallback;
  private MetadataCallback mMetadataCallback;

  SharingRequester(Context applicationContext, String backendURL, Map<String, String> appRequestHeaders,
          MetadataCallback metadataCallback, AccessTokenCallback accessTokenCallback,
          Callback callback)
  {
    mBackendURL = backendURL;
    mAppRequestHeaders = appRequestHeaders;
    mAccessTokenCallback = accessTokenCallback;
    mMetadataCallback = metadataCallback;
    mCallback = callback;
    // Keeps the application context so the requester does not hold on to a shorter-lived context
    // such as an activity.
    mAppContext = applicationContext.getApplicationContext();
  }


  @Override
  public void sharePage(SharePage page, String jiixFilepath,
          String thumbBase64Png, String docHash, PageKey pageKey)
  {
    // Runs the creation request through execute so that an invalid token triggers one refresh and
    // retry.
    RequestResult result = execute(token -> SharePageRequester
            .execute(mBackendURL, token, mAppRequestHeaders, page.creationDate(),
                    page.lastModificationDate(), page.metadataModificationDate(), page.signature(),
                    "", page.title(), page.pageType(), page.uuid()));

    final SharePageResult sharePageResult = new SharePageResult();

    // Only a successful CreatePageResult continues to upload; any other outcome goes to the else
    // branch.
    if (result.isSuccess && result instanceof CreatePageResult)
    {
      CreatePageResult createPageResult = (CreatePageResult) result;

      // The backend says no upload is needed, so success with OK is reported at once and nothing
      // is sent to S3.
      if (!createPageResult.shouldUpload)
      {
        sharePageResult.setIsSuccess(true);
        sharePageResult.setReturnCode(SharePageRequestResultCode.OK);
        mCallback.onSharePageDone(pageKey, sharePageResult);
        return;
      }

      // Visibility is set before uploading; if that fails, GENERIC_ERROR is reported and no upload
      // starts.
      if ((changePageSharedVisibilty(page, page.options().visibility())) != SharePageRequestResultCode.OK)
      {
        sharePageResult.setIsSuccess(false);
        sharePageResult.setReturnCode(SharePageRequestResultCode.GENERIC_ERROR);
        mCallback.onSharePageDone(pageKey, sharePageResult);
        return;
      }

      S3Client.CollectMetadata collectMetadata = new S3Client.CollectMetadata();
      collectMetadata.userLogin = mMetadataCallback.getUserLogin();
      collectMetadata.shareWithMyscript = mMetadataCallback.shareWithMyScript();
      collectMetadata.contentSha256 = docHash;

      // The upload target comes from the parameters returned by the creation request.
      final S3Client s3Client = new S3Client(mAppContext, createPageResult.shareResult.s3UploadParameters);

      File jiixFile = new File(jiixFilepath);
      // The file length becomes the float byte total; the Cancelable stops the S3 transfer and
      // reports the same sharePageResult object the listener also fills.
      mCallback.onUploadStarted(page.pageKey(), jiixFile.length(), () ->
      {
        s3Client.cancel();
        mCallback.onSharePageDone(pageKey, sharePageResult);
      });
      String uuid = page.uuid();
      String title = page.title();
      s3Client.upload(jiixFilepath, uuid, title, thumbBase64Png, collectMetadata, new S3Client.UploadListener()
      {
        @Override
        public void onProgress(long bytesCurrent, long bytesTotal)
        {
          // Gives a fraction from 0 to 1, not a percent: 512 of 2048 bytes is 0.25, logged as 25%.
          // Float division means a zero total gives NaN or infinity, not an exception.
          float percentage = (float) bytesCurrent / (float) bytesTotal;
          mCallback.onSharePageProgress(page.pageKey(), percentage, (float) bytesTotal);
          Log.d(TAG, "bytesCurrent: " + bytesCurrent + " bytesTotal: " + bytesTotal + " " + (int) (percentage * 100) + "%");
        }

        @Override
        public void onError()
        {
          // Only the success flag is set here; no return code is assigned on upload error.
          sharePageResult.setIsSuccess(false);
          mCallback.onSharePageDone(pageKey, sharePageResult);
        }

        @Override
        public void onComplete()
        {
          sharePageResult.setIsSuccess(true);
          if (result instanceof CreatePageResult)
          {
            ShareResult shareResult = ((CreatePageResult) result).shareResult;
            // The publication timestamp is scaled by 1000 for the microsecond field, so 1500
            // becomes 1500000.
            sharePageResult.setUploadedDateMicroSeconds((shareResult.getPublicationTimestamp() * 1000));
            sharePageResult.setSharedLink(shareResult.url);
          }
          mCallback.onSharePageDone(pageKey, sharePageResult);
        }
      });
    }
    else
    {
      sharePageResult.setIsSuccess(false);
      // A not-owner result maps to NOT_OWNER_ERROR; every other failure, or a success that is not
      // a CreatePageResult, maps to GENERIC_ERROR.
      sharePageResult.setReturnCode(result == SharePageRequester.RequestResult.REQUEST_RESULT_NOT_OWNER ?
              SharePageRequestResultCode.NOT_OWNER_ERROR :
              SharePageRequestResultCode.GENERIC_ERROR);
      mCallback.onSharePageDone(pageKey, sharePageResult);
    }
  }


  @Override
  public List<SharePage> loadSharedPages(long lastSyncDateMicroSeconds)
  {
    // Returns a new empty list whatever lastSyncDateMicroSeconds is.
    List<SharePage> sharedPages = new ArrayList<>();
    return sharedPages;
  }

  @Override
  public SharePage pageInfos(String uuid)
  {
    RequestResult result = execute(token -> SharePageRequester.infos(mBackendURL, token, mAppRequestHeaders, uuid));

    // A fatal error, which includes having no access token, yields an empty SharePage; not-found
    // yields a deleted one; any other non-fetch result also yields an empty one.
    if (result == RequestResult.REQUEST_RESULT_FATAL_ERROR)
    {
      return getErrorSharePage(uuid);
    }
    else if (result == RequestResult.REQUEST_RESULT_NOT_FOUND)
    {
      return getDeletedSharePage(uuid);
    }
    else if (!(result instanceof FetchPageResult))
    {
      return getErrorSharePage(uuid);
    }

    SharePageOptions options = new SharePageOptions();
    FetchPageResult fetchPageResult = (FetchPageResult) result;
    PageModel pageModel = fetchPageResult.pageResult;

    // The page is accepted only if its owner login matches the current user's login;
    // TextUtils.equals treats two nulls as equal.
    if (!TextUtils.equals(pageModel.owner.login, mMetadataCallback.getUserLogin()))
    {
      return getErrorSharePage(uuid);
    }

    if (pageModel.contacts != null)
    {
      for (ContactModel contact : pageModel.contacts)
      {
        SharePageUser user;
        // Without a name, the email-only constructor is used.
        if (contact.name != null)
        {
          user = new SharePageUser(contact.email, contact.name);
        }
        else
        {
          user = new SharePageUser(contact.email);
        }
        // Any permission other than READ, including null, becomes DISABLE.
        SharePageUserRight right = SharePageUserRight.DISABLE;
        if (contact.permission == ContactModel.Permission.READ)
        {
          right = SharePageUserRight.READ;
        }
        user.setUserRight(right);
        options.addUser(user);
      }
    }

    // A visibility that is neither PRIVATE nor PUBLIC, including null, maps to NONE.
    SharePageVisibility visibility = SharePageVisibility.NONE;
    if (pageModel.visibility == PageModel.Visibility.PRIVATE)
    {
      visibility = SharePageVisibility.PRIVATE;
    }
    else if (pageModel.visibility == PageModel.Visibility.PUBLIC)
    {
      visibility = SharePageVisibility.PUBLIC;
    }
    options.setVisibility(visibility);

    // Only READ-Y status becomes UP_TO_DATE; any other status, including null, stays UNPUBLISHED.
    SharePageState state = SharePageState.UNPUBLISHED;
    if (pageModel.status == PageModel.Status.READY)
    {
      state = SharePageState.UP_TO_DATE;
    }

    // The publication timestamp is scaled by 1000 as in sharePage, and a null status is passed as
    // an empty string.
    SharePage sharePage = SharePage.createRemoteSharePage(pageModel.uuid, pageModel.signature,
            pageModel.getPublicationTimestamp() * 1000, pageModel.metadata.lastMetadataModificationDate,
            pageModel.self, false, options, pageModel.status != null ? pageModel.status.name() : "");
    sharePage.setState(state);

    return sharePage;
  }

  @Override
  public SharePageRequestResultCode disableSharing(SharePage sharePage)
  {
    // Returns GENERIC_ERROR without making any request.
    return SharePageRequestResultCode.GENERIC_ERROR;
  }

  @Override
  public SharePageRequestResultCode removedPageShared(SharePage page)
  {
    RequestResult result = execute(token -> SharePageRequester.delete(mBackendURL, token, mAppRequestHeaders,
            page.uuid()));
    return result.isSuccess ? SharePageRequestResultCode.OK : SharePageRequestResultCode.GENERIC_ERROR;
  }

  @Override
  public SharePageRequestResultCode addPageSharedUsers(SharePage page,
          List<SharePageUser> users, String message)
  {
    // Only users with READ right become contacts; others are dropped, and the request is still
    // sent if none remain.
    AddUsersModel model = new AddUsersModel();
    model.contacts = new ArrayList<>();
    for (SharePageUser user : users)
    {
      if (user.userRight() == SharePageUserRight.READ) // we only support READ right
      {
        ContactModel contact = new ContactModel();
        contact.email = user.email();
        contact.name = user.name();
        contact.permission = ContactModel.Permission.READ;
        model.contacts.add(contact);
      }
    }
    model.message = message;

    RequestResult result = execute(token -> SharePageRequester.addUsers(mBackendURL, token, mAppRequestHeaders,
            page.uuid(), model));
    return result.isSuccess ? SharePageRequestResultCode.OK : SharePageRequestResultCode.GENERIC_ERROR;
  }

  @Override
  public SharePageRequestResultCode removePageSharedUser(SharePage page,
          SharePageUser user)
  {
    // Removes exactly one user, identified only by email.
    RequestResult result = execute(token -> SharePageRequester.removeUsers(mBackendURL, token, mAppRequestHeaders,
            page.uuid(), Collections.singletonList(user.email())));
    return result.isSuccess ? SharePageRequestResultCode.OK : SharePageRequestResultCode.GENERIC_ERROR;
  }

  @Override
  public SharePageRequestResultCode updatePageSharedUser(SharePage page,
          SharePageUser user)
  {
    return SharePageRequestResultCode.GENERIC_ERROR;
  }

  @Override
  public SharePageRequestResultCode changePageSharedVisibilty(SharePage page,
          SharePageVisibility visibility)
  {
    // Any visibility other than PUBLIC, including NONE, is sent as PRIVATE.
    RequestResult result = execute(token -> SharePageRequester.changeVisibility(mBackendURL, token,
            mAppRequestHeaders, page.uuid(), visibility == SharePageVisibility.PUBLIC ?
                    PageModel.Visibility.PUBLIC :
                    PageModel.Visibility.PRIVATE));
    return result.isSuccess ? SharePageRequestResultCode.OK : SharePageRequestResultCode.GENERIC_ERROR;
  }

  /**
   * Example: the first call returns invalid-token, so the token is refreshed and the counter goes
   * from 0 to 1; if the second call is also invalid, the token is refreshed again and that invalid
   * result is returned.
   */
  private RequestResult execute(DoStuffInterface doStuffInterface)
  {
    String accessToken = mAccessTokenCallback.getAccessToken();
    // A missing cached token gets one refresh before any request; if that is also null, the
    // request is never sent.
    if (accessToken == null)
    {
      accessToken = mAccessTokenCallback.refreshAccessToken();
    }

    if (accessToken == null)
    {
      return RequestResult.REQUEST_RESULT_FATAL_ERROR;
    }

    int nbTryAccessTokenRefresh = 0;
    for (; ; )
    {
      RequestResult result = doStuffInterface.doStuff(accessToken);
      // A refresh follows every invalid-token result, including the final one that is returned.
      if (result == RequestResult.REQUEST_RESULT_INVALID_TOKEN)
      {
        accessToken = mAccessTokenCallback.refreshAccessToken();
      }
      // The loop stops on any result other than invalid-token, or once the retry limit is reached.
      if (nbTryAccessTokenRefresh >= MAX_TRY_ACCESS_TOKEN_REFRESH ||
              result != RequestResult.REQUEST_RESULT_INVALID_TOKEN)
      {
        return result;
      }
      nbTryAccessTokenRefresh++;
    }
  }

  /**
   * An error page is an empty SharePage carrying only the uuid.
   */
  private static SharePage getErrorSharePage(String uuid)
  {
    SharePage sharePage = SharePage.createEmptySharePage(uuid);
    return sharePage;
  }

  private static SharePage getDeletedSharePage(String uuid)
  {
    SharePage sharePage = SharePage.createDeletedSharePage(uuid);
    return sharePage;
  }

  /**
   * Given to onUploadStarted so the caller can stop an upload in progress.
   */
  interface Cancelable
  {
    void cancel();
  }

  /**
   * Wraps one backend call that takes a token, so execute can repeat it with a refreshed token.
   */
  interface DoStuffInterface
  {
    RequestResult doStuff(String accessToken);
  }

}

/*
 * Wraps a SharePageManager for sharing pages. Requests are forwarded to the manager, and its
 * network work goes through a SharingRequester that reports back to this object as its callback.
 * The upload callbacks keep the running upload's cancel handle, set on start and cleared when the
 * share is done, and pass progress and results to the manager. The manager's UI events go to one
 * SinglePageUIController. A network observer registered in the constructor cancels the running
 * upload when data transfer stops being allowed, and destroy must be called to remove it.
 */
package com.evtatec.nebo.dms.sharepage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.evtatec.nebo.common.network.NeboNetworkState;
import com.evtatec.nebo.common.network.NeboNetworkStateRepository;
import com.evtatec.nebo.dms.sharepage.api.SharingRequester;
import com.evtatec.nebo.dms.sharepage.dialog.SinglePageUIController;
import com.evtatec.nebo.sso.model.UserDataProvider;
import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.dms.DMS;
import com.evtatec.snt.dms.ISharePageManagerUIListener;
import com.evtatec.snt.dms.SharePageManager;
import com.evtatec.snt.dms.SharePageResult;
import com.evtatec.snt.dms.SharePageUser;
import com.evtatec.snt.dms.SharePageVisibility;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Controller that takes care of the communication and interactions with the SharePageManager.
 */
public final class SharePageController implements SharingRequester.Callback
{
  /**
   * Directory paths passed to SharePageManager.create when the controller is built.
   */
  public static final class DocumentParams
  {
    final String workingDirPath;
    final String dataDirPath;

    public DocumentParams(String workingDirPath, String dataDirPath)
    {
      this.workingDirPath = workingDirPath;
      this.dataDirPath = dataDirPath;
    }
  }

  private final SharePageManager mSharePageManager;
  private final SinglePageUIController mSingleSharePageUIController;
  private final NeboNetworkStateRepository mNetworkStateRepository;
  @Nullable
  private SharingRequester.Cancelable mCurrentUpload;

  @Nullable
  private OnSharePageCanceledOverCellularListener mOnSharePageCanceledOverCellularListener;

  public interface OnSharePageCanceledOverCellularListener
  {
    void onSharePageCanceledOverCellular();
  }

  /**
   * Runs on every network state change. Cancelling does not clear mCurrentUpload, which stays set
   * until onSharePageDone.
   */
  private final Observer<NeboNetworkState> onNetworkUpdate = new Observer<NeboNetworkState>()
  {
    @Override
    public void onChanged(NeboNetworkState state)
    {
      if (!state.isDataTransferAllowed() && isSharePageOngoing())
      {
        cancelCurrentUpload();
        // The listener fires only for a Connected state that reports not enabled. Other states
        // that forbid transfer cancel without notifying it.
        if (state instanceof NeboNetworkState.Connected
            && !((NeboNetworkState.Connected) state).isEnabled()
            && mOnSharePageCanceledOverCellularListener != null)
        {
          mOnSharePageCanceledOverCellularListener.onSharePageCanceledOverCellular();
        }
      }
    }
  };

  public SharePageController(@NonNull DMS dms,
                             @NonNull DocumentParams params,
                             @NonNull UserDataProvider sharePageUserProvider,
                             @NonNull OkHttpClient okHttpClient,
                             @NonNull String sharePageUrl,
                             @NonNull NeboNetworkStateRepository networkStateRepository)
  {
    mSharePageManager = SharePageManager.create(dms, params.workingDirPath, params.dataDirPath);
    mSharePageManager.stopListPagesTimer();
    // The requester gets this controller as its callback, which is how onUploadStarted,
    // onSharePageProgress and onSharePageDone get called.
    mSharePageManager.setRequester(new SharingRequester(sharePageUserProvider, okHttpClient, sharePageUrl, this));
    mSingleSharePageUIController = new SinglePageUIController();
    setUiListener(mSingleSharePageUIController);
    mNetworkStateRepository = networkStateRepository;
    // observeForever ties the observer to no lifecycle, so it stays registered and keeps this
    // controller referenced until destroy removes it.
    mNetworkStateRepository.getNeboNetworkState().observeForever(onNetworkUpdate);
  }

  public void destroy()
  {
    mNetworkStateRepository.getNeboNetworkState().removeObserver(onNetworkUpdate);
  }

  /**
   * set the listener to be notified if the page upload was canceled because of a cellular network
   * activation.
   */
  public void setOnSharePageCanceledOverCellularListener(@Nullable OnSharePageCanceledOverCellularListener listener)
  {
    mOnSharePageCanceledOverCellularListener = listener;
  }

  public void sharePage(@NonNull PageKey pageKey)
  {
    mSharePageManager.sharePage(pageKey);
  }

  public boolean isSharePageOngoing()
  {
    return mCurrentUpload != null;
  }

  public void cancelCurrentUpload()
  {
    // Does nothing when no upload is running. The handle is left set, so isSharePageOngoing stays
    // true until onSharePageDone.
    if (isSharePageOngoing())
    {
      mCurrentUpload.cancel();
    }
  }

  public void loadPageInfos(@NonNull PageKey pageKey)
  {
    mSharePageManager.fetchSharedPageInfos(pageKey);
  }

  public void removeSharePage(@NonNull PageKey pageKey)
  {
    mSharePageManager.removeSharePage(pageKey);
  }

  public void changeVisibility(@NonNull PageKey pageKey, @NonNull SharePageVisibility visibility)
  {
    mSharePageManager.changeVisibility(pageKey, visibility);
  }

  public void addUsers(@NonNull PageKey pageKey, List<SharePageUser> users, String message)
  {
    mSharePageManager.addUsers(pageKey, users, message);
  }

  public void removeUser(@NonNull PageKey pageKey, String user)
  {
    mSharePageManager.removeUser(pageKey, user);
  }

  @NonNull
  public SinglePageUIController getSingleSharePageUIController()
  {
    return mSingleSharePageUIController;
  }

  private void setUiListener(@NonNull ISharePageManagerUIListener uiListener)
  {
    mSharePageManager.setUIListener(uiListener);
  }

  @Override
  public void onSharePageDone(@NonNull PageKey pageKey, SharePageResult result)
  {
    // The handle is cleared first, so isSharePageOngoing is already false when the manager
    // receives the result.
    mCurrentUpload = null;
    mSharePageManager.sharePageDone(pageKey, result);
  }

  @Override
  public void onUploadStarted(@NonNull PageKey pageKey, float totalBytes, SharingRequester.Cancelable cancelable)
  {
    mCurrentUpload = cancelable;
    // Progress starts at zero. For example, a 2048-byte upload reports 0 of 2048 here, and later
    // onSharePageProgress calls carry the uploaded count.
    mSharePageManager.changeSharePageUploadProgress(pageKey, 0, totalBytes);
  }

  @Override
  public void onSharePageProgress(@NonNull PageKey pageKey, float uploadedBytes, float totalBytes)
  {
    mSharePageManager.changeSharePageUploadProgress(pageKey, uploadedBytes, totalBytes);
  }
}

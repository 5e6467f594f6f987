package com.evtatec.atk.resourcemanager.internal.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;
import com.evtatec.atk.resourcemanager.internal.bean.NotificationInfo;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;
import com.evtatec.atk.resourcemanager.listener.DownloadListener;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The DownloadNotificationManager manage the notifications of the current downloads according to the download state.
 */
public class DownloadNotificationManager implements DownloadListener
{
  /**
   * Tag and debug flag are read by every callback below; with DBG true each download event is
   * logged.
   */
  private static final String TAG = LogUtil.makeLogTag("DownloadNotificationManager");

  private static final boolean DBG = true;

  // the context used to create the notifications
  private final Context mContext;

  // the notification manager which allow to create, cancel or modify notifications
  private final NotificationManager mNotificationManager;

  // the map of the notifications info bean
  // this map could be updated asynchronously
  // so it's implemented as a concurrent hash map
  private final Map<Language, NotificationInfo> mLanguageNotifInfos;

  // the set of language whose download is in error
  private final Set<Language> mErrorLanguages;

  // the next notification id that will be assigned to a newly created download
  private int mNotificationIdCount;

  /**
   * Construct a new DownloadNotificationManager.
   * 
   * @param context the context of current application
   */
  public DownloadNotificationManager(Context context)
  {
    mContext = context;
    mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    mLanguageNotifInfos = new ConcurrentHashMap<Language, NotificationInfo>();
    // Holds languages whose last event was an error, so the next progress update knows to restore
    // the download look.
    mErrorLanguages = new HashSet<Language>();
  }

  @Override
  public void onDownloadStart(Language language)
  {
    if (DBG) Log.d(TAG, "onDownloadStart " + language);

    // don't create multiple notifications for a single language
    if (mLanguageNotifInfos.containsKey(language))
      return;

    // Ids start at 0 and grow by one for each new download; a language that downloads again after
    // success or cancel gets a fresh id.
    NotificationInfo notifInfo = new NotificationInfo(mNotificationIdCount++);
    mLanguageNotifInfos.put(language, notifInfo);
    // Must follow the put: createNotification reads the info back from the map.
    createNotification(language);
  }

  @Override
  public void onDownloadCanceled(Language language)
  {
    if (DBG) Log.d(TAG, "onDownloadCanceled " + language);

    if (!mLanguageNotifInfos.containsKey(language))
      return;

    NotificationInfo notifInfo = mLanguageNotifInfos.get(language);
    // Cancel before removing, since the id is only reachable through the map entry.
    mNotificationManager.cancel(notifInfo.getId());
    mLanguageNotifInfos.remove(language);
  }

  @Override
  public void onDownloadProgress(Language language, int max, int progress)
  {
    if (DBG) Log.d(TAG, "onDownloadProgress " + language);

    if (!mLanguageNotifInfos.containsKey(language))
      return;

    updateNotification(language, max, progress);
  }

  @Override
  public void onDownloadEachFileSuccess(Language language, long downloadId)
  {
    if (DBG) Log.d(TAG, "onDownloadEachFileSuccess " + language + " : download id (" + downloadId + ")");
  }

  @Override
  public void onDownloadSuccess(Language language)
  {
    if (DBG) Log.d(TAG, "onDownloadSuccess " + language);

    if (!mLanguageNotifInfos.containsKey(language))
      return;

    NotificationInfo notifInfo = mLanguageNotifInfos.get(language);
    mNotificationManager.cancel(notifInfo.getId());
    mLanguageNotifInfos.remove(language);
    // Clearing the error mark here means a later download of this language starts without the
    // error look.
    mErrorLanguages.remove(language);
  }

  @Override
  public void onDownloadError(Language language, ResourceManagerThrowable exception)
  {
    if (DBG) Log.d(TAG, "onDownloadError " + language);

    if (!mLanguageNotifInfos.containsKey(language))
      return;

    // The mark lets a later progress update switch the icon back and make the notification ongoing
    // again.
    mErrorLanguages.add(language);
    updateNotification(language, exception);
  }

  private void createNotification(Language language)
  {
    if (DBG) Log.v(TAG, "createNotification for " + language.getLanguageKey());

    // the notification is only built here, it is displayed once the download progresses
    NotificationCompat.Builder notification = new NotificationCompat.Builder(mContext);
    notification.setContentTitle(language.getDisplayName());
    notification.setSmallIcon(android.R.drawable.stat_sys_download);
    // Use as an indeterminate progress bar
    notification.setProgress(0, 0, true);
    // Ongoing keeps the user from dismissing it while downloading; the error path turns this off.
    notification.setOngoing(true);

    NotificationInfo notifInfo = mLanguageNotifInfos.get(language);
    notifInfo.setNotification(notification);
  }

  private void updateNotification(Language language, int max, int progress)
  {
    if (DBG) Log.v(TAG, "updateNotification for " + language.getLanguageKey() + " progress : " + progress + " / " + max);

    if (!mLanguageNotifInfos.containsKey(language))
      return;

    NotificationInfo notifInfo = mLanguageNotifInfos.get(language);
    // A negative max means the total is unknown, so the bar is shown as indeterminate.
    boolean indeterminate = (max < 0) ? true : false;
    // When progress reaches max nothing is posted; the notification keeps its last state until
    // success or cancel removes it.
    if (indeterminate || progress < max)
    {
      NotificationCompat.Builder notification = notifInfo.getNotification();

      // replace the error icon by the download icon since the download goes on
      if (mErrorLanguages.contains(language))
      {
        mErrorLanguages.remove(language);
        notification.setSmallIcon(android.R.drawable.stat_sys_download);
        notification.setContentText(null);
        notification.setOngoing(true);
      }

      notification.setProgress(max, progress, indeterminate);
      // if the progress is determined
      if (indeterminate == false && progress > 0)
      {
        // Here 0 < progress < max, so max is never zero; e.g. 3 of 8 gives 37.5, rounded to "38
        // %".
        int percent = Math.round(((float) progress / (float) max) * 100);
        notification.setContentInfo(percent + " %");
      }

      // refresh the status bar notification only when the download for a specific language really starts (prevent 0% progress at the beginning of file list)
      if (progress > 0)
        mNotificationManager.notify(notifInfo.getId(), notification.build());
    }
  }

  private void updateNotification(Language language, ResourceManagerThrowable exception)
  {
    if (DBG) Log.d(TAG, "updateNotification for " + language.getLanguageKey() + " error : " + exception);

    if (!mLanguageNotifInfos.containsKey(language))
      return;

    NotificationInfo notifInfo = mLanguageNotifInfos.get(language);
    NotificationCompat.Builder notification = notifInfo.getNotification();

    // An error notification can be dismissed and stays until dismissed, cancelled, or a success or
    // progress event for the language arrives.
    notification.setSmallIcon(android.R.drawable.stat_notify_error);
    notification.setContentText(exception.getMessage());
    notification.setContentInfo(null);
    notification.setOngoing(false);
    // hide progress bar
    notification.setProgress(0, 0, false);

    // Posted at once, even if no progress was ever shown for this language.
    mNotificationManager.notify(notifInfo.getId(), notification.build());
  }

}

package com.evtatec.nebo.editing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.evtatec.atk.core.CustomResource;
import com.evtatec.atk.core.Settings;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.TypesetListener;
import com.evtatec.nebo.R;
import com.evtatec.nebo.common.utils.ScreenUtils;
import com.evtatec.nebo.whatsnew.ApplicationState;
import com.evtatec.snt.core.DisplayContext;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.NeboSanitizer;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.PageControllerSanitized;
import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.core.RecoContext;
import com.evtatec.snt.core.SWIGOptionContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Page loader in charge to return an {@link com.evtatec.snt.core.PageController} from a {@link PageKey} provided by the constructor
 * and the current configuration.
 * The page is loaded asynchronously in order to keep the UI thread free as long as possible.
 */
public class PageLoaderAsync extends AsyncTaskLoader<PageLoaderAsync.PageLoaderModel>
{
  /**
   * Result of a load. pageController is null when loading failed.
   */
  public class PageLoaderModel
  {
    public final PageController pageController;

    PageLoaderModel(PageController currentPageController)
    {
      pageController = currentPageController;
    }
  }

  private static final String TAG = PageLoaderAsync.class.getName();
  private static final boolean DBG = false;

  /**
   * These names are set on the engine option context. The user values themselves are read under
   * the R.string keys.
   */
  private static final String PREF_ROTATION_KEY = "rotation.enable";
  private static final String PREF_INTERACTIVITY_STRIKE_THROUGH_DOCUMENT_KEY = "gesture.strike-through.behavior";
  private static final String PREF_INTERACTIVITY_UNDERLINE_WORDS_DOCUMENT_KEY = "gesture.underlines.behavior";

  private static final String PREF_INTERACTIVITY_STRIKE_THROUGH_NOTE_KEY = "raw-content.gesture.strike-through.behavior";
  private static final String PREF_INTERACTIVITY_UNDERLINE_WORDS_NOTE_KEY = "raw-content.gesture.underlines.behavior";


  private final DocumentController mDocumentController;
  private final ApplicationState mApplicationState;
  private final String mStrikeThroughDocumentPreference;
  private final String mStrikeThroughNotePreference;
  private final String mUnderlineWordsDocumentPreference;
  private final String mUnderlineWordsNotePreference;
  private final String mRotationPreference;
  private List<String> mConfPaths;

  private PageKey mPageKey;
  private List<CustomResource> mCustomResources;
  private Progress mProgressCallback;
  /**
   * loadPage sets this on every null return, so onLoadingError receives a cause.
   */
  private Progress.ErrorCause mError;
  private DisplayMetrics mDisplayMetrics;
  private CorruptedHandlerCallback mCorruptedCallback;

  /**
   * Keeps track of the pages whose document is corrupted.
   */
  public interface CorruptedHandlerCallback
  {
    /**
     * Marks a page as corrupted or not.
     *
     * @param pageKey     the key of the page
     * @param isCorrupted true if the page is corrupted, false otherwise
     */
    void setCorrupted(PageKey pageKey, boolean isCorrupted);

    /**
     * @param pageKey the key of the page
     * @return true if the page is corrupted, false otherwise
     */
    boolean isCorrupted(PageKey pageKey);

  }

  /**
   * Handle the progression of the loading; update the UI
   */
  interface Progress
  {
    /**
     * Called when the loading of the page starts
     *
     * @param pageId The id of the page to be loaded
     */
    void onLoadingStart(PageKey pageId);

    void onLoadingError(PageKey pageId, ErrorCause cause);

    /**
     * Make possible to display error in the UI in case of loading error
     */
    enum ErrorCause
    {
      /**
       * A valid {@link PageController} could not have been created
       */
      CANNOT_CREATE_PAGE_CONTROLLER,
      /**
       * The page has been detected as corrupted
       */
      CORRUPTED_PAGE,
      /**
       * Other reasons
       */
      UNKNOWN
    }
  }

  public PageLoaderAsync(@NonNull Context context, @NonNull PageKey key, @NonNull DocumentController documentController,
                         @NonNull ApplicationState applicationState, @NonNull List<String> confPaths, @NonNull List<CustomResource> customResources,
                         @NonNull Progress progressCallback, @NonNull CorruptedHandlerCallback corruptedHandlerCallback)
  {
    super(context);

    mDocumentController = documentController;
    mApplicationState = applicationState;
    mPageKey = key;

    mProgressCallback = progressCallback;
    mCorruptedCallback = corruptedHandlerCallback;
    mConfPaths = confPaths;
    mCustomResources = customResources;

    // Display metrics are captured once here, and every load by this loader uses these dpi values.
    mDisplayMetrics = ScreenUtils.getFixedDisplayMetrics(context);

    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

    mStrikeThroughDocumentPreference = defaultSharedPreferences.getString(
    context.getString(R.string.pref_interactivity_strike_through_document_key),
    context.getString(R.string.pref_interactivity_strike_through_default_value));

    mStrikeThroughNotePreference = defaultSharedPreferences.getString(
    context.getString(R.string.pref_interactivity_strike_through_note_key),
    context.getString(R.string.pref_interactivity_strike_through_default_value));

    mUnderlineWordsDocumentPreference = defaultSharedPreferences.getString(
    context.getString(R.string.pref_interactivity_underline_words_document_key),
    context.getString(R.string.pref_interactivity_underline_words_default_value));

    mUnderlineWordsNotePreference = defaultSharedPreferences.getString(
    context.getString(R.string.pref_interactivity_underline_words_note_key),
    context.getString(R.string.pref_interactivity_underline_words_default_value));

    // The engine option takes a string, so the boolean becomes "true" or "false".
    mRotationPreference = Boolean.toString(defaultSharedPreferences.getBoolean(
    context.getString(R.string.pref_internal_rotation_key), false));

    // Marks the content changed so the first onStartLoading forces a load. Later starts with no
    // new change do not reload.
    onContentChanged();
  }

  @Override
  protected void onStartLoading()
  {
    if(takeContentChanged())
    {
      forceLoad();
    }
  }

  @Override
  public PageLoaderModel loadInBackground()
  {
    // Read into a local because onStopLoading can null the field between the check and the call.
    Progress progressCallback = mProgressCallback;
    if(progressCallback != null)
    {
      progressCallback.onLoadingStart(mPageKey);
    }
    PageController pageController = loadPage(mPageKey);

    if(pageController == null)
    {
      Progress errorCallback = mProgressCallback;
      if(errorCallback != null)
      {
        errorCallback.onLoadingError(mPageKey, mError);
      }
    }

    return new PageLoaderModel(pageController);
  }

  /**
   * Returns a controller for the caller, or null with mError set. The reco, display and transform
   * objects are deleted in finally on every path.
   */
  @Nullable
  private PageController loadPage(@NonNull PageKey key)
  {
    ViewTransform viewTransform = new ViewTransform(mDisplayMetrics.xdpi, mDisplayMetrics.ydpi);

    DisplayContext displayContext = new DisplayContext(viewTransform,
                                                       true,
                                                       true);
    // Create a reco context for this temporary engine that will open the page
    List<String> confResourcePaths = new ArrayList<>(); // solve into zip file folder conf
    // The conf folder inside the app's own package comes first, followed by the extra paths.
    confResourcePaths.add("zip://" + getContext().getPackageCodePath() + "!/assets/conf");
    confResourcePaths.addAll(mConfPaths);
    TypesetListener typesetListener = new TypesetListener(mDisplayMetrics);
    RecoContext recoContext = new RecoContext(typesetListener,
                                              confResourcePaths,
                                              mCustomResources);
    try
    {
      Settings settings = Settings.getInstance();
      settings.enableGestureNN(true);

      SWIGOptionContext srv = new SWIGOptionContext(true);
      srv.setProperty(PREF_INTERACTIVITY_STRIKE_THROUGH_DOCUMENT_KEY, mStrikeThroughDocumentPreference);
      srv.setProperty(PREF_INTERACTIVITY_UNDERLINE_WORDS_DOCUMENT_KEY, mUnderlineWordsDocumentPreference);

      srv.setProperty(PREF_INTERACTIVITY_STRIKE_THROUGH_NOTE_KEY, mStrikeThroughNotePreference);
      srv.setProperty(PREF_INTERACTIVITY_UNDERLINE_WORDS_NOTE_KEY, mUnderlineWordsNotePreference);

      srv.setProperty(PREF_ROTATION_KEY, mRotationPreference);

      // The sanitized wrapper is deleted on both branches, and only the inner controller is kept.
      PageControllerSanitized pageControllerSanitized = mDocumentController.getPageController(key, displayContext, recoContext, srv);
      PageController pageController = pageControllerSanitized.getPageController();

      if(pageController == null)
      {
        // check why pageController is null
        NeboSanitizer.SanitizerStatus status = pageControllerSanitized.getSanitizerResult().getStatus();
        pageControllerSanitized.delete();

        Log.e(TAG, "page controller is invalid: " + status);
        mError = Progress.ErrorCause.CANNOT_CREATE_PAGE_CONTROLLER;
        return null;
      }
      pageControllerSanitized.delete();


      // Crash counts follow one page at a time. Opening a different page resets the previous
      // page's count, and an empty key means no page is tracked.
      String previousPageIdKey = mApplicationState.getCurrentCrashCountKey();

      if(!previousPageIdKey.isEmpty() && !previousPageIdKey.equals(mPageKey.serialize()))
      {
        // the previously tracked page differs from this one: reset its crash count
        mApplicationState.resetCrashCount(previousPageIdKey);
      }

      String currentKey = mPageKey.serialize();
      mApplicationState.setCurrentCrashCountKey(currentKey);

      int count = mApplicationState.getCrashCount(currentKey);

      // Two or more crashes mark the page corrupted. The count is then reset so it starts again
      // from zero, while the corrupted flag stays set.
      if(count >= 2)
      {
        // too many crashes while loading this page: consider it corrupted
        pageController.delete();

        mCorruptedCallback.setCorrupted(mPageKey, true);

        mError = Progress.ErrorCause.CORRUPTED_PAGE;

        // reset the crash count but keep the corrupted flag
        mApplicationState.resetCrashCount(currentKey);

        return null;
      } else if(mCorruptedCallback.isCorrupted(mPageKey) && count >= 1)
      {
        // already marked as corrupted and crashed again
        pageController.delete();

        mError = Progress.ErrorCause.CORRUPTED_PAGE;

        mApplicationState.resetCrashCount(currentKey);

        return null;
      }
      // else render document normally

      // register the opened page
      mDocumentController.setLastOpenedPageId(mPageKey);

      return pageController;
    }
    catch(Exception e)
    {
      mError = Progress.ErrorCause.UNKNOWN;
      return null;
    }
    finally
    {
      recoContext.delete();
      displayContext.delete();
      viewTransform.delete();
    }
  }

  @Override
  protected void onStopLoading()
  {
    // Stopping only detaches the callback. A load already running continues but reports nothing
    // more.
    mProgressCallback = null;
  }
}

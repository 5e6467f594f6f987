/*
 * Shows the language list from RmcLanguagesFragment inside this module's own layout. It adds an
 * info header that appears when the current network does not allow downloads. newInstance stores
 * the suggested language keys in the arguments, and onCreate reads them back. onCreateView
 * inflates the wrapper and inserts the parent's list, while onStart/onStop register and unregister
 * a network listener that refreshes the header. Download permission comes from the host's
 * Callback, so a fragment without one never downloads. Deletions and downloads are also announced
 * on MainThreadBus.
 */
package com.evtatec.nebo.dms.edit_languages;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.evtatec.android.utils.Navigator;
import com.evtatec.android.utils.NestedFragment;
import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.edit_languages.RmcLanguagesFragment;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.utils.NetworkCompat;
import com.evtatec.nebo.common.utils.NetworkUtils;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.languagemanager.util.LanguageListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LanguageManagerFragment extends RmcLanguagesFragment implements NestedFragment
{
  public static final String              TAG                      = "LanguageManagerFragment";
  private static final String             SUGGESTED_LANGUAGE_KEYS  = "SUGGESTED_LANGUAGE_KEYS";
  /**
   * Sentinel for "no icon"; Android resource ids are never 0.
   */
  private static final int                NULL_DRAWABLE            = 0;

  /**
   * Supplied by the host to decide whether the current network may be used to download languages.
   */
  public interface Callback
  {
    boolean doesCurrentNetworkProvideDownload();
  }

  public interface LanguageDownloadedListener
  {
    void onLanguageDownloadSuccess(Language downloadedLanguage);
  }

  public static LanguageManagerFragment newInstance()
  {
    return newInstance(Collections.<String>emptyList());
  }

  public static LanguageManagerFragment newInstance(List<String> suggestedLanguages)
  {
    LanguageManagerFragment fragment = new LanguageManagerFragment();

    Bundle args = new Bundle();
    // Copied into an ArrayList because Bundle stores string lists as ArrayList. A null list here
    // would throw.
    args.putStringArrayList(SUGGESTED_LANGUAGE_KEYS, new ArrayList<>(suggestedLanguages));
    fragment.setArguments(args);

    return fragment;
  }

  private LanguageDownloadedListener mListener;
  private Callback                   mCallback;
  private List<String>               mSuggestedLanguages;
  /**
   * Assigned in onCreateView. The show/hide helpers must not run before that.
   */
  private TextView                   mInfoHeader;

  @Override
  protected View getSnackbarHost()
  {
    // Re-implement getSnackbarHost to attach snackbar to the coordinator layout provided in the fragment layout.
    return isAdded() ? requireView().findViewById(R.id.dms_rmc_fragment_coordinator) : null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // requireArguments throws if the fragment was created without newInstance.
    Bundle args = requireArguments();
    mSuggestedLanguages = args.getStringArrayList(SUGGESTED_LANGUAGE_KEYS);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    LayoutInflater localInflater = LayoutInflater.from(requireActivity());
    View v = localInflater.inflate(R.layout.dms_fragment_edit_language, container, false);

    // Let RmcLanguagesFragment add its UI elements.
    View hostedFragmentContent = setupLanguageListView(inflater, container, savedInstanceState);
    ViewGroup hostedFragmentContainer = (ViewGroup) v.findViewById(R.id.dms_rmc_fragment_language_container);
    // The parent's list view is nested inside this layout's container, so the header sits beside
    // it.
    hostedFragmentContainer.addView(hostedFragmentContent);

    mInfoHeader = (TextView) v.findViewById(R.id.dms_rmc_fragment_language_info);

    return v;
  }

  @Override
  protected List<String> getSuggestedLanguageKeys()
  {
    return mSuggestedLanguages;
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // Paired with the unregister in onStop. The header is set right away from the current state
    // instead of waiting for a network event.
    NetworkCompat.registerNetworkChanges(getContext(), onNetworkChanged);
    final boolean canDownload = doesCurrentNetworkProvideDownload();
    if (!canDownload)
    {
      showInfoHeader();
    }
    else
    {
      hideInfoHeader();
    }
  }

  @Override
  public void onStop()
  {
    NetworkCompat.unregisterNetworkChanges(getContext(), onNetworkChanged);
    super.onStop();
  }

  /**
   * Ignores the reported state and asks the Callback again. Keeping a single field instance lets
   * onStop unregister the same object that was registered.
   */
  private NetworkCompat.Callback onNetworkChanged = (state) -> onCurrentNetworkProvideDownloadChange(doesCurrentNetworkProvideDownload());

  private void setupInfoHeader(@DrawableRes int drawableRes, @StringRes int strRes) {
    mInfoHeader.setText(strRes);
    // With NULL_DRAWABLE the text changes but any icon set earlier stays.
    if (drawableRes != NULL_DRAWABLE) {
      Drawable drawable = requireContext().getDrawable(drawableRes);
      mInfoHeader.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
    mInfoHeader.setVisibility(View.VISIBLE);
  }

  private void showInfoHeader() {
    // Connected but not allowed to download gives the cellular message; no connection at all gives
    // the no-internet message.
    if (NetworkUtils.isConnected(requireContext())) {
      setupInfoHeader(R.drawable.ic_cloud_disabled_outline, R.string.language_disabled_cellular_label);
    } else {
      setupInfoHeader(R.drawable.ic_cloud_disabled_outline, R.string.language_no_internet_label);
    }
  }

  private void hideInfoHeader() {
    mInfoHeader.setVisibility(View.GONE);
  }

  public void setLanguageDownloadedListener(LanguageDownloadedListener listener)
  {
    mListener = listener;
  }

  public void setCallback(Callback callback)
  {
    mCallback = callback;
  }

  @Override
  protected List<Language> buildAllLanguages(String languageListFilename, Comparator<Language> comparator)
  {
    // Without a connected resource manager client there are no configuration paths, so the list is
    // empty rather than failing.
    if (mResourceManagerClient != null && mResourceManagerClient.isConnected())
    {
      LanguageListUtil languageListUtil = new LanguageListUtil(languageListFilename, mResourceManagerClient.getConfPaths());
      return languageListUtil.buildLanguagesList(comparator);
    }
    else
    {
      return Collections.emptyList();
    }
  }

  @Override
  public void onRemoveLanguageRequest(Language language)
  {
    // The request event is posted before the parent removes the language, and the success event
    // after super returns, so subscribers see both around the removal.
    MainThreadBus.eventBus.post(new LanguageDeleteRequestEvent(language));

    super.onRemoveLanguageRequest(language);

    MainThreadBus.eventBus.post(new LanguageDeleteSuccessEvent(language));
  }

  @Override
  public void onLanguageDownloadSuccess(Language downloadedLanguage)
  {
    // Order is parent handling, then the optional listener, then a LanguageSelectedEvent for the
    // new language.
    super.onLanguageDownloadSuccess(downloadedLanguage);

    if (mListener != null)
    {
      mListener.onLanguageDownloadSuccess(downloadedLanguage);
    }

    MainThreadBus.eventBus.post(new LanguageSelectedEvent(downloadedLanguage));
  }

  @Override
  public boolean doesCurrentNetworkProvideDownload()
  {
    // False when no Callback is set, which blocks all downloads and shows the header.
    return mCallback != null && mCallback.doesCurrentNetworkProvideDownload();
  }

  @Override
  public void onDownloadLanguageRequest(Language language)
  {
    // Requests made while downloads are not allowed are dropped without feedback.
    if (doesCurrentNetworkProvideDownload())
    {
      super.onDownloadLanguageRequest(language);
    }
  }

  public void onCurrentNetworkProvideDownloadChange(final boolean doesCurrentNetworkProvideDownload)
  {
    // Null before onCreateView or after the view is destroyed; the change is then ignored and
    // onStart corrects the header later.
    View fragmentView = getView();

    if (fragmentView != null)
    {
      // Posting runs the UI update on the view's main thread, whichever thread reported the
      // network change.
      fragmentView.post(() -> {
        // The fragment may have been detached between the post and the run.
        if (!isAdded())
        {
          return;
        }
        if (!doesCurrentNetworkProvideDownload)
        {
          showInfoHeader();
        }
        else
        {
          hideInfoHeader();
        }
        // Redraws the list rows after the header changes.
        mAdapter.notifyDataSetChanged();
      });
    }
  }

  /**
   * Intentionally empty; this fragment does no navigation and getNavigator returns null.
   */
  @Override
  public void setNavigator(Navigator navigator)
  {

  }

  @Override
  public int getTitleRes()
  {
    return R.string.notebook_manage_languages_dialog_title;
  }

  @Override
  public int getMenuRes()
  {
    return 0;
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu)
  {

  }

  @Override
  public boolean onMenuItemClicked(MenuItem item)
  {
    return false;
  }

  @Override
  public Navigator getNavigator()
  {
    return null;
  }

  public void onSearchOpened()
  {
    // The explanation text is hidden while a search is open and restored when it closes.
    setLanguagesExplanationVisible(false);
  }

  public void onSearchClosed()
  {
    setLanguagesExplanationVisible(true);
  }

  public void search(String query)
  {
    // The adapter's Filter runs the query asynchronously and updates the list when it finishes.
    mAdapter.getFilter().filter(query);
  }
}

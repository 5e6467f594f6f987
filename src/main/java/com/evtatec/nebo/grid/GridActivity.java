/*
 * Runs the main page-grid screen and ties the library, grid, language and banner view models to
 * the toolbar, side panel, add-page button, search field and banners, through LiveData observers
 * registered in onCreate. Files from intents, the document picker or side-panel actions are held
 * in mImportRequestData, and dispatchImportRequest routes them to PDF, notebook or backup import.
 * File-scheme URIs first ask for read permission, and the import resumes in
 * onRequestPermissionsResult. Opening a page launches the editor through mEditingLauncher, and its
 * result reopens the notebook, clears corruption and crash-count state and restores any search.
 * The side panel opens and closes by moving ConstraintLayout guidelines, and selection, search,
 * loading, dragging and panel state all feed canAddPage, which decides whether the add-page button
 * is shown.
 */
package com.evtatec.nebo.grid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Application;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.evtatec.android.utils.DarkModeUtils;
import com.evtatec.android.utils.FloatingActionButtonMenu;
import com.evtatec.android.utils.LocaleExt;
import com.evtatec.android.utils.ScreenUtils;
import com.evtatec.android.utils.SelectionMode;
import com.evtatec.nebo.NeboApplication;
import com.evtatec.nebo.NeboBaseActivity;
import com.evtatec.nebo.R;
import com.evtatec.nebo.banner.Banner;
import com.evtatec.nebo.banner.BannerLayout;
import com.evtatec.nebo.banner.BannerViewModel;
import com.evtatec.nebo.banner.Priority;
import com.evtatec.nebo.banner.Type;
import com.evtatec.nebo.common.ColorPolicyRepositoryProvider;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.common.PickDocumentContract;
import com.evtatec.nebo.common.network.NeboNetworkState;
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider;
import com.evtatec.nebo.common.utils.FeatureHelper;
import com.evtatec.nebo.common.utils.PlatformUtils;
import com.evtatec.nebo.common.utils.PopupUtils;
import com.evtatec.nebo.common.view.LanguagePill;
import com.evtatec.nebo.crash.ICrashCountState;
import com.evtatec.nebo.dms.core.LibraryViewModel;
import com.evtatec.nebo.dms.core.NotebookPropertiesValidatorKt;
import com.evtatec.nebo.dms.core.model.CollectionModel;
import com.evtatec.nebo.dms.core.model.NotebookModel;
import com.evtatec.nebo.dms.core.model.PageModel;
import com.evtatec.nebo.dms.dialog.ChooseCollectionDialog;
import com.evtatec.nebo.dms.dialog.ChooseNotebookForImportDialog;
import com.evtatec.nebo.dms.dialog.CollectionDialog;
import com.evtatec.nebo.dms.edit_new_notebook.EditNotebookDialogFragment;
import com.evtatec.nebo.dms.edit_new_notebook.NewNotebookDialogFragment;
import com.evtatec.nebo.dms.edit_new_notebook.NotebookDialogFragment;
import com.evtatec.nebo.dms.event.CollectionMoreMenuEvent;
import com.evtatec.nebo.dms.event.NotebookMoreMenuEvent;
import com.evtatec.nebo.dms.sharepage.dialog.SharePageDialog;
import com.evtatec.nebo.editing.EditingActivity;
import com.evtatec.nebo.editing.PageCorruptedDialogFragment;
import com.evtatec.nebo.export.ExportDialog;
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel;
import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem;
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider;
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper;
import com.evtatec.nebo.log.TechnicalLogger;
import com.evtatec.nebo.log.TechnicalLoggerExt;
import com.evtatec.nebo.log.TechnicalLoggerProvider;
import com.evtatec.nebo.onboarding.OnboardingActivity;
import com.evtatec.nebo.privacy.AnalyticsController;
import com.evtatec.nebo.rating.RatingManager;
import com.evtatec.nebo.search.HistoryAdapter;
import com.evtatec.nebo.sidenavigation.SidePanelFragment;
import com.evtatec.nebo.storage.StorageState;
import com.evtatec.nebo.tutorial.activities.TutorialActivity;
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper;
import com.evtatec.nebo.whatsnew.IApplicationStateProvider;
import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.dms.DMSSyncState;
import com.evtatec.snt.dms.Page;
import com.evtatec.snt.dms.PageType;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Main activity displaying a grid of pages
 */
public class GridActivity extends NeboBaseActivity
    implements
    NotebookDialogFragment.Callback,
    SidePanelFragment.Callback,
    GridViewFragment.ActionListener,
    GridViewFragment.GridStateProvider,
    SelectionMode.Callback,
    DeletePageDialog.DeletePageListener,
    SelectionMode.ActivityCallback,
    LibraryViewModel.SyncCallback
{
  private static final String TAG = "GridActivity";
  private static final boolean DBG = false;

  private static final int IMPORT_PDF_REQUEST_CODE = 5;

  /**
   * Each code is passed to checkAndAskForPermissions by a different import path, and
   * onRequestPermissionsResult maps it back to the same path, so the three values must stay
   * distinct.
   */
  private static final int IMPORT_NOTEBOOK_PERMISSION_REQUEST_CODE = 10;
  private static final int IMPORT_PDF_FROM_NEBO_PERMISSION_REQUEST_CODE = 11;
  private static final int IMPORT_PDF_FROM_OUTSIDE_PERMISSION_REQUEST_CODE = 12;

  /**
   * Used both as the launch-intent extra and as the key under which onSaveInstanceState stores
   * mIsFromFreshInstall; canDisplayHelpUs reads it from the intent only.
   */
  public static final String EXTRA_FROM_FRESH_INSTALL = "EXTRA_FROM_FRESH_INSTALL";

  /**
   * The corrupted-page id is only a prefix: getNotebookCorruptedBannerId appends "." and the
   * notebook key hash, so each notebook gets its own banner and blacklist entry, while the storage
   * warning uses one fixed id.
   */
  private static final String BANNER_ID_CORRUPTED_PAGE = "GridActivity.BANNER_ID_CORRUPTED_PAGE";
  protected static final String BANNER_ID_STORAGE_WARNING = "GridActivity.BANNER_ID_STORAGE_WARNING";

  /**
   * Passed to PopupUtils.launchPopupMenu and compared again in popupMenuCreated to tell which kind
   * of item menu was built and which items to enable.
   */
  private static final String NOTEBOOK_ITEM_MORE_MENU = "NOTEBOOK_ITEM_MORE_MENU";
  private static final String COLLECTION_ITEM_MORE_MENU = "COLLECTION_ITEM_MORE_MENU";

  /**
   * onSaveInstanceState writes the live open state only for the current mode and carries the other
   * mode's flag forward unchanged.
   */
  private static final String SAVE_INSTANCE_STATE_SIDE_PANEL_OPEN_SIDE_BY_SIDE = "SAVE_INSTANCE_STATE_SIDE_PANEL_OPEN_SIDE_BY_SIDE";
  private static final String SAVE_INSTANCE_STATE_SIDE_PANEL_OPEN_OVERLAY = "SAVE_INSTANCE_STATE_SIDE_PANEL_OPEN_OVERLAY";
  /**
   * Bundle key for a pending import, so a file that has not been consumed yet survives activity
   * recreation.
   */
  public static final String IMPORT_REQUEST_DATA_FROM_INTENT = "IMPORT_REQUEST_DATA_FROM_INTENT";

  /**
   * Milliseconds to wait, via mSearchHandler, before focusing the search field and showing the
   * soft keyboard after search opens.
   */
  private static final long SEARCH_ACTION_DELAYED = 200;

  private BannerLayout mBannerLayout;
  private BannerViewModel mBannerViewModel;

  private View mCloseSearch;
  private MaterialToolbar mToolbar;
  private TechnicalLogger mLogger;

  private FloatingActionButtonMenu mAddPageButton;

  private View mLoadingProgress;

  private View mSidePanel;

  private GridViewModel mGridViewModel;
  private LibraryViewModel mLibraryViewModel;
  private LanguageViewModel mLanguageViewModel;
  private RatingManager mRatingManager;

  // Flag to indicate an ongoing navigation panel animation
  private boolean mIsNavigationPanelAnimating = false;

  /**
   * The popup currently shown for a notebook or collection row; the key and state fields below are
   * set by the event handlers and read by popupMenuCreated and onPopupMenuItemClick.
   */
  private PopupMenu mPopupMenu;
  private NotebookKey mOpenedMenuNotebookKey;
  private Bundle mOpenedMenuNotebookState;
  private CollectionKey mOpenedMenuCollectionKey;

  /**
   * mIsEmptySelectionMode is set in startSelection and cleared in onDestroySelectionMode;
   * mIsPageDragging is true from onStartDraggingPage until a stop or a drop and keeps the add-page
   * button hidden meanwhile.
   */
  private boolean mIsEmptySelectionMode = false;
  private boolean mIsPageDragging = false;

  private LanguagePill mLanguagePillView;
  private TextView mNotebookNameView;

  /**
   * One shared drawable: toggleSidePanel fades its alpha between 0 and 255 and swaps it in and out
   * as the toolbar navigation icon.
   */
  private Drawable mNavIcon;
  private ConstraintLayout mContent;
  /**
   * Kept in a field so onDestroy can remove the exact same listener from mContent.
   */
  private View.OnLayoutChangeListener mOnLayoutChangedListener;


  /**
   * The editor returns the edited page as a serialized key extra; result code 40 flags a corrupted
   * page and 41 keeps the crash count, and any other code leaves both false, while a missing
   * intent gives a null page key.
   */
  private final ActivityResultLauncher<Intent> mEditingLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      result -> {
        Intent intent = result.getData();
        final var serializedPageKey = intent != null ? intent.getStringExtra("EditingActivity:PAGE_KEY_ARGUMENT") : null;
        handleEditingActivityResult(
            serializedPageKey != null ? PageKey.deserialize(serializedPageKey) : null,
            result.getResultCode() == 40,
            result.getResultCode() == 41
        );
      });


  /**
   * A picked document becomes the pending import and is handled as an in-app import (fromOutside
   * false), which needs an opened notebook and a PDF MIME type.
   */
  private final ActivityResultLauncher<String[]> mGetPdf = registerForActivityResult(
      new PickDocumentContract(), uri -> {
        mImportRequestData = ImportRequestData.fromUri(uri);
        handlePdfImportRequest(false);
      });


  /**
   * Copies the caller's own intent, keeping its data and extras such as an import URI or the
   * fresh-install flag, and retargets it at this class; a bare intent is built only when the
   * caller has none.
   */
  public static Intent newIntent(final Activity activity)
  {
    Intent intent = activity.getIntent();
    if (intent == null) {
      intent = new Intent(activity, GridActivity.class);
    } else {
      intent = new Intent(intent);
      intent.setClass(activity, GridActivity.class);
    }
    return intent;
  }

  /**
   * Order matters here: dependencies and import state come first, fragment result listeners are
   * registered before any dialog could deliver, views are looked up after setContentView, and
   * observers are attached before the last-page reopen and updateUI.
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    Application application = getApplication();

    // Get dependencies
    mLogger = ((TechnicalLoggerProvider) application).provideTechnicalLogger();
    mSuggestedLanguageKeys = ((ISuggestedLanguagesProvider) application).provideSuggestedLanguages();

    // Stays true until the end of the first onStart, which uses it to restore the side panel once
    // per creation.
    mIsCreating = true;
    final Intent intent = getIntent();
    // Saved state wins over the intent: after recreation the intent still names the original file,
    // but the bundle holds only an import not yet consumed, so a finished import is not repeated.
    if (savedInstanceState != null) {
      mIsFromFreshInstall = savedInstanceState.getBoolean(EXTRA_FROM_FRESH_INSTALL);
      mImportRequestData = ImportRequestData.fromBundle(savedInstanceState.getBundle(IMPORT_REQUEST_DATA_FROM_INTENT));
    } else if (intent != null) {
      mIsFromFreshInstall = intent.getBooleanExtra(EXTRA_FROM_FRESH_INSTALL, false);
      mImportRequestData = ImportRequestData.fromIntent(this, intent);
    } else {
      mIsFromFreshInstall = false;
      mImportRequestData = null;
    }

    FragmentManager fragmentManager = getSupportFragmentManager();

    // Ask for import location
    fragmentManager.setFragmentResultListener("ImportExtFileIntoDMS_REQUEST_KEY", this, (requestKey, result) -> onTargetNotebookSelectionResult(result));

    // A "RESULT_KEY" of 0 from the export dialog ends page selection; any other value leaves the
    // selection as it is.
    fragmentManager.setFragmentResultListener("ExportDialog_REQUEST_KEY", this, (requestKey, result) -> {
      int resultKey = result.getInt("RESULT_KEY");
      if (resultKey == 0) {
        stopSelection();
      }
    });

    // Both collection dialogs report to one handler, which tells creation from renaming by the
    // request key.
    fragmentManager.setFragmentResultListener("NEW_COLLECTION_REQUEST_KEY", this, this::onCollectionOperationResult);
    fragmentManager.setFragmentResultListener("EDIT_COLLECTION_REQUEST_KEY", this, this::onCollectionOperationResult);

    fragmentManager.setFragmentResultListener("NewNotebookDialogFragment_REQUEST_KEY", this, this::onNotebookOperationResult);
    fragmentManager.setFragmentResultListener("EditNotebookDialogFragment_REQUEST_KEY", this, this::onNotebookOperationResult);

    setContentView(R.layout.activity_main);
    findDebugView();

    // Each emitted color policy is passed to the library repository together with the current
    // dark-mode flag, for as long as this activity is alive.
    ColorPolicyRepositoryProvider colorPolicyRepositoryNotNull = (ColorPolicyRepositoryProvider) application;
    colorPolicyRepositoryNotNull.provideColorPolicyRepository().getColorPolicy().observe(
        this,
        policy -> mLibraryRepository.updateColorPolicy(policy, DarkModeUtils.isDarkMode(GridActivity.this))
    );

    mToolbar = findViewById(R.id.main_activity_origin_toolbar);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    mLanguagePillView = findViewById(R.id.grid_view_toolbar_language_pill);
    mNotebookNameView = findViewById(R.id.grid_view_toolbar_notebook_name);

    findViewById(R.id.main_fragment_layout).setOnDragListener(this::dragListener);

    // Side panel
    mContent = findViewById(R.id.grid_activity_side_by_side_layout);
    mSidePanel = findViewById(R.id.grid_activity_side_panel);
    int elevation = getResources().getDimensionPixelSize(R.dimen.elevation_toolbar);
    mSidePanel.setElevation(elevation + 1); // +1 to be on top of toolbar shadow
    // Reacts only when the content width changes. In fullscreen panel mode the panel takes the
    // whole width, and if it is open its guideline is moved to that width; for example a rotation
    // from 800 to 1280 px moves the guideline to 1280 so the panel still covers the grid.
    mOnLayoutChangedListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
      int width = right - left;
      int oldWidth = oldRight - oldLeft;
      if (oldWidth != width) {
        ViewGroup.LayoutParams params = mSidePanel.getLayoutParams();
        Resources resources = getResources();
        boolean sidePanelFullscreen = resources.getBoolean(R.bool.side_panel_fullscreen);
        params.width = sidePanelFullscreen ? width : resources.getDimensionPixelSize(R.dimen.side_panel_width);
        if (sidePanelFullscreen && isSidePanelOpen()) {
          ConstraintSet constraintSet = new ConstraintSet();
          constraintSet.clone(mContent);
          constraintSet.setGuidelineBegin(R.id.grid_activity_sidepanel_guideline, width);
          constraintSet.applyTo(mContent);
        }
        mSidePanel.setLayoutParams(params);
      }
    };
    mContent.addOnLayoutChangeListener(mOnLayoutChangedListener);

    // The icon starts fully opaque and tinted with the theme's colorOnSurface; toggleSidePanel
    // later animates this same drawable's alpha.
    mNavIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_burger, getTheme());
    mNavIcon.setAlpha(255);

    TypedValue colorOnSurface = new TypedValue();
    getTheme().resolveAttribute(com.google.android.material.R.attr.colorOnSurface, colorOnSurface, true);
    mNavIcon.setTint(colorOnSurface.data);
    mToolbar.setNavigationIcon(mNavIcon);

    getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    // Add page button
    mAddPageButton = findViewById(R.id.pages_grid_add_page_button);

    // Loading progress
    mLoadingProgress = findViewById(R.id.grid_view_loading_progress);

    // Search handler
    mSearchHandler = new Handler();

    // The overlay starts hidden with no click handler; overlay-mode toggles install a one-shot
    // handler that closes the panel.
    final View overlay = findViewById(R.id.main_activity_content_overlay);
    overlay.setVisibility(View.GONE);
    overlay.setOnClickListener(null);

    // The banner layout sends user actions to the view model through setCallback, and the view
    // model feeds permanent and transient banners back through two observers.
    mBannerViewModel = new ViewModelProvider(this).get(BannerViewModel.class);
    mBannerLayout = findViewById(R.id.grid_view_banner);
    mBannerLayout.setCallback(mBannerViewModel);
    mBannerViewModel.getCurrentPermanentBanner().observe(this, permanentBanner -> mBannerLayout.permanentBannerChanged(permanentBanner));
    mBannerViewModel.getCurrentTransientBanner().observe(this, transientBanner -> mBannerLayout.transientBannerChanged(transientBanner));

    mRatingManager = ((RatingManager.Provider) application).provideRatingManager();

    // The open-notebook key drives onOpenedNotebookChange and the library state drives dialog
    // refreshes and import dispatch; the sync callback added here is removed in onDestroy.
    mLibraryViewModel = new ViewModelProvider(this, LibraryViewModel.Factory).get(LibraryViewModel.class);
    mLibraryViewModel.getOpenNotebookKey().observe(this, this::onOpenedNotebookChange);
    mLibraryViewModel.getState().observe(this, this::onLibraryUpdate);
    mLibraryViewModel.isSearchActive().observe(this, this::onSearchActiveUpdate);
    mLibraryViewModel.getImportState().observe(this, this::onNotebookImportStateChanged);
    mLibraryViewModel.addSyncCallback(this);
    mLibraryViewModel.getSyncCanceledOverCellularNotification().observe(
        this,
        this::onSyncCanceledOverCellular
    );
    mLibraryViewModel.getCloudTokenExpiredNotification().observe(
        this,
        this::onCloudTokenExpired
    );

    // Setup language view model
    Locale locale = LocaleExt.getPrimaryLocale(getResources().getConfiguration());
    LanguageNameHelper languageNameHelper = new LanguageNameHelper(locale);
    // Language names are resolved for the primary configuration locale, and the suggested language
    // keys come from the application.
    LanguageViewModel.Factory factory = new LanguageViewModel.Factory(languageNameHelper, mSuggestedLanguageKeys);
    mLanguageViewModel = new ViewModelProvider(this, factory).get(LanguageViewModel.class);
    mLanguageViewModel.getLanguages().observe(this, this::onLanguagesUpdated);
    mLanguageViewModel.getDownloadCanceledOverCellularNotification().observe(
        this,
        this::onLanguageDownloadCanceledOverCellular
    );

    mGridViewModel = new ViewModelProvider(this, GridViewModel.Factory).get(GridViewModel.class);
    // Every notebook state refreshes the page list, shows the spinner while Loading or Updating,
    // and recomputes the add-page button, title and options menu.
    mGridViewModel.getNotebookState().observe(this, state -> {
      onPagesUpdated(state.getPages());
      setLoadingEnabled(state instanceof NotebookState.Loading || state instanceof NotebookState.Updating);
      updateAddPageButtonState();
      updateNotebookTitle(state);
      invalidateOptionsMenu();
    });
    mGridViewModel.getOpenPageKey().observe(this, this::onPageOpened);
    mGridViewModel.getStorageState().observe(this, this::onStorageStateChanged);

    mGridViewModel.getHistory().observe(this, this::updateSearchHistory);
    mGridViewModel.getStorageState().observe(this, this::onStorageStateChanged);
    mGridViewModel.getImportState().observe(this, this::onPDFImportStateChanged);

    createSearchView();
    setupGridFragment();

    // Restore the side panel state
    if (savedInstanceState != null) {
      // Missing keys fall back to the same defaults as a fresh start: side-by-side open, overlay
      // closed.
      mWasSidePanelOpenSideBySide = savedInstanceState.getBoolean(SAVE_INSTANCE_STATE_SIDE_PANEL_OPEN_SIDE_BY_SIDE, true);
      mWasSidePanelOpenOverlay = savedInstanceState.getBoolean(SAVE_INSTANCE_STATE_SIDE_PANEL_OPEN_OVERLAY, false);
    } else {
      // By default, open in side by side mode
      mWasSidePanelOpenSideBySide = true;
      mWasSidePanelOpenOverlay = false;
    }

    // Only a fresh launch with no pending import reopens the last page straight into the editor; a
    // null page type means the page is no longer known and nothing opens.
    if (savedInstanceState == null && mImportRequestData == null) {
      // Re-open last page opened
      final PageKey lastOpenedPageKey = mLibraryRepository.getLastOpenedPageKey();
      if (lastOpenedPageKey != null) {
        PageType pageType = mLibraryRepository.getPageType(lastOpenedPageKey);
        if (pageType != null) {
          // Open last opened notebook
          final NotebookKey lastOpenedNotebookKey = mLibraryRepository.getLastOpenedNotebookKey();
          if (lastOpenedNotebookKey != null) {
            mGridViewModel.openNotebook(lastOpenedNotebookKey);
          }
          // The grid is told a page is opening before the editor starts, so canAddPage and
          // onOpenedNotebookChange treat a page as open until the editor result calls closePage.
          mGridViewModel.requestPageOpening(lastOpenedPageKey);
          mGridViewModel.markPageAsOpened(lastOpenedPageKey);
          mEditingLauncher.launch(EditingActivity.getPageIntent(this, lastOpenedPageKey, Page.contentType(pageType)));
        }
      }
    }

    updateUI();
  }

  /**
   * Handles three cases. Critical hides the banner and shows a blocking popup until the user
   * dismisses it; Low re-arms the popup and pushes a permanent banner; any other state clears the
   * banner, its blacklist entry and the popup-seen flag.
   */
  private void onStorageStateChanged(StorageState state)
  {
    if (state instanceof StorageState.Critical) {
      mBannerViewModel.dismiss(BANNER_ID_STORAGE_WARNING);
      BannerViewModel.removeBannerFromBlackList(BANNER_ID_STORAGE_WARNING);
      if (!mGridViewModel.hasStoragePopupBeenShown()) {
        logStorageAnalytics(true, state.getAvailableSpace());
        // The first Critical update builds and shows the dialog. A later Critical update shows it
        // again while the popup is still marked unseen and not already showing.
        if (mCriticalStoragePopup == null) {
          AlertDialog.Builder storagePopupDialogBuilder = new MaterialAlertDialogBuilder(this)
              .setTitle(R.string.popup_low_storage_title)
              .setMessage(R.string.popup_low_storage_message)
              .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
              .setCancelable(false)
              .setOnDismissListener((dialogInterface) -> {
                mGridViewModel.setStoragePopupSeen(true);
                mCriticalStoragePopup = null;
              });
          // If on API > 24, open the Storage settings when clicking. Seems to exist at API 25
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            storagePopupDialogBuilder.setPositiveButton(
                R.string.popup_low_storage_setting,
                (dialogInterface, i) -> startActivity(new Intent("android.os.storage.action.MANAGE_STORAGE")));
          } else {
            storagePopupDialogBuilder.setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok, null);
          }
          mCriticalStoragePopup = storagePopupDialogBuilder.create();
          mCriticalStoragePopup.show();
        } else if (!mCriticalStoragePopup.isShowing()) {
          mCriticalStoragePopup.show();
        }
      }
    } else if (state instanceof StorageState.Low) {
      // Dropping back to Low re-arms the popup, so a later Critical state shows it again.
      mGridViewModel.setStoragePopupSeen(false);
      final var currentPermanentBanner = mBannerViewModel.getCurrentPermanentBanner().getValue();
      // Analytics are logged only when the storage banner is not already the current permanent
      // banner, so repeated Low updates log once while the banner is still pushed each time.
      final boolean bannerAlreadyDisplayed = currentPermanentBanner != null && currentPermanentBanner.getId().equals(BANNER_ID_STORAGE_WARNING);
      if (!bannerAlreadyDisplayed) {
        logStorageAnalytics(false, state.getAvailableSpace());
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        mBannerViewModel.push(new Banner.WarningBanner(
            BANNER_ID_STORAGE_WARNING,
            getString(R.string.banner_low_storage_message),
            Type.PERMANENT,
            getString(R.string.banner_low_storage_setting),
            () -> startActivity(new Intent("android.os.storage.action.MANAGE_STORAGE"))
        ));
      } else {
        mBannerViewModel.push(new Banner.WarningBanner(
            BANNER_ID_STORAGE_WARNING,
            getString(R.string.banner_low_storage_message),
            Type.PERMANENT
        ));
      }
    } else {
      mBannerViewModel.dismiss(BANNER_ID_STORAGE_WARNING);
      BannerViewModel.removeBannerFromBlackList(BANNER_ID_STORAGE_WARNING);
      mGridViewModel.setStoragePopupSeen(false);
    }
  }

  /**
   * Converts bytes to decimal megabytes by truncating division by 1,000,000 and logs both the
   * value and a bucket whose lower bound is inclusive; for example 75,400,000 bytes gives 75,
   * which falls in "50-100", and exactly 500 MB falls in "500+".
   */
  private void logStorageAnalytics(boolean popup, Long availableSpace)
  {
    final int storageInMb = (int) (availableSpace / 1_000_000L);
    Bundle bundle = new Bundle();
    bundle.putString("notification_type", popup ? "popup" : "banner");
    bundle.putInt("storage_value", storageInMb);
    final String storageBucket;
    if (storageInMb < 10) {
      storageBucket = "0-10";
    } else if (storageInMb < 50) {
      storageBucket = "10-50";
    } else if (storageInMb < 100) {
      storageBucket = "50-100";
    } else if (storageInMb < 300) {
      storageBucket = "100-300";
    } else if (storageInMb < 500) {
      storageBucket = "300-500";
    } else {
      storageBucket = "500+";
    }
    bundle.putString("storage_bucket", storageBucket);
    AnalyticsController.logDevAnalytics("low_storage", bundle);
  }

  /**
   * The side panel is only told about search changes when its fragment is attached; updates
   * arriving earlier are dropped.
   */
  private void onSearchActiveUpdate(boolean isSearchActive)
  {
    if (mSidePanelFragment != null && mSidePanelFragment.isAdded()) {
      if (isSearchActive) {
        mSidePanelFragment.onShowSearch();
      } else {
        mSidePanelFragment.onHideSearch();
      }
    }
  }

  private void onSyncCanceledOverCellular(boolean canceled)
  {
    if (canceled) {
      displayNetworkOperationCanceledOverCellularPopup(getString(R.string.pref_network_popup_cellular_message_from_cloud_sync));
    }
  }

  private void onCloudTokenExpired(boolean expired)
  {
    if (expired) {
      cloudTokenExpired(mCloudManager.getConnectedProvider());
    }
  }

  /**
   * A Loaded state refreshes the collection list in whichever notebook dialog is open, looking for
   * the new-notebook dialog first, and in the collection chooser. Any state other than Unloaded
   * then retries a pending import, except during a fresh install, where the import waits for the
   * first notebook.
   */
  private void onLibraryUpdate(@NonNull LibraryViewModel.State state)
  {
    if (state instanceof LibraryViewModel.State.Loaded) {
      // Update collections in EditNewNotebookDialog or EditNotebookDialog if opened
      Fragment editNewNotebookDialog = getSupportFragmentManager().findFragmentByTag("NewNotebookDialogFragment");
      if (editNewNotebookDialog == null) {
        editNewNotebookDialog = getSupportFragmentManager().findFragmentByTag("EditNotebookDialogFragment");
      }
      if (editNewNotebookDialog instanceof NotebookDialogFragment) {
        ((NotebookDialogFragment) editNewNotebookDialog).notifyCollectionsChanged();
      }

      // Update collections in ChooseCollectionDialog if opened
      Fragment chooseCollectionDialog = getSupportFragmentManager().findFragmentByTag(ChooseCollectionDialog.TAG);
      if (chooseCollectionDialog instanceof ChooseCollectionDialog) {
        ((ChooseCollectionDialog) chooseCollectionDialog).notifyCollectionsChanged(((LibraryViewModel.State.Loaded) state).getCollections());
      }
    }

    // Handle import when app is killed and is launched by opening a file
    if (!mIsFromFreshInstall && !(state instanceof LibraryViewModel.State.Unloaded)) {
      dispatchImportRequest();
    }
  }

  /**
   * Any denied permission aborts the import and leaves mImportRequestData pending, showing a toast
   * only when the debug-message resource flag is set; all grants resume the path that matches the
   * request code.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    for (int i = 0; i < grantResults.length; ++i) {
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        if (getResources().getBoolean(R.bool.show_debug_message)) {
          Toast.makeText(this, "Permission denied: " + permissions[i], Toast.LENGTH_LONG).show();
        }
        return;
      }
    }

    if (requestCode == IMPORT_NOTEBOOK_PERMISSION_REQUEST_CODE) {
      handleNotebookImportRequest();
    } else if (requestCode == IMPORT_PDF_FROM_NEBO_PERMISSION_REQUEST_CODE) {
      handlePdfImportRequest(false);
    } else if (requestCode == IMPORT_PDF_FROM_OUTSIDE_PERMISSION_REQUEST_CODE) {
      handlePdfImportRequest(true);
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Side-panel entry point: stores the URI as the pending import and runs the same notebook-import
   * flow as an incoming intent.
   */
  @Override
  public void handleNotebookImport(final Uri uri)
  {
    mImportRequestData = ImportRequestData.fromUri(uri);
    handleNotebookImportRequest();
  }

  /**
   * File-scheme URIs need read-storage permission; if it is not yet granted, the request is made
   * with the notebook code and the data stays pending for onRequestPermissionsResult. Content URIs
   * skip this check.
   */
  public void handleNotebookImportRequest()
  {
    if (mImportRequestData == null) {
      return;
    }

    onDiscardSearch();

    if ("file".equals(mImportRequestData.getUri().getScheme())) {
      // Ask for permission
      if (!com.evtatec.nebo.common.utils.PlatformUtils.checkAndAskForPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, IMPORT_NOTEBOOK_PERMISSION_REQUEST_CODE)) {
        return;
      }
    }

    Uri uri = mImportRequestData.getUri();
    // The pending data is cleared before the dialog shows so a later dispatch cannot start the
    // same import twice; "notebook.nebo" is the name used when none can be resolved.
    String filename = ImportRequestData.resolveFileName(uri, GridActivity.this, "notebook.nebo", null);
    mImportRequestData = null;

    // The chooser preselects the collection of the notebook open in the grid, and the import
    // starts only when the user confirms a target.
    final CollectionKey selectedCollectionKey = mLibraryRepository.getCollectionKeyFromNotebookKey(mGridViewModel.getOpenedNotebookKey());
    ChooseCollectionDialog chooseCollectionDialog = new ChooseCollectionDialog(selectedCollectionKey, mLibraryViewModel.getCollections());
    chooseCollectionDialog.setPositiveButtonListener(target -> mLibraryViewModel.importNotebook(filename, uri, target));
    chooseCollectionDialog.show(getSupportFragmentManager(), ChooseCollectionDialog.TAG);
  }

  /**
   * Consumes the pending data before importing, so the backup is offered once.
   */
  public void handleBackupImportRequest()
  {
    if (mImportRequestData == null) return;
    Uri uri = mImportRequestData.getUri();
    mImportRequestData = null;
    importBackup(uri);
  }

  /**
   * Restoring goes through the side panel fragment. If it is not attached yet, a one-shot,
   * non-recursive lifecycle callback waits for that fragment's creation, unregisters itself and
   * calls this method again.
   */
  public void importBackup(final Uri backupUri)
  {
    if (!mSidePanelFragment.isAdded()) {
      // Fragment not instantiated yet
      getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks()
      {
        @Override
        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState)
        {
          super.onFragmentCreated(fm, f, savedInstanceState);
          if (f == mSidePanelFragment) {
            fm.unregisterFragmentLifecycleCallbacks(this);
            importBackup(backupUri);
          }
        }
      }, false);
    } else {
      onDiscardSearch();
      mSidePanelFragment.showBackupSettingsFragmentForRestore(backupUri);
    }
  }

  /**
   * Imports from outside open the notebook chooser once (found by tag) and keep the pending data,
   * whose URI onTargetNotebookSelectionResult reads. In-app imports consume the data, check the
   * MIME type and import into the open notebook; with no open notebook the request is dropped.
   */
  private void handlePdfImportRequest(boolean fromOutside)
  {
    if (mImportRequestData == null) return;

    Uri uri = mImportRequestData.getUri();
    int requestCode = fromOutside ? IMPORT_PDF_FROM_OUTSIDE_PERMISSION_REQUEST_CODE : IMPORT_PDF_FROM_NEBO_PERMISSION_REQUEST_CODE;

    if ("file".equals(uri.getScheme())) {
      // Ask for permission
      if (!com.evtatec.nebo.common.utils.PlatformUtils.checkAndAskForPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode)) {
        return;
      }
    }

    if (fromOutside) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      Fragment fragment = fragmentManager.findFragmentByTag("ImportExtFileIntoDMS");
      if (fragment == null) {
        ChooseNotebookForImportDialog.newInstance().show(fragmentManager, "ImportExtFileIntoDMS");
      }
    } else {
      String mimeType = mImportRequestData.getMimeType(this);
      mImportRequestData = null;

      final NotebookKey notebookKey = mGridViewModel.getOpenedNotebookKey();
      if (notebookKey != null) {
        boolean isValidPDF = false;
        // ORs an equality test over every allowed type, so a null MIME type never matches and
        // leads to the error dialog.
        for (String mimeToFilter : ImportRequestData.MIMETYPES_FOR_PDF_IMPORT) {
          isValidPDF |= mimeToFilter.equals(mimeType);
        }

        if (isValidPDF) {
          importPdf(uri, notebookKey);
        } else {
          showFileImportErrorDialog();
        }
      }
    }
  }

  private void importPdf(final @NonNull Uri uri, final @NonNull NotebookKey notebookKey)
  {
    onDiscardSearch();
    mGridViewModel.importAsPdf(uri, notebookKey);
  }

  /**
   * The spinner follows the import state's progress flag, and a Failure shows the generic import
   * error dialog.
   */
  private void onPDFImportStateChanged(final GridViewModel.ImportStateUI state)
  {
    // Change UI state
    setLoadingEnabled(state.getShowProgress());

    if (state instanceof GridViewModel.ImportStateUI.Failure) {
      Log.e(TAG, "Error in PDF import");
      showFileImportErrorDialog();
    }
  }

  // GridViewFragment.ActionListener

  @Override
  public void onNotebookClicked(final NotebookKey notebookKey)
  {
    // A notebook missing from the local repository is synced first and opened afterwards through
    // onSyncRequested.
    if (mLibraryRepository.getNotebook(notebookKey) != null) {
      mLibraryViewModel.openNotebook(notebookKey);
    } else {
      onSyncRequested(notebookKey, true);
    }
  }

  @Override
  public void onUpdateRequired()
  {
    com.evtatec.nebo.common.utils.PlatformUtils.openPlayStore(this);
  }

  // Lifecycle

  private void setupSidePanelFragment()
  {
    // Called on every onStart; after recreation the fragment manager already holds the panel under
    // its tag, so it is reused instead of added twice.
    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = fragmentManager.findFragmentByTag(SidePanelFragment.TAG);
    if (fragment == null) {
      mSidePanelFragment = SidePanelFragment.getInstance();
      fragmentManager.beginTransaction()
          .replace(R.id.grid_activity_side_panel, mSidePanelFragment, SidePanelFragment.TAG)
          .commit();
    } else {
      mSidePanelFragment = (SidePanelFragment) fragment;
    }
  }

  private void setupGridFragment()
  {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // The listener and state provider are set on both paths so a fragment restored after
    // recreation reports to this activity instance.
    Fragment fragment = fragmentManager.findFragmentByTag("GridViewFragment");
    if (fragment == null) {
      mGridViewFragment = new GridViewFragment();
      FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.main_fragment_layout, mGridViewFragment, "GridViewFragment");
      fragmentTransaction.commit();
    } else {
      mGridViewFragment = (GridViewFragment) fragment;
    }
    mGridViewFragment.setActionListener(this);
    mGridViewFragment.setGridStateProvider(this);
  }

  private void onPagesUpdated(List<PageModel> pages)
  {
    // A null page list means no notebook is loaded, so the library view model is told to close its
    // notebook.
    if (pages == null) {
      // Back to library
      mLibraryViewModel.closeNotebook();
    }
    // While search mode is active, each page update reapplies the stored query to the search
    // field; otherwise only the search icon state is refreshed.
    if (mGridViewModel.isSearchModeActive()) {
      relaunchSearchMode(mGridViewModel.getSearchQuery());
    } else {
      manageDisplayIconSearch();
    }
    updateUI();
  }

  private void onPageOpened(@Nullable final PageKey key)
  {
    // A key emitted while the grid refuses to open pages is ignored.
    if (mGridViewModel.canOpenPage() && key != null) {
      openPage(key);
    }
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // if search view is open : the escape key closes the search
    if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && isSearchOpen() && event.getAction() == KeyEvent.ACTION_DOWN) {
      manageCloseSearch(false);
      return true;
    }

    return super.dispatchKeyEvent(event);
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    // A new intent replaces any pending import with its own and dispatches it at once.
    super.onNewIntent(intent);
    mImportRequestData = ImportRequestData.fromIntent(this, intent);
    dispatchImportRequest();
  }

  @Override
  public boolean dispatchTouchEvent(final MotionEvent ev)
  {
    // The first stylus touch turns active pen mode on and saves it; nothing here turns it off
    // again.
    if (ev.getToolType(ev.getActionIndex()) == MotionEvent.TOOL_TYPE_STYLUS && !CommonUtils.isActivePenMode(this)) {
      CommonUtils.saveActivePenMode(this, true);
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Routes the pending file by MIME type: PDF types go to the outside-PDF path; an application
   * type is split by file name into .nebo notebooks, .nebobackup backups or an error; any other
   * type returns and leaves the pending data untouched.
   */
  private void dispatchImportRequest()
  {
    if (mImportRequestData != null) {
      String mimeType = mImportRequestData.getMimeType(this);
      boolean isValidPDF = false;
      for (String mimeToFilter : ImportRequestData.MIMETYPES_FOR_PDF_IMPORT) {
        isValidPDF |= mimeToFilter.equals(mimeType);
      }
      if (isValidPDF) {
        handlePdfImportRequest(true);
      } else if (mimeType == null || !ClipDescription.compareMimeTypes(mimeType, ImportRequestData.APPLICATION_MIMETYPE)) {
        return;
      } else {
        // Check if it's a notebook or a backup file
        final Uri uri = mImportRequestData.getUri();
        final String filename = ImportRequestData.resolveFileName(uri, this, "", mimeType);
        if (NotebookPropertiesValidatorKt.hasNeboExtension(filename)) {
          // With an empty library a .nebo file cannot be placed, so the data is dropped and the
          // new-collection dialog opens once, found by its "TAG_NEW" tag.
          if (mLibraryRepository.isEmpty()) {
            // If we have a .nebo file and an empty library, open new collection dialog
            mImportRequestData = null;
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag("TAG_NEW");
            if (fragment == null) {
              CollectionDialog.newInstance("TAG_NEW", null).show(fm, "TAG_NEW");
            }
          } else {
            handleNotebookImportRequest();
          }
        } else if (filename.endsWith(".nebobackup")) {
          handleBackupImportRequest();
        } else {
          mImportRequestData = null;
          showFileImportErrorDialog();

        }
      }
    }
  }

  /**
   * The pending URI is captured and cleared whatever the result. "RESULT_KEY" 2 shows the
   * missing-notebook dialog, 3 the sync-in-progress dialog, and 0 with a valid selected key
   * imports the PDF there; other values do nothing.
   */
  private void onTargetNotebookSelectionResult(Bundle result)
  {
    final @Nullable Uri importUri;
    if (mImportRequestData != null) {
      importUri = mImportRequestData.getUri();
    } else {
      importUri = null;
    }
    mImportRequestData = null;


    final int resultAction = result.getInt("RESULT_KEY");
    if (resultAction == 2) {
      AlertDialog dialog = new MaterialAlertDialogBuilder(this)
          .setTitle(R.string.import_external_file_error_dialog_title)
          .setMessage(R.string.import_external_file_error_dialog_missing_notebook)
          .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok, null)
          .create();
      dialog.show();
    } else if (resultAction == 3) {
      AlertDialog dialog = new MaterialAlertDialogBuilder(this)
          .setTitle(R.string.sync_ongoing_alert_title)
          .setMessage(R.string.import_external_file_error_dialog_sync_ongoing)
          .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok, null)
          .create();
      dialog.show();
    } else if (resultAction == 0 && importUri != null) {
      final String key = result.getString("SELECTED_NOTEBOOK_KEY");
      if (key != null) {
        final NotebookKey notebookKey = NotebookKey.deserialize(key);
        if (notebookKey.isValid()) {
          importPdf(importUri, notebookKey);
        }
      }
    }

  }

  @Override
  protected void onDestroy()
  {
    // The dismiss listener is removed before dismissing, so tearing down the activity does not
    // mark the storage popup as seen.
    if (mCriticalStoragePopup != null) {
      mCriticalStoragePopup.setOnDismissListener(null);
      mCriticalStoragePopup.dismiss();
      mCriticalStoragePopup = null;
    }
    // Unregisters the sync callback, detaches the banner layout and grid fragment from this
    // activity, and removes the layout listener added in onCreate.
    if (mLibraryViewModel != null) {
      mLibraryViewModel.removeSyncCallback(this);
    }

    if (mBannerViewModel != null) {
      mBannerLayout.setCallback(null);
      mBannerViewModel = null;
    }

    if (mGridViewFragment != null) {
      mGridViewFragment.setGridStateProvider(null);
      mGridViewFragment.setActionListener(null);
      mGridViewFragment = null;
    }

    mSidePanelFragment = null;
    mContent.removeOnLayoutChangeListener(mOnLayoutChangedListener);
    mOnLayoutChangedListener = null;

    super.onDestroy();
  }

  /**
   * Always closes the page in the grid first. A corrupted result, confirmed by the repository, is
   * recorded for ratings and unblacklists the open notebook's banner; a normal result clears the
   * page's corrupted flag, reopens its notebook and scrolls to the page.
   */
  private void handleEditingActivityResult(final PageKey pageKey, final boolean corruptedPage, final boolean keepCrashCount)
  {
    mGridViewModel.closePage();

    if (corruptedPage) {
      if (pageKey != null && mLibraryRepository.isPageCorrupted(pageKey)) {
        mRatingManager.saveCorruptedPage();
        NotebookKey notebookKey = mGridViewModel.getOpenedNotebookKey();
        if (notebookKey != null) {
          BannerViewModel.removeBannerFromBlackList(getNotebookCorruptedBannerId(notebookKey));
        }
      }
    } else {
      // A page that closed normally loses any corrupted flag, and the banner blacklist entry keyed
      // on its notebook is cleared.
      if (pageKey != null && mLibraryRepository.isPageCorrupted(pageKey)) {
        mLibraryRepository.setPageCorrupted(pageKey, false);
        NotebookKey corruptedNotebookKey = mLibraryRepository.getNotebookKeyFromPageKey(pageKey);
        if (corruptedNotebookKey != null) {
          BannerViewModel.removeBannerFromBlackList(getNotebookCorruptedBannerId(corruptedNotebookKey));
        }
      }

      // Reopen the notebook containing the page
      NotebookKey notebookKey = mLibraryRepository.getNotebookKeyFromPageKey(pageKey);
      if (notebookKey != null) {
        mLibraryViewModel.openNotebook(notebookKey);
      }
      // Scroll to the last opened page
      mGridViewFragment.smoothScrollTo(pageKey);
    }

    // Manage crash count
    final ICrashCountState crashCountState = ((IApplicationStateProvider) getApplication()).provideApplicationState();
    // Current crash key
    final String currentCrashCountKey = crashCountState.getCurrentCrashCountKey();
    if (!keepCrashCount && currentCrashCountKey != null) {
      // page has been closed properly, reset the crash count for this page
      crashCountState.resetCrashCount(currentCrashCountKey);
    }
    // SEARCH
    final String query = mGridViewModel.getSearchQuery();
    if (mGridViewModel.isSearchModeActive() && !TextUtils.isEmpty(query)) {
      if (!TextUtils.isEmpty(query)) {
        relaunchSearchMode(query);
      }
    } else {
      onDiscardSearch();
    }
  }

  // Closes the side panel on back unless the side panel has nested navigation
  @Override
  public void onBackPressed()
  {
    // A panel with its own nested screens handles back itself, so only a panel without them is
    // closed here.
    if (!mSidePanelFragment.hasNestedNavigation() && isSidePanelOpen()) {
      closeSidePanel(false);
    } else {
      super.onBackPressed();
    }
  }

  // Toolbar

  @Override
  public boolean onCreateOptionsMenu(final Menu menu)
  {
    // Inflated every time; onPrepareOptionsMenu then clears or enables items by state.
    getMenuInflater().inflate(R.menu.grid_view_more_menu, menu);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(final Menu menu)
  {
    // The menu is emptied while search is open or running, or when no notebook is loaded.
    if (isSearchOpen() || isSearching() || !mGridViewModel.hasNotebookOpen()) {
      menu.clear();
    } else {

      // Selecting and exporting need at least one page.
      final boolean pagesExist = !mGridViewModel.getPages().isEmpty();

      MenuItem select = menu.findItem(R.id.grid_view_more_menu_select);
      if (select != null) {
        select.setEnabled(pagesExist); // this gray-out and disable the button !
      }
      MenuItem export = menu.findItem(R.id.grid_view_more_menu_export);
      if (export != null) {
        export.setEnabled(pagesExist);
      }
      // Manual sync is enabled only when isSyncable holds and the repository reports
      // DMSSyncState.OUTDATED.
      boolean canSync = isSyncable() && mLibraryRepository.getDMSSyncState() == DMSSyncState.OUTDATED;
      menu.findItem(R.id.grid_view_more_menu_sync).setEnabled(canSync);
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item)
  {
    // Each notebook action needs an opened notebook, and the home button acts only once the side
    // panel view exists.
    final NotebookKey openedNotebookKey = mGridViewModel.getOpenedNotebookKey();
    if (item.getItemId() == R.id.grid_view_more_menu_search) {
      openSearch(true);
      return true;
    } else if (item.getItemId() == android.R.id.home && mSidePanel != null) {
      if (isSidePanelOpen()) {
        closeSidePanel(true);
      } else {
        openSidePanel(true);
      }
      return true;
    } else if (item.getItemId() == R.id.grid_view_more_menu_select && mGridViewModel.hasNotebookOpen()) {
      startSelection(0);
      return true;
    } else if (item.getItemId() == R.id.grid_view_more_menu_edit && openedNotebookKey != null) {
      requestNotebookMenuEdit(openedNotebookKey);
      return true;
    } else if (item.getItemId() == R.id.grid_view_more_menu_export && openedNotebookKey != null) {
      requestNotebookMenuExport(openedNotebookKey);
      return true;
    } else if (item.getItemId() == R.id.grid_view_more_menu_delete && openedNotebookKey != null) {
      requestNotebooksDeletionPopup(Collections.singletonList(openedNotebookKey));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  // Lifecycle

  private boolean mIsCreating;
  /**
   * Set from the intent or saved state in onCreate and cleared when the first notebook is created,
   * which lets onLibraryUpdate dispatch imports again.
   */
  private boolean mIsFromFreshInstall;

  /**
   * Remember the panel's open state separately for side-by-side and overlay layouts, so a
   * configuration change between the two restores each layout's last state.
   */
  private boolean mWasSidePanelOpenSideBySide;
  private boolean mWasSidePanelOpenOverlay;

  /**
   * Used only to post delayed keyboard display after search opens.
   */
  private Handler mSearchHandler;

  private AutoCompleteTextView mSearchView;
  private ImageView mSearchViewIcon;

  private HistoryAdapter mHistoryAdapter;
  private SidePanelFragment mSidePanelFragment;
  private GridViewFragment mGridViewFragment;

  private SelectionMode mSelectionMode;

  @Override
  protected void onStart()
  {
    super.onStart();

    // The side panel fragment is set up here, not in onCreate, so mSidePanelFragment may still be
    // null or detached while onCreate runs.
    setupSidePanelFragment();

    // Only on the first start after creation and only in side-by-side layout, the panel is
    // reopened without animation if either saved flag says it was open.
    if (mIsCreating && getResources().getBoolean(R.bool.side_panel_side_by_side) && (mWasSidePanelOpenOverlay || mWasSidePanelOpenSideBySide)) {
      toggleSidePanel(false);
    }

    // Set here and cleared in onStop, so menu taps are handled only while the activity is started.
    // The PDF item does not check for a notebook here; the in-app import drops it later if none is
    // open.
    mAddPageButton.setListener(item -> {
      NotebookKey notebookKey = mGridViewModel.getOpenedNotebookKey();
      int itemId = item.getItemId();
      if (itemId == R.id.action_text_page && notebookKey != null) {
        addPage(PageType.TextDocument);
      } else if (itemId == R.id.action_raw_content_page && notebookKey != null) {
        addPage(PageType.RawContent);
      } else if (itemId == R.id.action_pdf_import && NewFeatureVisibilityHelper.isFeatureAvailable(this, "PDF_IMPORT_FEATURE_KEY")) {
        mGetPdf.launch(ImportRequestData.MIMETYPES_FOR_PDF_IMPORT);
      }
    });

    // Refresh storage state
    mGridViewModel.refreshStorageState();

    mIsCreating = false;
  }

  @Override
  protected void onStop()
  {
    // An open item popup is dismissed on stop and its listener released.
    if (mPopupMenu != null) {
      resetPopupMenu();
    }

    mAddPageButton.setListener(null);

    super.onStop();
  }

  @Override
  protected void onSaveInstanceState(final Bundle savedInstanceState)
  {
    // Example: in side-by-side layout with the panel open, the side-by-side flag is saved as true
    // and the overlay flag keeps its previous value.
    savedInstanceState.putParcelable(getString(R.string.first_intent), mFirstLaunchingIntent);
    boolean sideBySide = getResources().getBoolean(R.bool.side_panel_side_by_side);
    savedInstanceState.putBoolean(SAVE_INSTANCE_STATE_SIDE_PANEL_OPEN_SIDE_BY_SIDE, sideBySide ? isSidePanelOpen() : mWasSidePanelOpenSideBySide);
    savedInstanceState.putBoolean(SAVE_INSTANCE_STATE_SIDE_PANEL_OPEN_OVERLAY, !sideBySide ? isSidePanelOpen() : mWasSidePanelOpenOverlay);
    savedInstanceState.putBoolean(EXTRA_FROM_FRESH_INSTALL, mIsFromFreshInstall);
    savedInstanceState.putBundle(IMPORT_REQUEST_DATA_FROM_INTENT, mImportRequestData != null ? mImportRequestData.getBundle() : null);
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  public boolean onKeyShortcut(int keyCode, KeyEvent event)
  {
    // Without Alt or Meta, only Ctrl+F (no Shift) is handled and every other shortcut returns
    // false without reaching super; with Alt or Meta the base class decides.
    if (!event.isAltPressed() && !event.isMetaPressed()) {
      // Ctrl+F opens the search
      if (event.isCtrlPressed() && !event.isShiftPressed() && keyCode == KeyEvent.KEYCODE_F) {
        openSearch();
        return true;
      }
      return false;
    }
    return super.onKeyShortcut(keyCode, event);
  }

  private void addPage(final PageType pageType)
  {
    // Adding is ignored whenever canAddPage fails, even if the menu was still visible.
    if (canAddPage()) {
      mGridViewModel.addPage(pageType);
    }
  }

  private void openPage(final PageKey pageKey)
  {
    // The request is recorded first; a missing page or one both corrupted and forbidden closes it
    // again, the latter also showing the corrupted-page dialog, and only other pages are marked
    // opened and sent to the editor.
    mGridViewModel.requestPageOpening(pageKey);
    PageModel page = mLibraryRepository.getPage(pageKey);
    if (page == null) {
      mGridViewModel.closePage();
      return;
    }
    if (page.isCorrupted() && page.isForbidden()) {
      mGridViewModel.closePage();
      PageCorruptedDialogFragment.newInstance().show(getSupportFragmentManager());
      return;
    }
    // requireNonNull throws if the page has no type, so a known page without a type fails here.
    String contentType = Page.contentType(Objects.requireNonNull(page.getPageType()));
    mGridViewModel.markPageAsOpened(pageKey);
    mEditingLauncher.launch(EditingActivity.getPageIntent(this, pageKey, contentType));
  }

  private void showFileImportErrorDialog()
  {
    // The support action opens the backup support URL and only logs when no app can handle it.
    AlertDialog dialog = new MaterialAlertDialogBuilder(this)
        .setTitle(R.string.import_external_file_error_dialog_title)
        .setMessage(R.string.import_external_file_error_dialog_message)
        .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
        .setPositiveButton(R.string.import_external_file_error_dialog_support_action, (dialogInterface, i) -> {
          final boolean goodPackageName = com.evtatec.nebo.common.utils.PlatformUtils.openUrl(this, R.string.backup_support_url);
          if (!goodPackageName) {
            Log.d(TAG, "Can't open support url");
          }
        })
        .create();
    dialog.show();
  }

  private void onOpenedNotebookChange(@Nullable final NotebookKey notebookKey)
  {
    // While a page is open, notebook changes are ignored; the editor result reopens the right
    // notebook later.
    if (mGridViewModel.isPageOpened()) {
      return;
    }

    // Wait for the languages before opening a notebook
    if (!mLanguageViewModel.areLanguagesReady() && notebookKey != null) {
      setLoadingEnabled(true);
      return;
    }

    if (notebookKey != null) {
      NotebookModel notebook = mLibraryRepository.getNotebook(notebookKey);
      // A notebook whose language is not available is not opened.
      if (notebook != null && !mLanguageViewModel.isLanguageAvailable(notebook.getLanguageLocaleIdentifier())) {
        return;
      }
      if (notebook != null) {
        TechnicalLoggerExt.logAction(mLogger, TAG, "Open notebook", notebookKey::uuid);
        TechnicalLoggerExt.setNotebookKeyValues(mLogger, notebook);
      }
    }

    final NotebookKey openedNotebookKey = mGridViewModel.getOpenedNotebookKey();
    // Switching to a different notebook ends any page selection and closes a search that was
    // opened but never run.
    if (notebookKey != null && !notebookKey.equals(openedNotebookKey)) {
      stopSelection();
      closeSearchIfNotStarted();
    }

    if (notebookKey != null) {
      mGridViewModel.openNotebook(notebookKey);
    } else {
      mGridViewModel.closeNotebook();
    }

    if (mSidePanelFragment != null) {
      mSidePanelFragment.onNotebookOpenChanged(notebookKey);
    }

    // In overlay layout a notebook the user opened closes the panel so the grid is visible.
    if (mLibraryViewModel.getOpenedByUser() && !getResources().getBoolean(R.bool.side_panel_side_by_side)) {
      closeSidePanel(false);
    }

    updateUI();
  }

  private void updateNotebookTitle(final NotebookState state)
  {
    // The search state is captured now, while view changes are posted to each view and applied on
    // its next message turn.
    final boolean notSearching = !isSearching();
    mLanguagePillView.post(() -> {
      mLanguagePillView.setVisibility(notSearching && state.isLangVisible() ? View.VISIBLE : View.GONE);
      mLanguagePillView.setLanguage(state.getLang());
    });
    mNotebookNameView.post(() -> {
      mNotebookNameView.setVisibility(notSearching && state.isNameVisible() ? View.VISIBLE : View.GONE);
      mNotebookNameView.setText(state.getNotebookName());
    });
  }

  /**
   * Shared refresh for menu, add-page button and corrupted banner, called after most state
   * changes.
   */
  private void updateUI()
  {
    invalidateOptionsMenu();
    updateAddPageButtonState();
    updateCorruptedBanner();
  }

  private void updateCorruptedBanner()
  {
    // The scan stops at the first corrupted page, so that page alone decides between the forbidden
    // and corrupted banners. Forbidden takes precedence, and with no corrupted page the notebook's
    // banner is dismissed. Without an open notebook or pages, banners of both priorities are
    // dismissed whatever notebook pushed them.
    final List<PageModel> pages = mGridViewModel.getPages();
    if (mGridViewModel.hasNotebookOpen() && !pages.isEmpty()) {
      // Only the first corrupted page is considered
      boolean hasCorruptedPage = false;
      boolean hasForbiddenPage = false;
      for (PageModel page : pages) {
        if (page.isCorrupted()) {
          if (page.isForbidden()) {
            hasForbiddenPage = true;
          } else {
            hasCorruptedPage = true;
          }
          break;
        }
      }

      final NotebookKey notebookKey = mGridViewModel.getOpenedNotebookKey();
      if (notebookKey != null) {
        final String bannerId = getNotebookCorruptedBannerId(notebookKey);
        if (!hasCorruptedPage && !hasForbiddenPage) {
          mBannerViewModel.dismiss(bannerId);
        } else if (hasForbiddenPage) {
          mBannerViewModel.push(new Banner.ForbiddenBanner(
              bannerId,
              getString(R.string.corrupted_banner_grid_forbidden_message),
              Type.PERMANENT,
              getString(R.string.corrupted_banner_contact_support),
              this::goToSupportWebsite
          ));
        } else {
          mBannerViewModel.push(new Banner.CorruptedBanner(
              bannerId,
              getString(R.string.corrupted_banner_grid_message),
              Type.PERMANENT,
              getString(R.string.corrupted_banner_contact_support),
              this::goToSupportWebsite
          ));
        }
      }
      return;
    }
    mBannerViewModel.dismiss(Priority.FORBIDDEN);
    mBannerViewModel.dismiss(Priority.CORRUPTED);
  }

  public void onNotebookImportStateChanged(final LibraryViewModel.NotebookImportState state)
  {
    // Maps the three import error types to the too-recent dialog, an invalid-URI snackbar and the
    // generic error dialog; other states show nothing.
    if (state instanceof LibraryViewModel.NotebookImportState.Error.TooRecent) {
      showNotebookTooRecentErrorDialog();
    } else if (state instanceof LibraryViewModel.NotebookImportState.Error.InvalidUri) {
      Snackbar.make(mContent, getString(com.evtatec.nebo.dms.R.string.open_notebook_from_external_app_error), Snackbar.LENGTH_LONG).show();
    } else if (state instanceof LibraryViewModel.NotebookImportState.Error.Unknown) {
      showFileImportErrorDialog();
    }
  }

  // Side panel

  public void openSidePanel(boolean delay)
  {
    // Does nothing when already open; the toggle it calls always animates.
    if (!isSidePanelOpen()) {
      toggleSidePanel();
    }
  }

  public void closeSidePanel(boolean delay)
  {
    if (isSidePanelOpen()) {
      toggleSidePanel();
    }
  }

  public boolean isSidePanelOpen()
  {
    // The panel counts as open whenever its guideline's right edge is above 0, meaning the
    // guideline begin has been moved away from 0.
    Guideline guideline = findViewById(R.id.grid_activity_sidepanel_guideline);
    return guideline.getRight() > 0;
  }

  /**
   * The no-argument form always animates.
   */
  private void toggleSidePanel()
  {
    // activate animation and toggle opening after animation
    toggleSidePanel(true);
  }

  private void toggleSidePanel(boolean shouldAnimate)
  {
    // Only animated toggles set the flag, and onTransitionEnd clears it; while it is set, any
    // toggle, animated or not, returns at once.
    synchronized (this) {  // check if transition is already running
      if (mIsNavigationPanelAnimating) {
        return;
      }
      if (shouldAnimate) {

        mIsNavigationPanelAnimating = true;
      }
    }

    boolean isFullscreen = getResources().getBoolean(R.bool.side_panel_fullscreen);
    boolean isSideBySideActivated = getResources().getBoolean(R.bool.side_panel_side_by_side);
    Guideline guideline = findViewById(R.id.grid_activity_sidepanel_guideline);

    // compute transitions
    Transition sidePanelTransaction = null;
    if (shouldAnimate) {
      sidePanelTransaction = new AutoTransition();
      sidePanelTransaction.addListener(new Transition.TransitionListener()
      {
        @Override
        public void onTransitionEnd(@NonNull Transition transition)
        {
          // Hiding the panel only once the transition ends keeps it from jumping during the
          // animation; in overlay layout the add-page button is reevaluated after.
          mIsNavigationPanelAnimating = false;
          // if navigation panel is now finally closed -> set its visibility to INVISIBLE
          // (done here to avoid resizing issues, otherwise view would jump to left,
          // adjust itself to whole screen and then animate to this position)
          if (!isSidePanelOpen()) {
            mSidePanel.setVisibility(View.INVISIBLE);
            if (!isSideBySideActivated) {
              updateAddPageButtonState();
            }
          }
        }

        @Override
        public void onTransitionStart(@NonNull Transition transition)
        {

        }

        @Override
        public void onTransitionCancel(@NonNull Transition transition)
        {

        }

        @Override
        public void onTransitionPause(@NonNull Transition transition)
        {

        }

        @Override
        public void onTransitionResume(@NonNull Transition transition)
        {

        }
      });
    } else { // prepare already for fully closed scenario
      // Without animation, an open panel is hidden up front since no transition end will do it.
      if (isSidePanelOpen()) {
        // Hide side panel
        mSidePanel.setVisibility(View.INVISIBLE);
        if (!isSideBySideActivated) {
          updateAddPageButtonState();
        }
      }
    }

    // The value matches isSidePanelOpen taken before the guidelines move: when true the icon fades
    // in from 0 to 255 and both guidelines return to 0, and when false the icon fades out and the
    // panel opens to its width.
    boolean isClosed = guideline.getRight() > 0;
    // In side-by-side layout the burger icon is removed while the panel ends up open beside the
    // grid.
    mToolbar.setNavigationIcon(isClosed || !isSideBySideActivated ? mNavIcon : null);

    // animate alpha of overlay hamburger icon
    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mNavIcon,
        PropertyValuesHolder.ofInt("alpha", isClosed ? 0 : 255, isClosed ? 255 : 0)
    );
    objectAnimator.setTarget(mNavIcon);
    objectAnimator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
    objectAnimator.start();

    // Show side panel
    mSidePanel.setVisibility(View.VISIBLE);

    // Overlay has been removed in side by side mode because side by side
    // means that overlay should never be shown
    if (!isSideBySideActivated) {
      // In overlay layout a tap on the overlay closes the panel once, with animation, and removes
      // its own handler.
      updateAddPageButtonState();
      View overlay = findViewById(R.id.main_activity_content_overlay);
      overlay.setOnClickListener(view -> {
        overlay.setOnClickListener(null);
        closeSidePanel(true);
      });
      setContentOverlayEnabled(!isClosed);
    }

    ConstraintSet sidePanelState = new ConstraintSet();
    sidePanelState.clone(mContent);

    // setup transitions
    if (sidePanelTransaction != null) {
      // The transition must begin before applyTo so the guideline changes are animated.
      TransitionManager.beginDelayedTransition(mContent, sidePanelTransaction);
    }

    // move guidelines after transition has been scheduled
    float width = getResources().getDimension(R.dimen.side_panel_width);
    float measuredWidth = mSidePanel.getMeasuredWidth();
    if (isFullscreen && measuredWidth > 0) {
      width = measuredWidth;
    }
    // Side-by-side layout also moves the grid guideline so the grid shrinks beside the panel;
    // overlay layout leaves the grid at full width.
    if (isSideBySideActivated) {
      sidePanelState.setGuidelineBegin(R.id.grid_activity_grid_guideline, isClosed ? 0 : (int) width);
    }
    sidePanelState.setGuidelineBegin(R.id.grid_activity_sidepanel_guideline, !isClosed ? (int) width : 0);

    // apply changes to view
    sidePanelState.applyTo(mContent);

    // Any panel toggle ends the side panel's own selection.
    mSidePanelFragment.stopSelection();
  }

  private void setContentOverlayEnabled(final boolean enabled)
  {
    final View contentOverlay = findViewById(R.id.main_activity_content_overlay);
    // Starts at 0 when enabling and 1 when disabling, then animates to abs(alpha - 1), which flips
    // it to the opposite end; a faded-out overlay is set to GONE once the animation ends.
    contentOverlay.setAlpha(enabled ? 0 : 1);
    if (enabled) {
      contentOverlay.setVisibility(View.VISIBLE);
    }
    contentOverlay.animate().alpha(Math.abs(contentOverlay.getAlpha() - 1)).setListener(new AnimatorListenerAdapter()
    {
      @Override
      public void onAnimationEnd(Animator animation)
      {
        if (!enabled) {
          contentOverlay.setVisibility(View.GONE);
        }
      }
    });
  }

  public boolean dragListener(final @NonNull View view, final @NonNull DragEvent event)
  {
    // Only drags carrying the page MIME type are accepted at start, which is what lets this view
    // keep receiving location events.
    switch (event.getAction()) {
      case DragEvent.ACTION_DRAG_STARTED:
        ClipDescription clipDescription = event.getClipDescription();
        return clipDescription != null && clipDescription.hasMimeType("application/vnd.nebo_page");
      case DragEvent.ACTION_DRAG_LOCATION:
        // A page dragged within 48 dp of the left edge opens the side panel so it can be dropped
        // on a notebook; other actions return false.
        final int edgeSize = ScreenUtils.dpToPx(this, 48);
        if (event.getX() < edgeSize) {
          openSidePanel(false);
        }
        return true;
    }
    return false;
  }

  // Library

  public void requestNewNotebookDialog()
  {
    // Preselects the collection of the last opened notebook.
    NotebookKey notebookKey = mLibraryRepository.getLastOpenedNotebookKey();
    NewNotebookDialogFragment
        .newInstance(this, mLibraryRepository.getCollectionKeyFromNotebookKey(notebookKey), mSuggestedLanguageKeys, true)
        .show(getSupportFragmentManager(), "NewNotebookDialogFragment");
  }

  public void requestNewCollectionDialog()
  {
    CollectionDialog.newInstance("NEW_COLLECTION_REQUEST_KEY", null)
        .show(getSupportFragmentManager(), "TAG_NEW");
  }

  // Notebook Item

  public void requestNotebookMenuEdit(final NotebookKey notebookKey)
  {
    // The edit dialog opens only when both the notebook and its collection are found.
    final NotebookModel notebookModel = notebookKey != null ? mLibraryRepository.getNotebook(notebookKey) : null;
    final CollectionKey collectionKey = mLibraryRepository.getCollectionKeyFromNotebookKey(notebookKey);

    if (notebookModel != null && collectionKey != null) {
      EditNotebookDialogFragment.newInstance(collectionKey, notebookModel).show(getSupportFragmentManager(), "EditNotebookDialogFragment");
    }
  }

  public void requestNotebookMenuExport(final NotebookKey notebookKey)
  {
    // Returns early when export is switched off by the export_enabled resource.
    if (!FeatureHelper.checkFeatureAvailable(this, R.bool.export_enabled)) {
      return;
    }

    final List<PageKey> pages = mLibraryRepository.getPageKeys(notebookKey);

    TechnicalLoggerExt.logAction(mLogger,
                                 TAG,
                                 "Export notebook",
                                 () -> "notebook key=" + notebookKey.uuid()
                                     + " page count=" + pages.size());

    ExportDialog.newInstance(pages, notebookKey)
        .show(getSupportFragmentManager());
  }

  private void showNotebookTooRecentErrorDialog()
  {
    AlertDialog dialog = new MaterialAlertDialogBuilder(this)
        .setTitle(com.evtatec.nebo.dms.R.string.too_recent_notebook_alert_dialog_title)
        .setMessage(com.evtatec.nebo.dms.R.string.too_recent_notebook_alert_dialog_message)
        .setPositiveButton(com.evtatec.nebo.dms.R.string.too_recent_notebook_alert_dialog_check_for_update_button,
                           (dialogInterface, i) -> PlatformUtils.openPlayStore(this))
        .setNegativeButton(com.evtatec.nebo.dms.R.string.too_recent_notebook_alert_dialog_check_later_button,
                           (dialogInterface, i) -> dialogInterface.dismiss())
        .create();
    dialog.show();
  }

  public void requestSyncNotebookItemPopup(@NonNull final NotebookKey notebookKey)
  {
    // Nothing happens without a cloud connection, and a forward-compatibility issue shows its
    // dialog instead of syncing.
    if (!mCloudManager.isCloudConnected()) {
      return;
    }

    if (mLibraryRepository.hasForwardCompatibilityIssue()) {
      openForwardCompatibilityIssueDialog();
      return;
    }

    // Close current search
    closeSearchIfNotStarted();

    mLibraryRepository.syncNotebook(notebookKey);
  }

  private void onCollectionOperationResult(@NonNull String key, @NonNull Bundle result)
  {
    // Renaming needs both a collection key and a name; creating needs only a name, and incomplete
    // results are ignored.
    String serializedCollectionKey = result.getString("COLLECTION_KEY_KEY");
    String collectionName = result.getString("COLLECTION_NAME_KEY");
    if ("EDIT_COLLECTION_REQUEST_KEY".equals(key) && serializedCollectionKey != null && collectionName != null) {
      CollectionKey collectionKey = CollectionKey.deserialize(serializedCollectionKey);
      mLibraryViewModel.renameCollection(collectionKey, collectionName);
    } else if ("NEW_COLLECTION_REQUEST_KEY".equals(key) && collectionName != null) {
      mLibraryViewModel.createCollection(collectionName);
    }
  }

  private void onNotebookOperationResult(@NonNull String key, @NonNull Bundle result)
  {
    // Creating a notebook also retries a pending import, which a fresh install holds until the
    // first notebook exists. The FIRST_NOTEBOOK flag ends fresh-install mode so later library
    // updates dispatch imports too.
    String resultTitle = result.getString("RESULT_TITLE");
    CollectionKey resultCollectionKey = CollectionKey.deserialize(result.getString("RESULT_COLLECTION_KEY"));
    String resultLanguage = result.getString("RESULT_LANGUAGE");
    int colorIndex = result.getInt("RESULT_ACTIVE_COLOR_INDEX");
    switch (key) {
      case "NewNotebookDialogFragment_REQUEST_KEY":
        mLibraryViewModel.createNotebook(resultCollectionKey, resultTitle, resultLanguage, colorIndex);
        dispatchImportRequest();
        if (result.getBoolean("FIRST_NOTEBOOK", false)) {
          mIsFromFreshInstall = false;
          AnalyticsController.logDevAnalytics("tutorial_complete");
        }
        break;
      case "EditNotebookDialogFragment_REQUEST_KEY":
        stopSelection();
        NotebookKey notebookKey = NotebookKey.deserialize(result.getString("RESULT_NOTEBOOK_KEY"));
        mLibraryViewModel.editNotebook(notebookKey, resultCollectionKey, resultTitle, colorIndex);
        break;
    }
  }

  // Library

  private void popupMenuCreated(final PopupMenu popupMenu, final PopupUtils.PopupInfoSaveInstanceState popupInfoSaveInstanceState)
  {
    // Notebook items are enabled from flags in the row's menu state bundle, each false when
    // missing, and sync, edit and delete also need a syncable or non-search state; the sync item
    // is hidden without a cloud connection. Collection edit and delete are disabled during a cloud
    // sync.
    if (NOTEBOOK_ITEM_MORE_MENU.equals(popupInfoSaveInstanceState.popupKey)) {
      final boolean syncMenuItemEnabled = isSyncable() && mOpenedMenuNotebookState.getBoolean("com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_SYNCABLE", false);
      final boolean doesNotInSearch = !isSearching();
      final boolean editMenuItemEnabled = doesNotInSearch && mOpenedMenuNotebookState.getBoolean("com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_EDITABLE", false);
      final boolean isDeletable = !isSearching() && mOpenedMenuNotebookState.getBoolean("com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_DELETABLE", false);
      final boolean isExportable = mOpenedMenuNotebookState.getBoolean("com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_EXPORTABLE", false);
      popupMenu.getMenu().findItem(com.evtatec.nebo.dms.R.id.notebook_item_more_menu_sync).setEnabled(syncMenuItemEnabled);
      popupMenu.getMenu().findItem(com.evtatec.nebo.dms.R.id.notebook_item_more_menu_edit).setEnabled(editMenuItemEnabled);
      popupMenu.getMenu().findItem(com.evtatec.nebo.dms.R.id.notebook_item_more_menu_delete).setEnabled(isDeletable);
      popupMenu.getMenu().findItem(com.evtatec.nebo.dms.R.id.notebook_item_more_menu_export).setEnabled(isExportable);
      popupMenu.getMenu().findItem(com.evtatec.nebo.dms.R.id.notebook_item_more_menu_sync).setVisible(mCloudManager.isCloudConnected());
    } else if (COLLECTION_ITEM_MORE_MENU.equals(popupInfoSaveInstanceState.popupKey)) {
      popupMenu.getMenu().findItem(com.evtatec.nebo.dms.R.id.collection_item_more_menu_edit).setEnabled(!mLibraryRepository.isCloudSyncOngoing());
      popupMenu.getMenu().findItem(com.evtatec.nebo.dms.R.id.collection_item_more_menu_delete).setEnabled(!mLibraryRepository.isCloudSyncOngoing());
    }

    // Dismisses and releases any previous popup before this one is kept.
    resetPopupMenu();

    popupMenu.setOnMenuItemClickListener(this::onPopupMenuItemClick);
    mPopupMenu = popupMenu;
  }

  @Subscribe
  public void onNotebookMoreMenuEvent(final NotebookMoreMenuEvent event)
  {
    // Called by the event bus when a notebook row's more button is used; the key and menu state
    // are kept for the popup callbacks.
    PopupUtils.launchPopupMenu(this, NOTEBOOK_ITEM_MORE_MENU, com.evtatec.nebo.dms.R.menu.notebook_item_more_menu, Gravity.START,
        androidx.appcompat.R.attr.actionOverflowMenuStyle, event.x, event.y, true, this::popupMenuCreated);
    mOpenedMenuNotebookKey = event.notebookKey;
    mOpenedMenuNotebookState = event.menuState;
  }

  @Subscribe
  public void onCollectionItemMoreMenuEvent(final CollectionMoreMenuEvent event)
  {
    // Also closes a search that was opened but never run.
    PopupUtils.launchPopupMenu(this, COLLECTION_ITEM_MORE_MENU, com.evtatec.nebo.dms.R.menu.collection_item_more_menu, Gravity.START,
        androidx.appcompat.R.attr.actionOverflowMenuStyle, event.x, event.y, true, this::popupMenuCreated);
    mOpenedMenuCollectionKey = event.item;
    closeSearchIfNotStarted();
  }

  private void resetPopupMenu()
  {
    if (mPopupMenu != null) {
      mPopupMenu.dismiss();
      mPopupMenu.setOnMenuItemClickListener(null);
      mPopupMenu = null;
    }
    // Resets PopupUtils' own state even when no popup was held here.
    PopupUtils.reset();
  }

  private boolean onPopupMenuItemClick(final MenuItem item)
  {
    // Each action needs the key its menu set; an item without one is reported as unhandled.
    boolean popupMenuHandled = true;

    final int itemId = item.getItemId();
    if (itemId == com.evtatec.nebo.dms.R.id.notebook_item_more_menu_edit && mOpenedMenuNotebookKey != null) {
      requestNotebookMenuEdit(mOpenedMenuNotebookKey);
    } else if (itemId == com.evtatec.nebo.dms.R.id.notebook_item_more_menu_export && mOpenedMenuNotebookKey != null) {
      requestNotebookMenuExport(mOpenedMenuNotebookKey);
    } else if (itemId == com.evtatec.nebo.dms.R.id.notebook_item_more_menu_delete && mOpenedMenuNotebookKey != null) {
      requestNotebooksDeletionPopup(Collections.singletonList(mOpenedMenuNotebookKey));
    } else if (itemId == com.evtatec.nebo.dms.R.id.notebook_item_more_menu_sync && mOpenedMenuNotebookKey != null) {
      requestSyncNotebookItemPopup(mOpenedMenuNotebookKey);
    } else if (itemId == com.evtatec.nebo.dms.R.id.collection_item_more_menu_edit && mOpenedMenuCollectionKey != null) {
      requestCollectionItemEdit(mOpenedMenuCollectionKey);
    } else if (itemId == com.evtatec.nebo.dms.R.id.collection_item_more_menu_delete && mOpenedMenuCollectionKey != null) {
      requestDeletionCollectionItemPopup(mOpenedMenuCollectionKey);
    } else {
      popupMenuHandled = false;
    }

    // The notebook key and state are cleared after every click, while the collection key stays
    // until the next collection menu replaces it.
    mOpenedMenuNotebookKey = null;
    mOpenedMenuNotebookState = null;
    return popupMenuHandled;
  }

  private void requestDeletionCollectionItemPopup(final CollectionKey key)
  {
    CollectionModel collectionModel = mLibraryRepository.getCollection(key);

    // The message names the cloud provider when connected, since deletion then reaches the cloud
    // copy too.
    final String bodyMessage = isCloudConnected()
        ? getString(R.string.confirm_delete_collection_cloud_message, mCloudManager.getProviderName())
        : getString(R.string.confirm_delete_collection_message);

    AlertDialog dialog = new MaterialAlertDialogBuilder(this)
        .setTitle(getString(R.string.confirm_delete_collection_title, collectionModel.getName()))
        .setMessage(bodyMessage)
        .setPositiveButton(com.evtatec.nebo.dms.R.string.confirm_delete_collection_dialog_delete_button,
                           (dialogInterface, i) -> onCollectionItemDelete(key))
        .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
        .show();
    // Only the dialog's buttons can close it.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
  }

  public void requestNotebooksDeletionPopup(final List<NotebookKey> keys)
  {
    // An empty list does nothing, and a single key whose notebook is missing also returns without
    // a dialog.
    if (keys.isEmpty()) {
      return;
    }

    final int size = keys.size();

    String notebookName = "";
    if (size == 1) {
      NotebookModel notebookModel = mLibraryRepository.getNotebook(keys.get(0));
      if (notebookModel == null) {
        return;
      }
      notebookName = notebookModel.getName();
    }

    // One notebook gets a title with its name and any other count a title with the number, for
    // example "3"; the body uses plural resources for the same count.
    final String title;
    if (size == 1) {
      title = getString(R.string.confirm_delete_notebook_title, notebookName);
    } else {
      title = getString(com.evtatec.nebo.dms.R.string.confirm_delete_notebook_title_multiple, size);
    }

    final String bodyMessage;
    if (isCloudConnected()) {
      final String message = getResources().getQuantityString(com.evtatec.nebo.dms.R.plurals.confirm_delete_notebook_cloud_message, size, mCloudManager.getProviderName());
      bodyMessage = message;
    } else {
      final String message = getResources().getQuantityString(com.evtatec.nebo.dms.R.plurals.confirm_delete_notebook_message, size, size);
      bodyMessage = message;
    }

    AlertDialog dialog = new MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(bodyMessage)
        .setPositiveButton(com.evtatec.nebo.dms.R.string.confirm_delete_notebook_dialog_delete_button, (dialogInterface, i) -> {
          // Selection ends before deletion so no selection refers to deleted notebooks.
          stopSelection();
          mLibraryViewModel.deleteNotebooks(keys);
        })
        .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
        .show();
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
  }

  private void requestCollectionItemEdit(final CollectionKey key)
  {
    // The edit dialog opens only for a collection that still exists and reports under
    // "EDIT_COLLECTION_REQUEST_KEY".
    CollectionModel collectionModel = mLibraryRepository.getCollection(key);
    if (collectionModel != null) {
      CollectionDialog.newInstance("EDIT_COLLECTION_REQUEST_KEY", key)
          .show(mFragmentManager, "TAG_EDIT");
    }
  }

  private void onCollectionItemDelete(final CollectionKey key)
  {
    mLibraryViewModel.deleteCollection(key);
  }

  @Override
  public boolean isCloudConnected()
  {
    return mCloudManager.isCloudConnected();
  }

  public boolean isSyncable()
  {
    // Sync needs all four conditions: a network state allowing data transfer (false while it is
    // unknown), no active search, a cloud connection and no forward-compatibility issue.
    NeboNetworkState networkState = ((NeboNetworkStateRepositoryProvider) getApplication()).provideNeboNetworkStateRepository().getNeboNetworkState().getValue();
    boolean transferAllowed = networkState != null && networkState.isDataTransferAllowed();
    return transferAllowed && !isSearching() && isCloudConnected() && !mCloudManager.hasForwardCompatibilityIssue();
  }

  @Override
  public boolean isAutoSyncEnabled()
  {
    return mLibraryRepository.isAutoSyncEnabled();
  }

  @Override
  public boolean isSearching()
  {
    return mGridViewModel.isSearchModeActive();
  }

  @Override
  public boolean isLastSyncActionAUserAction()
  {
    return mLibraryRepository.isLastSyncActionAUserAction();
  }

  // Sync

  @Override
  public void onCancelSync()
  {
  }

  @Override
  public void close()
  {
    closeSidePanel(true);
  }

  private String getNotebookCorruptedBannerId(final NotebookKey notebookKey)
  {
    // Example: a notebook key whose hashCode is 42 gives
    // "GridActivity.BANNER_ID_CORRUPTED_PAGE.42".
    return BANNER_ID_CORRUPTED_PAGE + "." + notebookKey.hashCode();
  }

  // SelectionCallback

  @Override
  public void onSelectionChanged(final int nbSelected)
  {
    TechnicalLoggerExt.logAction(mLogger,
                                 TAG,
                                 "Grid selection changed",
                                 () -> "count=" + nbSelected
                                     + " hasSelection=" + (mSelectionMode != null));
    // A first selection starts selection mode, dropping to zero ends it, and other counts only
    // refresh its menu and title.
    if (nbSelected > 0 && mSelectionMode == null) {
      startSelection(nbSelected);
    } else if (nbSelected == 0 && mSelectionMode != null) {
      mSelectionMode.finish();
    } else {
      updateSelectionModeDisplay(nbSelected);
    }
  }

  private void stopSelection()
  {
    // Ends both the grid's selection mode and the side panel's selection.
    if (mSelectionMode != null) {
      mSelectionMode.finish();
    }
    if (mSidePanelFragment != null) {
      mSidePanelFragment.stopSelection();
    }
  }

  @Override
  public void onStartDraggingPage()
  {
    // Dragging ends selection and an unstarted search and hides the add-page button until the drag
    // stops or drops.
    mIsPageDragging = true;
    stopSelection();
    closeSearchIfNotStarted();
    updateAddPageButtonState();
  }

  @Override
  public void onStopDraggingPage()
  {
    mIsPageDragging = false;
    updateAddPageButtonState();
  }

  @Override
  public void onPageDroppedOnNotebook()
  {
    mIsPageDragging = false;
    // A drop onto a notebook also clears the grid selection, since the moved page leaves this
    // notebook.
    mGridViewFragment.clearSelection();
    updateAddPageButtonState();
  }

  @Override
  public void onSelectionModeStarted(final SelectionMode selectionMode)
  {
    TechnicalLoggerExt.logAction(mLogger, TAG, "Selection mode started", () -> selectionMode.getClass().getName());
    // Only the first mode is kept; a second start does not replace it.
    if (mSelectionMode == null) {
      mSelectionMode = selectionMode;
    }
    updateAddPageButtonState();
  }

  @Override
  public void onSelectionModeExited(final SelectionMode selectionMode)
  {
    TechnicalLoggerExt.logAction(mLogger, TAG, "Selection mode stopped", () -> selectionMode.getClass().getName());
    // Only the mode currently held is cleared, so an exit from another mode leaves it.
    if (mSelectionMode == selectionMode) {
      mSelectionMode = null;
    }
    updateAddPageButtonState();
  }

  private boolean canAddPage()
  {
    // Every condition must hold: an open notebook, no overlay panel shown, no search open or
    // running, no spinner, no selection, a page can open, no drag and no page already open.
    boolean hasNotebook = mGridViewModel.hasNotebookOpen();
    boolean sidePanelOpened = !getResources().getBoolean(R.bool.side_panel_side_by_side) && mSidePanel.getVisibility() == View.VISIBLE;
    boolean searchOpen = isSearchOpen() || mGridViewModel.isSearchModeActive();
    boolean loading = isLoading();
    boolean inSelection = mSelectionMode != null;
    boolean pageOpened = mGridViewModel.isPageOpened();
    boolean canOpenPage = mGridViewModel.canOpenPage();

    return hasNotebook && !sidePanelOpened && !searchOpen && !loading && !inSelection && canOpenPage && !mIsPageDragging && !pageOpened;
  }

  private void updateAddPageButtonState()
  {
    // The button is disabled and hidden together, so a hidden button cannot still fire.
    boolean enabled = canAddPage();

    mAddPageButton.setEnabled(enabled);
    if (enabled) {
      mAddPageButton.show();
    } else {
      mAddPageButton.hide();
    }
  }

  // Selection mode

  @Override
  public boolean isEmptySelectionModeEnabled()
  {
    return mIsEmptySelectionMode;
  }

  @Override
  public boolean hasSearch()
  {
    return mGridViewModel.isSearchModeActive();
  }

  private boolean isLoading()
  {
    // The spinner's visibility is the only loading flag, shared by notebook loading and PDF
    // import.
    return mLoadingProgress.getVisibility() == View.VISIBLE;
  }

  @Override
  public String getSearchLabel()
  {
    return mGridViewModel.getSearchQuery();
  }

  private void startSelection(int selectionCount)
  {
    // Selection mode replaces the toolbar, so an unstarted search is closed first.
    closeSearchIfNotStarted();
    mIsEmptySelectionMode = true;
    mSelectionMode = SelectionMode.startSelectionMode(this, (ViewGroup) findViewById(R.id.activity_main_toolbar_layout), this);
    updateSelectionModeDisplay(selectionCount);
  }

  private void updateSelectionModeDisplay(int selectionCount)
  {
    // Corruption is checked over the whole selection. Share, duplicate and rename need exactly one
    // page that is not corrupted, export follows the repository's canExport, and delete needs at
    // least one page.
    List<PageKey> selection = mGridViewFragment.getSelection();
    boolean containsCorruptedPage = false;
    for (PageKey pageKey : selection) {
      containsCorruptedPage |= mLibraryRepository.isPageCorrupted(pageKey);
    }
    boolean canExport = mLibraryRepository.canExport(selection);

    boolean canDuplicate = false;
    boolean canRename = false;
    boolean canSharePage = false;

    if (selectionCount == 1) {
      canDuplicate = !containsCorruptedPage;
      canRename = !containsCorruptedPage;
      canSharePage = !containsCorruptedPage;
    }

    if (mSelectionMode != null) {
      Menu menu = mSelectionMode.getMenu();
      menu.findItem(R.id.page_share).setEnabled(canSharePage);
      menu.findItem(R.id.page_export).setEnabled(canExport);
      menu.findItem(R.id.page_duplicate).setEnabled(canDuplicate);
      menu.findItem(R.id.page_delete_selection).setEnabled(selectionCount > 0);
      menu.findItem(R.id.page_rename).setEnabled(canRename);

      mSelectionMode.setTitle(getResources().getQuantityString(R.plurals.page_selected_count, selectionCount, selectionCount));
    }
  }

  @Override
  public void onExport(PageKey pageKey)
  {
    // A single page is wrapped in a list so both export paths share the feature check and logging.
    List<PageKey> pageKeys = new ArrayList<>();
    pageKeys.add(pageKey);
    onExport(pageKeys);
  }

  public void onExport(List<PageKey> pages)
  {
    if (!FeatureHelper.checkFeatureAvailable(this, R.bool.export_enabled)) {
      return;
    }

    TechnicalLoggerExt.logPagesDetails(mLogger,
                                       TAG,
                                       "Export pages",
                                       pages,
                                       mGridViewModel.getPages());

    // Export
    ExportDialog exportDialog = ExportDialog.newInstance(pages);
    exportDialog.show(getSupportFragmentManager());
  }

  @Override
  public void setLoadingEnabled(final boolean enabled)
  {
    mLoadingProgress.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  // Sync

  @Override
  public void onSyncRequested(final NotebookKey notebookKey)
  {
    // A sync requested this way does not open the notebook.
    onSyncRequested(notebookKey, false);
  }

  private void onSyncRequested(final NotebookKey notebookKey, boolean shouldOpenNotebook)
  {
    // The sync starts first; when asked, the notebook is also opened with the view model's extra
    // flag set.
    mLibraryRepository.syncNotebook(notebookKey);

    if (shouldOpenNotebook)
      mLibraryViewModel.openNotebook(notebookKey, true);
  }

  @Override
  public void resumeSync()
  {
    mLibraryRepository.resumeSync();
  }

  // Search Here

  @Override
  public String getOpenedNotebookLanguageIdentifier()
  {
    // Returns null when no notebook is open or it is missing from the repository.
    final NotebookKey notebookKey = mGridViewModel.getOpenedNotebookKey();
    NotebookModel notebookModel = notebookKey != null ? mLibraryRepository.getNotebook(notebookKey) : null;
    if (notebookModel != null) {
      return notebookModel.getLanguageLocaleIdentifier();
    }

    return null;
  }

  @Override
  public void startTutorial()
  {
    // When the resource flag is set, onboarding runs first, with email editing allowed by
    // sso_enabled and account creation asked when no user exists; mOnBoardingLauncher then starts
    // the tutorial on success.
    if (getResources().getBoolean(R.bool.open_onboarding_before_tuto_in_menu)) {
      boolean canEditEmail = getResources().getBoolean(R.bool.sso_enabled);
      boolean shouldCreateAccount = !mUserData.hasUser();
      mOnBoardingLauncher.launch(OnboardingActivity.newIntent(this, canEditEmail, shouldCreateAccount));
    } else {
      startActivity(TutorialActivity.newIntent(this));
    }
  }

  @Override
  public void onDMSSelectionChanged(final boolean isSelectionEnabled)
  {
    // In side-by-side layout with the panel open, a side-panel selection dims the grid with the
    // overlay; the grid selection is cleared in every case.
    if (getResources().getBoolean(R.bool.side_panel_side_by_side)) {
      if (isSidePanelOpen()) {
        setContentOverlayEnabled(isSelectionEnabled);
      }
    }
    mGridViewFragment.clearSelection();
  }

  public void goToSupportWebsite()
  {
    startActivity(new Intent(Intent.ACTION_VIEW, getSupportURI(this)));
  }

  public static Uri getSupportURI(Context context)
  {
    // The corrupted-page support address comes from a string resource.
    return Uri.parse(context.getString(R.string.corrupted_page_support));
  }

  @Override
  public void onSync()
  {
    // A full sync closes an unstarted search and may ask for an app rating.
    closeSearchIfNotStarted();
    mLibraryRepository.syncAllNotebooks();
    mRatingManager.requestRatingReflow(this);
  }

  @Override
  public void onEnableCellular()
  {
    // Enables downloads over cellular and makes the repository recompute its sync state with the
    // new setting.
    NeboApplication application = (NeboApplication) getApplication();
    application.provideNeboNetworkStateRepository().setDownloadOverCellularEnabled(true);
    mLibraryRepository.refreshSyncState();
  }

  @Override
  public void onConnect()
  {
    // Sync settings open only when the side panel fragment is attached.
    if (mSidePanelFragment != null && mSidePanelFragment.isAdded()) {
      mSidePanelFragment.showSyncSettingsFragment();
    }
  }

  @Override
  public void onConflictedPageCopies(final List<? extends PageKey> originalPageKeys,
                                     final List<? extends PageKey> copiedPageKeys)
  {
    // Runs on the main thread whichever thread reports the conflict; the message is pluralized by
    // the number of original pages.
    runOnUiThread(() -> {
      final String message = getResources().getQuantityString(
          com.evtatec.nebo.dms.R.plurals.sync_page_conflict_message,
          originalPageKeys.size(),
          originalPageKeys.size()
      );

      AlertDialog dialog = new MaterialAlertDialogBuilder(GridActivity.this)
          .setTitle(com.evtatec.nebo.dms.R.string.sync_page_conflict_title)
          .setMessage(message)
          .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok, (dialogInterface, i) -> dialogInterface.dismiss())
          .create();

      dialog.show();
    });
  }

  public void closeCurrentNotebook()
  {
    // Closes only the grid's notebook; the library view model is not told here.
    mGridViewModel.closeNotebook();
  }


  /**
   * Suggested language keys from the application, used by the language view model and the
   * new-notebook dialog.
   */
  private List<String> mSuggestedLanguageKeys;

  private void createSearchView()
  {
    // Starts with every search view hidden and the toolbar actions collapsed to wrap_content;
    // openSearchView and closeSearch switch between the two layouts.
    mSearchViewIcon = findViewById(R.id.action_search);
    mSearchViewIcon.setVisibility(View.GONE);
    mSearchViewIcon.setEnabled(true);

    // The icon refuses to open search during a cloud sync and shows the sync popup instead.
    mSearchViewIcon.setOnClickListener(v -> {
      if (mLibraryRepository.isCloudSyncOngoing()) {
        openSyncOnGoingPopup();
        return;
      }
      openSearch();

      // Display the keyboard later
      mSearchHandler.postDelayed(this::openInputMethod, SEARCH_ACTION_DELAYED);
    });

    mSearchView = findViewById(R.id.edittext_search);
    mSearchView.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        return triggerSearch();
      }
      return false;
    });

    mSearchView.setOnKeyListener((v, keyCode, event) -> {
      if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
        return triggerSearch();
      }
      return false;
    });

    // Picks are ignored while a search runs; the clear entry wipes stored and shown history, and
    // any other entry is searched as typed.
    mSearchView.setOnItemClickListener((parent, view, position, id) -> {
      if (mGridViewModel.isSearchProcessing()) {
        return;
      }
      if (mHistoryAdapter.isClearItem(position)) {
        mGridViewModel.clearHistory();
        mHistoryAdapter.clear();
      } else {
        searchLabel(parent.getItemAtPosition(position).toString());
        mSearchView.clearFocus();
      }
    });

    mCloseSearch = findViewById(R.id.action_close_search);
    mCloseSearch.setEnabled(true);
    mCloseSearch.setOnClickListener(v -> manageCloseSearch(false));

    mSearchView.setText("");

    mGridViewModel.openSearch();
    mSearchView.setVisibility(View.GONE);

    // Set the close button
    mCloseSearch.setVisibility(View.GONE);

    mHistoryAdapter = new HistoryAdapter(this);
    mSearchView.setAdapter(mHistoryAdapter);

    // Set search actions
    View actions = findViewById(R.id.grid_view_toolbar_actions);
    actions.setVisibility(View.GONE);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    actions.setLayoutParams(layoutParams);
  }

  private boolean triggerSearch()
  {
    boolean result;
    // No click actions already in progress
    if (!mGridViewModel.isSearchProcessing()) {
      final String query = mSearchView.getText().toString();
      result = searchLabel(query);
    } else {
      result = true;
    }
    mSearchView.clearFocus();
    return result;
  }

  /**
   * Close search or reset input if necessary
   */
  public void manageCloseSearch(boolean force)
  {
    // Input is not empty
    if (!TextUtils.isEmpty(mSearchView.getText()) && !force) {
      // Non-empty input without force only clears the text and results and stops the search; the
      // field stays open with the keyboard shown for a new query. Empty input or force closes
      // search.
      resetSearchValues();
      openInputMethod();
      mGridViewModel.stopSearch();
    } else {
      if (force) {
        resetSearchValues();
      }
      closeSearch();
    }
  }

  /**
   * Open search mode
   */
  public void openSearch()
  {
    // Opens without focusing the field or showing the keyboard.
    openSearch(false);
  }

  public void openSearch(final boolean withFocus)
  {
    // During a cloud sync search is refused with a popup; withFocus shows the keyboard after the
    // usual delay.
    if (mLibraryRepository.isCloudSyncOngoing()) {
      TechnicalLoggerExt.logAction(mLogger, TAG, "Search while syncing");
      openSyncOnGoingPopup();
      return;
    }
    TechnicalLoggerExt.logAction(mLogger, TAG, "Open Search");
    openSearchView(true);
    if (withFocus) {
      mSearchHandler.postDelayed(this::openInputMethod, SEARCH_ACTION_DELAYED);
    }
  }

  private void openSearchView(boolean requestFocus)
  {
    // Disables the search icon while shown, clears the toolbar menu and stretches the actions to
    // match_parent; requestFocus is false when restoring a query.
    mGridViewModel.openSearch();

    // Manage Icons
    mSearchViewIcon.setEnabled(false);
    mSearchViewIcon.setVisibility(View.VISIBLE);

    mSearchView.setVisibility(View.VISIBLE);
    if (requestFocus) {
      mSearchView.requestFocus();
    }
    mCloseSearch.setVisibility(View.VISIBLE);
    mToolbar.getMenu().clear();

    // Set search actions
    View actions = findViewById(R.id.grid_view_toolbar_actions);
    actions.setVisibility(View.VISIBLE);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    actions.setLayoutParams(layoutParams);
    updateUI();
  }

  @Override
  public void closeSearchIfNotStarted()
  {
    // Closes search only when its views are shown but no search mode is active.
    if (isSearchOpenButNotOnGoing()) {
      closeSearch();
    }
  }

  @Override
  public void movePage(@NonNull PageKey pageKey, @NonNull NotebookKey notebookKey)
  {
    // Stops the fragment's long-press timer before the move.
    if (mGridViewFragment != null) {
      mGridViewFragment.stopLongPressTimer();
    }
    mGridViewModel.movePage(pageKey, notebookKey);
  }

  private boolean isSearchOpenButNotOnGoing()
  {
    // search mode open no search started
    return mSearchViewIcon.isShown() && mSearchView.isShown() && !mGridViewModel.isSearchModeActive();
  }

  /**
   * Close search mode, return grid view
   */
  public void closeSearch()
  {
    // Hides the keyboard, resets the view model's search and restores every search view to its
    // hidden state before the menu and UI refresh.
    TechnicalLoggerExt.logAction(mLogger, TAG, "Close Search");
    closeInputMethod();
    mGridViewModel.closeSearch();

    mSearchViewIcon.setEnabled(true);
    mSearchViewIcon.setVisibility(View.GONE);
    mSearchView.setText("");
    mSearchView.setVisibility(View.GONE);
    mCloseSearch.setVisibility(View.GONE);

    View actions = findViewById(R.id.grid_view_toolbar_actions);
    actions.setVisibility(View.GONE);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    actions.setLayoutParams(layoutParams);
    invalidateOptionsMenu();
    updateUI();
  }

  public boolean isSearchOpen()
  {
    // Shown only when the field and all its parents are visible.
    return mSearchView.isShown();
  }

  /**
   * Launch a query on library
   *
   * @param label search key
   */
  private boolean searchLabel(String label)
  {
    // The label is logged as typed and then trimmed; input that is empty after trimming closes
    // search and returns false, and for example "  cat " searches "cat".
    TechnicalLoggerExt.logAction(mLogger, TAG, "Search", () -> "query='" + label + "'");
    final String trimmedLabel = label.trim();
    mSearchView.dismissDropDown();
    if (TextUtils.isEmpty(trimmedLabel)) {
      closeSearch();
      return false;
    }
    mGridViewModel.search(trimmedLabel);
    updateUI();
    closeInputMethod();

    return true;
  }

  /**
   * Verify the search view icon state
   */
  private void manageDisplayIconSearch()
  {
    // Outside search mode the icon is hidden and enabled; in search mode it stays visible but
    // disabled.
    boolean restore = !mGridViewModel.isSearchModeActive();
    mSearchViewIcon.setEnabled(restore);
    mSearchViewIcon.setVisibility(restore ? View.GONE : View.VISIBLE);
  }

  /**
   * Update search adapter
   */
  private void updateSearchHistory(List<String> history)
  {
    // Replaces the whole history list with the latest values.
    mHistoryAdapter.clear();
    mHistoryAdapter.addAll(history);
  }

  /**
   * Restore default value
   */
  private void resetSearchValues()
  {
    // Clears the field and the view model's results but leaves search mode open.
    mSearchView.setText("");
    mGridViewModel.clearResults();
    updateUI();
  }

  public void onDiscardSearch()
  {
    // Full teardown: clear input and results, stop the running search and close the search views.
    resetSearchValues();
    mGridViewModel.stopSearch();
    closeSearch();
  }

  /**
   * Display input
   */
  private void openInputMethod()
  {
    // Focus
    mSearchView.requestFocus();
    // Focus must be requested before showSoftInput so the keyboard attaches to the search field.
    InputMethodManager inputMethodManagerNotNull = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManagerNotNull.showSoftInput(mSearchView, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * Hide input
   */
  private void closeInputMethod()
  {
    // Uses the field's window token, so it hides the keyboard whichever view opened it.
    mSearchView.clearFocus();
    InputMethodManager inputMethodManagerNotNull = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManagerNotNull.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
  }

  public void relaunchSearchMode(String query)
  {
    // An empty query leaves the search views as they are.
    if (TextUtils.isEmpty(query)) {
      return;
    }

    // Shows the views without focus, puts the cursor after the query and closes the history
    // dropdown.
    openSearchView(false);

    mSearchView.setText(query);
    mSearchView.setSelection(query.length());

    mSearchView.clearFocus();
    mSearchView.dismissDropDown();
  }

  @Override
  public void onPagesDeleteRequested(final List<String> serializedPageKeys)
  {
    // Keys arrive serialized and are deserialized in order before deletion.
    List<PageKey> pageKeys = new ArrayList<>();
    for (String serializedPageKey : serializedPageKeys) {
      pageKeys.add(PageKey.deserialize(serializedPageKey));
    }
    deletePages(pageKeys);
  }

  private void deletePages(List<PageKey> pageKeys)
  {
    // The selection is cleared first so it holds no deleted pages.
    mGridViewFragment.clearSelection();
    mGridViewModel.deletePages(pageKeys);
  }

  @Override
  public boolean canDisplayHelpUs()
  {
    // Reads the original launch intent, so the answer does not change when fresh-install mode
    // ends.
    return !getIntent().getBooleanExtra(EXTRA_FROM_FRESH_INSTALL, false);
  }

  private boolean isNotebookLoaded()
  {
    return mGridViewModel.hasNotebookOpen();
  }

  private void onLanguagesUpdated(@NonNull final List<LanguageManagerItem> languageItems)
  {
    // Once languages are ready with no notebook loaded, the postponed open is retried. An open
    // notebook whose language became unavailable is then closed.
    if (mLanguageViewModel.areLanguagesReady() && !isNotebookLoaded()) {
      onOpenedNotebookChange(mLibraryViewModel.getOpenNotebookKey().getValue());
    }
    final NotebookKey key = mGridViewModel.getOpenedNotebookKey();
    final NotebookModel notebook = key != null ? mLibraryRepository.getNotebook(key) : null;
    if (notebook != null) {
      if (!mLanguageViewModel.isLanguageAvailable(notebook.getLanguageLocaleIdentifier())) {
        mLibraryViewModel.closeNotebook();
      }
    }
  }

  private void onLanguageDownloadCanceledOverCellular(boolean canceled)
  {
    // Shows the cellular popup only when the download was actually canceled.
    if (canceled) {
      displayNetworkOperationCanceledOverCellularPopup(getString(R.string.pref_network_popup_cellular_message_from_language_download));
    }
  }

  /**
   * The critical storage dialog, built lazily, shared between onStorageStateChanged and onDestroy.
   */
  private AlertDialog mCriticalStoragePopup;

  private void openSyncOnGoingPopup()
  {
    // Informs that search is blocked during a cloud sync; it only has a dismiss button.
    new MaterialAlertDialogBuilder(GridActivity.this)
        .setTitle(com.evtatec.nebo.dms.R.string.search_notebooks_syncing_title)
        .setMessage(com.evtatec.nebo.dms.R.string.search_notebooks_syncing)
        .setNegativeButton(com.evtatec.nebo.dms.R.string.search_notebooks_syncing_button, null)
        .show();
  }

  /**
   * The file waiting to be imported; null means none, and each import path clears it once
   * consumed.
   */
  private @Nullable ImportRequestData mImportRequestData;

  @Override
  public void onDestroySelectionMode(final SelectionMode selectionMode)
  {
    // Restores the toolbar hidden by onCreateSelectionMode and clears the grid selection and both
    // selection flags.
    mSelectionMode = null;
    mIsEmptySelectionMode = false;
    findViewById(R.id.main_activity_origin_toolbar).setVisibility(View.VISIBLE);
    mGridViewFragment.clearSelection();
  }

  @Override
  public boolean onCreateSelectionMode(final SelectionMode selectionMode, final Menu menu)
  {
    // The selection bar takes the toolbar's place, so the toolbar is made invisible while still
    // keeping its space.
    findViewById(R.id.main_activity_origin_toolbar).setVisibility(View.INVISIBLE);
    selectionMode.getMenuInflater().inflate(R.menu.page_selection_menu, menu);
    return true;
  }

  @Override
  public boolean onSelectionItemClicked(final SelectionMode selectionMode, final MenuItem item)
  {
    // Single-page actions (share, rename, duplicate) need exactly one selected page; otherwise
    // they do nothing.
    final List<PageKey> selection = mGridViewFragment.getSelection();
    final PageKey pageKey = selection.size() == 1 ? selection.get(0) : null;

    int id = item.getItemId();
    if (id == R.id.page_share) {
      if (pageKey != null) {
        String title = mLibraryRepository.getPageTitle(pageKey);
        SharePageDialog.newInstance(pageKey, title).show(getSupportFragmentManager(), "SharePageDialog");
      }
    } else if (id == R.id.page_export) {
      onExport(selection);
    } else if (id == R.id.page_delete_selection) {
      // The confirmation deletes the selection list captured when the item was tapped.
      final int selectionCount = selection.size();
      final String message = getResources().getQuantityString(R.plurals.grid_delete_popup_message, selectionCount, selectionCount);
      new MaterialAlertDialogBuilder(this)
          .setMessage(message)
          .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok,
                             (dialogInterface, which) -> deletePages(selection))
          .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
          .show();
    } else if (id == R.id.page_rename) {
      if (pageKey != null) {
        mGridViewFragment.launchPageTitleDialog(pageKey);
      }
    } else if (id == R.id.page_select_all) {
      mGridViewFragment.selectAll();
    } else if (id == R.id.page_unselect_all) {
      mGridViewFragment.clearSelection();
    } else if (id == R.id.page_duplicate) {
      if (pageKey != null) {
        mGridViewFragment.duplicatePage(pageKey);
      }
    }
    // Returns false on every path.
    return false;
  }

  @Override
  public boolean onPrepareSelectionMode(final SelectionMode selectionMode, final Menu menu)
  {
    // Returns false, so the menu is not changed when selection mode prepares.
    return false;
  }

  @Override
  public void onSyncTextClicked()
  {
  }

  private final ActivityResultLauncher<Intent> mOnBoardingLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      result -> {
        // The tutorial follows onboarding only when onboarding finishes with RESULT_OK.
        if (result.getResultCode() == Activity.RESULT_OK) {
          startActivity(TutorialActivity.newIntent(this));
        }
      });
}

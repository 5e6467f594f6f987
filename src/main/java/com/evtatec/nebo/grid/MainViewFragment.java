/*
 * Hosts the notes browser screen: it builds the toolbar, search bar, banners, empty-state panel,
 * add button and page counter, then binds them to LiveData from activity-scoped grid, main,
 * banner, language and pages-counter view models. Each folder state update retitles the bar,
 * starts or ends selection mode, fills the empty state and swaps a list or grid child fragment
 * into one shared container. Menu, selection-bar and dialog actions are turned into grid view
 * model calls, and dialogs report back through fragment result keys registered in onCreate. Pages
 * open in the editing activity, whose result closes the page, re-allows the corrupted banner,
 * scrolls the child view and may reset a crash count. The storage state drives a low-storage
 * banner or a critical popup that onDestroyView dismisses.
 */
package com.evtatec.nebo.grid;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evtatec.android.utils.FloatingActionButtonMenu;
import com.evtatec.android.utils.LocaleExt;
import com.evtatec.android.utils.SelectionMode;
import com.evtatec.android.utils.TextViewExt;
import com.evtatec.nebo.MainActivityDetailFragment;
import com.evtatec.nebo.R;
import com.evtatec.nebo.Shortcut;
import com.evtatec.nebo.analytics.AnalyticsController;
import com.evtatec.nebo.banner.Banner;
import com.evtatec.nebo.banner.BannerLayout;
import com.evtatec.nebo.banner.BannerViewModel;
import com.evtatec.nebo.banner.Priority;
import com.evtatec.nebo.banner.Type;
import com.evtatec.nebo.common.PickDocumentContract;
import com.evtatec.nebo.common.network.NeboNetworkState;
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider;
import com.evtatec.nebo.common.utils.FeatureHelper;
import com.evtatec.nebo.common.utils.PlatformUtils;
import com.evtatec.nebo.crash.ICrashCountState;
import com.evtatec.nebo.dms.core.LibraryRepository;
import com.evtatec.nebo.dms.core.model.PageModel;
import com.evtatec.nebo.dms.dialog.FolderPickerDialog;
import com.evtatec.nebo.dms.sharepage.dialog.SharePageDialog;
import com.evtatec.nebo.editing.EditingActivity;
import com.evtatec.nebo.export.ExportDialog;
import com.evtatec.nebo.freemium.PagesCounterView;
import com.evtatec.nebo.freemium.PagesCounterViewModel;
import com.evtatec.nebo.freemium.PaywallDialogFragment;
import com.evtatec.nebo.freemium.PaywallViewModel;
import com.evtatec.nebo.grid.ui.compose.NotesDisplayControlsKt;
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel;
import com.evtatec.nebo.languagemanager.presentation.model.LanguageManagerItem;
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider;
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper;
import com.evtatec.nebo.log.TechnicalLogger;
import com.evtatec.nebo.log.TechnicalLoggerExt;
import com.evtatec.nebo.log.TechnicalLoggerProvider;
import com.evtatec.nebo.note.NoteType;
import com.evtatec.nebo.note.ui.NoteCreationDialogFragment;
import com.evtatec.nebo.note.ui.NoteEditingDialogFragment;
import com.evtatec.nebo.rating.PreRatingFilter;
import com.evtatec.nebo.storage.StorageKt;
import com.evtatec.nebo.storage.StorageState;
import com.evtatec.nebo.trash.ui.TrashDiscoverabilityDialogKt;
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper;
import com.evtatec.nebo.utils.SupportUtilsKt;
import com.evtatec.nebo.whatsnew.IApplicationStateProvider;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.PageKey;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

/**
 * Implements the detail-fragment contract so the host can read the toolbar and forward keyboard
 * shortcuts. Search listeners attached in onStart are removed in onStop, views and the menu
 * provider are released in onDestroyView, and the repository and rating filter are dropped in
 * onDestroy.
 */
public class MainViewFragment extends Fragment implements MainActivityDetailFragment {
    public static final String TAG = "MainViewFragment";

    /**
     * Prefix for per-notebook corrupted banner ids; getNotebookCorruptedBannerId appends a dot and
     * the notebook uuid so each notebook gets its own id to push and to remove from the blacklist.
     */
    private static final String BANNER_ID_CORRUPTED_PAGE = "MainActivity.BANNER_ID_CORRUPTED_PAGE";
    /**
     * One fixed id, so repeated low-storage pushes replace the same banner and the Critical and
     * normal branches can dismiss and unblacklist it by id.
     */
    private static final String BANNER_ID_STORAGE_WARNING = "MainActivity.BANNER_ID_STORAGE_WARNING";

    private MainViewModel mMainViewModel;
    private GridViewModel mGridViewModel;
    private LibraryRepository mLibraryRepository;
    private BannerLayout mBannerLayout;
    private GridSearchView mSearchView;
    private LanguageViewModel mLanguageViewModel;
    private PreRatingFilter mPreRatingFilter;

    private PaywallViewModel mPaywallViewModel;
    private PagesCounterViewModel mPagesCounterViewModel;
    private View mEmptyState;
    private ImageView mEmptyStateImage;
    private TextView mEmptyStateTitle;
    private TextView mEmptyStateSubtitle;
    private View mLoadingProgress;
    private FloatingActionButtonMenu mAddPageButton;
    private PagesCounterView mPagesCounterView;

    private BannerViewModel mBannerViewModel;

    /**
     * Held while the selection bar is shown; bindNotebookUI creates it on the first selecting
     * state, and finishes and nulls it when the state leaves selection mode.
     */
    private SelectionMode mSelectionMode;

    private Toolbar mToolbar;
    private TechnicalLogger mLogger;
    /**
     * Kept so a repeated Critical state reshows the same dialog instead of building another; its
     * dismiss listener nulls it, and onDestroyView dismisses it with the listener removed first.
     */
    private AlertDialog mCriticalStoragePopup;

    /**
     * Shown from the search icon handler instead of opening search while the repository reports a
     * cloud sync; the dialog has a single dismiss button.
     */
    private void openSyncOnGoingPopup() {
        TechnicalLoggerExt.logAction(mLogger, TAG, "Search while syncing");

        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(com.evtatec.nebo.dms.R.string.search_notebooks_syncing_title)
                .setMessage(com.evtatec.nebo.dms.R.string.search_notes_syncing)
                .setNegativeButton(com.evtatec.nebo.dms.R.string.search_notebooks_syncing_button, null)
                .show();
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public boolean onShortcut(Shortcut shortcut) {
        if (shortcut == Shortcut.SEARCH) {
            mGridViewModel.openSearch();
        } else if (shortcut == Shortcut.ESCAPE) {
            if (mGridViewModel.getSearchState().getValue() instanceof SearchState.Open) {
                mGridViewModel.closeSearch();
            }
        } else {
            return false;
        }
        return true;
    }

    interface ActionListener {
        void onStartDraggingPage();

        void onExport(List<PageKey> pageKeys);
    }

    public static MainViewFragment newInstance() {
        return new MainViewFragment();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View models come from the activity's ViewModelProvider, so this fragment shares the same
        // instances with other fragments of the activity and gets them back after re-creation.
        final FragmentActivity activity = requireActivity();
        final Application application = activity.getApplication();
        // The Application is cast to each provider interface, so onCreate throws
        // ClassCastException if the application does not implement them.
        mLogger = ((TechnicalLoggerProvider) application).provideTechnicalLogger();
        mMainViewModel = new ViewModelProvider(activity, MainViewModel.Factory).get(MainViewModel.class);
        mLibraryRepository = ((LibraryRepository.Provider) application).provideLibraryRepository();
        mPreRatingFilter = ((PreRatingFilter.Provider) application).providePreRatingFilter();
        mGridViewModel = new ViewModelProvider(activity, GridViewModel.Factory).get(GridViewModel.class);
        mBannerViewModel = new ViewModelProvider(activity).get(BannerViewModel.class);
        final List<String> suggestedLanguages = ((ISuggestedLanguagesProvider) application).provideSuggestedLanguages();
        // The language factory is given names rendered in the configuration's primary locale plus
        // the suggested language list; ViewModelProvider uses it only when no activity-scoped
        // instance exists yet.
        final Locale displayLocale = LocaleExt.getPrimaryLocale(getResources().getConfiguration());
        final LanguageNameHelper languageNameHelper = new LanguageNameHelper(displayLocale);
        LanguageViewModel.Factory languageViewModelFactory = new LanguageViewModel.Factory(languageNameHelper, suggestedLanguages);
        mLanguageViewModel = new ViewModelProvider(activity, languageViewModelFactory).get(LanguageViewModel.class);
        mPaywallViewModel = new ViewModelProvider(activity, PaywallViewModel.Factory).get(PaywallViewModel.class);
        mPagesCounterViewModel = new ViewModelProvider(activity, PagesCounterViewModel.Factory).get(PagesCounterViewModel.class);

        // Listeners are set on the parent fragment manager with this fragment as lifecycle owner,
        // so dialogs shown with getParentFragmentManager deliver here, and a result that arrives
        // while stopped waits until the fragment is started again.
        FragmentManager fm = getParentFragmentManager();

        fm.setFragmentResultListener("NoteNameDialog_KEY", MainViewFragment.this, (requestKey, result) -> {
            final String pageKeyValue = result.getString("PAGE_KEY_KEY", null);
            final String noteName = result.getString("NOTE_NAME_KEY", null);
            // A result lacking either the serialized page key or the new name is ignored.
            if (pageKeyValue != null && noteName != null) {
                onPageTitleChanged(PageKey.deserialize(pageKeyValue), noteName);
            }
        });

        // Folder picks, note creation, downloaded languages and export completion each arrive
        // under their own request key and are handed to the matching handler below.
        fm.setFragmentResultListener("FolderPickerDialog_MOVE_PAGES_REQUEST_KEY", MainViewFragment.this, (requestKey, result) -> {
            onTargetFolderSelectionResult(result);
        });

        fm.setFragmentResultListener("NoteCreationDialogFragment_REQUEST_KEY", this, (requestKey, result) -> {
            onNoteCreationRequest(result);
        });

        fm.setFragmentResultListener("DownloadLanguageDialogFragment_REQUEST_KEY", this, (requestKey, result) -> {
            onMissingLanguageDownloaded(result);
        });

        fm.setFragmentResultListener("ExportDialog_REQUEST_KEY", this, (requestKey, result) -> {
            // Only a RESULT_KEY of 0 ends page selection; Bundle.getInt also yields 0 when the key
            // is absent, and any other value keeps the selection.
            if (result.getInt("RESULT_KEY") == 0) {
                mGridViewModel.activatePagesSelectionMode(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the grid view model to re-check which banners should be visible.
        mGridViewModel.checkBannerVisibilityAfterResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view into the
        // container itself.
        View rootView = inflater.inflate(R.layout.main_view_fragment, container, false);

        mToolbar = rootView.findViewById(R.id.main_activity_toolbar);
        final AppCompatActivity activity = (AppCompatActivity) requireActivity();
        // Installs this fragment's toolbar as the activity action bar; bindNotebookUI later sets
        // the folder title through getSupportActionBar, and the menu provider fills it.
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        mSearchView = rootView.findViewById(R.id.main_search_view);

        mBannerLayout = rootView.findViewById(R.id.main_view_banner);
        // The layout reports banner actions to the banner view model, which feeds banners back
        // through the two observers set in onViewCreated.
        mBannerLayout.setCallback(mBannerViewModel);

        final ComposeView gridSortComponent = rootView.findViewById(R.id.grid_sort_component);
        // Disposes the Compose content when the view tree's lifecycle is destroyed, so it lives
        // exactly as long as the fragment view.
        gridSortComponent.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        NotesDisplayControlsKt.setNotesDisplayControlsContent(gridSortComponent, mGridViewModel);

        mEmptyState = rootView.findViewById(R.id.main_empty_state);
        // Hidden until the first folder state is bound and decides visibility.
        mEmptyState.setVisibility(View.GONE);
        mEmptyStateImage = rootView.findViewById(R.id.main_empty_state_image);
        mEmptyStateTitle = rootView.findViewById(R.id.main_empty_state_title);
        mEmptyStateSubtitle = rootView.findViewById(R.id.main_empty_state_subtitle);
        mLoadingProgress = rootView.findViewById(R.id.main_view_loading_progress);

        mAddPageButton = rootView.findViewById(R.id.main_add_page_button);

        mPagesCounterView = rootView.findViewById(R.id.pages_counter_view);
        // The counter's unlock button starts a purchase on the paywall view model with the host
        // activity.
        mPagesCounterView.setUnlockButtonListener(view -> mPaywallViewModel.purchase(requireActivity()));

        return rootView;
    }

    /**
     * Reuses a GridViewFragment found by tag, otherwise creates one, and replaces whatever the
     * shared container holds, fading in with no exit animation. commit is asynchronous, so the
     * swap completes after this returns.
     */
    private void showFolderGridView() {
        final FragmentManager fragmentManager = getParentFragmentManager();
        Fragment gridFragment = fragmentManager.findFragmentByTag("GridViewFragment");
        if (gridFragment == null) {
            gridFragment = GridViewFragment.newInstance();
        }
        fragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, 0)
                .replace(R.id.folder_view_fragment_container, gridFragment)
                .commit();
    }

    /**
     * Same as showFolderGridView but for the list child; bindNotebookUI chooses between them from
     * the display mode.
     */
    private void showFolderListView() {
        final FragmentManager fragmentManager = getParentFragmentManager();
        Fragment listFragment = fragmentManager.findFragmentByTag("ListViewFragment");
        if (listFragment == null) {
            listFragment = ListViewFragment.newInstance();
        }
        fragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, 0)
                .replace(R.id.folder_view_fragment_container, listFragment)
                .commit();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

        // The menu provider contributes only while the view lifecycle is at least RESUMED and is
        // dropped with that lifecycle; onDestroyView also removes it explicitly.
        requireActivity().addMenuProvider(mMenuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED);

        // Every folder state emission rebinds the title, selection bar, add button, empty state,
        // banner and child fragment at once.
        mGridViewModel.getFolderUIState().observe(viewLifecycleOwner, this::bindNotebookUI);
        mGridViewModel.getHistory().observe(viewLifecycleOwner, history -> mSearchView.updateSearchHistory(history));

        mGridViewModel.getSearchState().observe(viewLifecycleOwner, this::bindSearchView);
        mGridViewModel.getStorageState().observe(viewLifecycleOwner, this::onStorageStateChanged);
        mGridViewModel.getOpenPageEvent().observe(viewLifecycleOwner, this::onOpenPageEvent);
        mGridViewModel.getTooRecentNoteEvent().observe(viewLifecycleOwner, this::onTooRecentNoteEvent);
        mGridViewModel.getMissingLanguageEvent().observe(viewLifecycleOwner, this::onMissingLanguageEvent);
        // The emitted value is the trigger-point string handed straight to showPaywall.
        mGridViewModel.getMaxPagesReached().observe(viewLifecycleOwner, this::showPaywall);
        // Applies visibility and promotion period from the counter state and asks for a fresh
        // price, which comes back through the getFormattedPrice observer below.
        mGridViewModel.getPagesCounterState().observe(viewLifecycleOwner, pagesCounterState -> {
            mPagesCounterView.setVisibility(pagesCounterState.isVisible());
            mPagesCounterViewModel.updateFormattedPrice();
            mPagesCounterView.setPromotionPeriod(pagesCounterState.getPromotionalPeriod());
        });

        // Forwards detail availability from the main view model into the grid view model.
        mMainViewModel.isDetailFragmentAvailable().observe(viewLifecycleOwner, this::availabilityChanged);

        // Banners flow one way from the banner view model into the layout, one observer per slot,
        // permanent and transient.
        mBannerViewModel.getCurrentPermanentBanner().observe(viewLifecycleOwner, mBannerLayout::permanentBannerChanged);
        mBannerViewModel.getCurrentTransientBanner().observe(viewLifecycleOwner, mBannerLayout::transientBannerChanged);

        // Language list changes trigger onLanguagesUpdated, which re-syncs the grid view model and
        // the repository's last chosen language.
        mLanguageViewModel.getLanguages().observe(viewLifecycleOwner, this::onLanguagesUpdated);

        mPagesCounterViewModel.getFormattedPrice().observe(viewLifecycleOwner, s -> mPagesCounterView.setFormattedPrice(s));

    }

    /**
     * The Void event carries no data; the dialog offers opening the store listing or postponing.
     */
    private void onTooRecentNoteEvent(Void unused) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.too_recent_content_alert_dialog_title)
                .setMessage(R.string.too_recent_note_alert_dialog_message)
                .setPositiveButton(R.string.too_recent_content_alert_dialog_check_for_update_button, (dialogInterface, i) -> PlatformUtils.openPlayStore(requireContext()))
                .setNegativeButton(R.string.too_recent_content_alert_dialog_check_later_button, null)
                .show();
    }

    /**
     * Tells the grid view model that installed languages changed, then lets the repository check
     * its last chosen language against the current installed keys fetched from the language view
     * model.
     */
    private void onLanguagesUpdated(final List<LanguageManagerItem> languagesList) {
        mGridViewModel.installedLanguagesUpdated();

        final List<String> installedLanguages = mLanguageViewModel.getInstalledLanguageKeys();
        // Skipped once onDestroy has nulled the repository.
        if (mLibraryRepository != null) {
            mLibraryRepository.checkLastChosenLanguage(installedLanguages);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Search and add-button listeners are attached on every start; the search ones are removed
        // again in onStop, the add-button ones in onDestroyView.
        mSearchView.setOnSearchIconClicked(v -> {
            if (mLibraryRepository != null && mLibraryRepository.isCloudSyncOngoing()) {
                openSyncOnGoingPopup();
            } else {
                mGridViewModel.openSearch();
            }
        });
        mSearchView.setOnCloseButtonClicked(v -> {
            // Calls closeSearch with false, whereas the shortcut and closeSearchIfNotStarted paths
            // use the no-argument form.
            mGridViewModel.closeSearch(false);
        });
        mSearchView.setOnHistoryItemClickListener((item, clear) -> {
            // The history callback carries a clear flag: true wipes the history, false runs the
            // tapped entry as a new search.
            if (clear) {
                mGridViewModel.clearHistory();
            } else {
                mGridViewModel.search(item);
            }
        });
        mSearchView.setOnSearchTriggered(item -> {
            mGridViewModel.search(item);
        });

        // The three note types need an open notebook, and with none open those items do nothing.
        // PDF import goes to MainActivity either way, so the host activity must be a MainActivity
        // or the cast throws.
        mAddPageButton.setListener(menuItem -> {
            final boolean opened = mGridViewModel.hasNotebookOpen();
            final int itemId = menuItem.getItemId();
            if (itemId == R.id.action_text_page && opened) {
                NoteCreationDialogFragment.newInstance(NoteType.Document).show(getParentFragmentManager());
            } else if (itemId == R.id.action_raw_content_page && opened) {
                NoteCreationDialogFragment.newInstance(NoteType.Board).show(getParentFragmentManager());
            } else if (itemId == R.id.action_notebook && opened) {
                NoteCreationDialogFragment.newInstance(NoteType.Notebook).show(getParentFragmentManager());
            } else if (itemId == R.id.action_pdf_import) {
                ((MainActivity) requireActivity()).launchPDFImport();
            }
        });
        TextViewExt.clearLastHoveredView(mEmptyStateTitle);
    }

    private void onOpenPageEvent(final GridViewModel.OpenPageEvent event) {
        // Builds the editing intent from the event's page key and content type and launches it
        // through mEditingLauncher, whose callback handles what the editor returns.
        mEditingLauncher.launch(EditingActivity.getPageIntent(requireActivity(), event.getPageKey(), event.getContentType()));
    }

    private void onMissingLanguageEvent(final GridViewModel.MissingLanguageEvent event) {
        final NeboNetworkStateRepositoryProvider neboNetworkStateRepositoryProvider = (NeboNetworkStateRepositoryProvider) requireActivity().getApplication();
        // Reads the network state synchronously; a null value means no state has been posted yet.
        final NeboNetworkState networkState = (NeboNetworkState) neboNetworkStateRepositoryProvider.provideNeboNetworkStateRepository().getNeboNetworkState().getValue();

        // Null state or disallowed transfer both fall to the no-internet dialog.
        if (networkState != null && networkState.isDataTransferAllowed()) {
            // The download dialog reports back under DownloadLanguageDialogFragment_REQUEST_KEY,
            // and onMissingLanguageDownloaded then reopens the page.
            DownloadLanguageDialogFragment.newInstance(event.getPageKey(), event.getLanguageTag()).show(getParentFragmentManager());
        } else {
            new MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.download_language_no_internet_title)
                    .setMessage(R.string.download_language_no_internet_message)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                    .show();
        }
    }

    private void availabilityChanged(final boolean available) {
        mGridViewModel.setViewAvailable(available);
    }

    /**
     * Applies one folder state in a fixed order: title, selection mode, add button, empty state,
     * spinner, corrupted banner, child fragment, and finally options menu invalidation so
     * onPrepareMenu sees the new state.
     */
    private void bindNotebookUI(@NonNull final FolderUIState folderUIState) {
        final ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(folderUIState.getFolderName());
        }

        // The bar is started lazily on the first selecting state and only invalidated on later
        // ones, which re-runs onPrepareSelectionMode to refresh enabled items and the count title.
        if (folderUIState.getSelectionModeState().isSelectionMode()) {
            if (mSelectionMode == null) {
                Activity activity = requireActivity();
                mSelectionMode = SelectionMode.startSelectionMode(activity, activity.findViewById(R.id.toolbar_container), mSelectionModeCallback);
                TechnicalLoggerExt.logAction(mLogger, TAG, "Selection mode started", () -> mSelectionMode.getClass().getName());
            }
            mSelectionMode.invalidate();
        } else if (!folderUIState.getSelectionModeState().isSelectionMode() && mSelectionMode != null) {
            mSelectionMode.finish();
            TechnicalLoggerExt.logAction(mLogger, TAG, "Selection mode stopped", () -> mSelectionMode.getClass().getName());
            mSelectionMode = null;
        }
        updateAddButtonState(folderUIState.getCanModify(), folderUIState.getCanCreateFreePage());

        final EmptyState emptyState = folderUIState.getEmptyState();
        // Visibility follows isShown, while the image and texts are refreshed for every state
        // other than NotEmpty.
        mEmptyState.setVisibility(emptyState.isShown() ? View.VISIBLE : View.GONE);
        if (!(emptyState instanceof EmptyState.NotEmpty)) {
            mEmptyStateImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), emptyState.getImageResource()));
            mEmptyStateTitle.setText(emptyState.getTitleResource());
            // An empty search gets a formatted subtitle with the search label and notebook name;
            // otherwise a subtitle resource of 0 means none, so the subtitle is blanked and
            // hidden.
            if (emptyState instanceof EmptyState.EmptySearch) {
                EmptyState.EmptySearch emptySearch = (EmptyState.EmptySearch) emptyState;
                mEmptyStateSubtitle.setText(getString(R.string.pages_grid_no_search_result_subtext, emptySearch.getSearchLabel(), emptySearch.getNotebookName()));
                mEmptyStateSubtitle.setVisibility(View.VISIBLE);
            } else if (emptyState.getSubtitleResource() != 0) {
                mEmptyStateSubtitle.setText(emptyState.getSubtitleResource());
                mEmptyStateSubtitle.setVisibility(View.VISIBLE);
            } else {
                mEmptyStateSubtitle.setText("");
                mEmptyStateSubtitle.setVisibility(View.GONE);
            }
        }
        mLoadingProgress.setVisibility(folderUIState.isLoading() ? View.VISIBLE : View.GONE);
        // The banner is considered only when the folder state equals Loaded, so loading states
        // neither push nor dismiss it.
        updateCorruptedBanner(folderUIState.getNotebookKey(), folderUIState.getFolderState() == FolderState.Loaded, folderUIState.getHasCorrupted());

        final FragmentManager fragmentManager = getParentFragmentManager();
        final Fragment currentFragment = fragmentManager.findFragmentById(R.id.folder_view_fragment_container);
        // Any display mode other than List falls back to the grid. The child is replaced only when
        // the container holds the other type or a fragment that is not visible, so repeated states
        // with the same mode do not recreate it.
        if (folderUIState.getDisplayMode() instanceof DisplayMode.List) {
            if (!(currentFragment instanceof ListViewFragment) || !currentFragment.isVisible()) {
                showFolderListView();
            }
        } else {
            if (!(currentFragment instanceof GridViewFragment) || !currentFragment.isVisible()) {
                showFolderGridView();
            }
        }

        // Re-runs menu creation so the overflow items match the new folder state.
        requireActivity().invalidateOptionsMenu();
    }

    /**
     * canModify drives enabled state and show or hide, while canCreateFreePage picks what a tap
     * does: toggle the note-type menu, or show the paywall with trigger point ghost_page. The
     * click listener is reset on each bind so it captures the latest flag.
     */
    private void updateAddButtonState(boolean canModify, boolean canCreateFreePage) {
        mAddPageButton.setEnabled(canModify);
        mAddPageButton.setOnClickListener(v -> {
            if (canCreateFreePage) {
                mAddPageButton.toggleMenuVisibility();
            } else {
                showPaywall("ghost_page");
            }
        });

        if (canModify) {
            mAddPageButton.show();
        } else {
            mAddPageButton.hide();
        }
    }

    /**
     * Rebuilds the typed result from the bundle and calls the matching add method: Notebook passes
     * cover colors, paper size, page color and pattern, Document only page color, Board page color
     * and pattern. Any other result type is ignored.
     */
    private void onNoteCreationRequest(final Bundle result) {
        final NoteCreationDialogFragment.Result creationSettings = NoteCreationDialogFragment.Result(result);
        if (creationSettings instanceof NoteCreationDialogFragment.Result.Notebook) {
            final NoteCreationDialogFragment.Result.Notebook settings = (NoteCreationDialogFragment.Result.Notebook) creationSettings;
            mGridViewModel.addNotebook(creationSettings.getName(), creationSettings.getLanguage(), settings.getCoverColors(), settings.getPaperSize(), settings.getPageColor(), settings.getPagePattern());
        } else if (creationSettings instanceof NoteCreationDialogFragment.Result.Document) {
            final NoteCreationDialogFragment.Result.Document settings = (NoteCreationDialogFragment.Result.Document) creationSettings;
            mGridViewModel.addDocument(creationSettings.getName(), creationSettings.getLanguage(), settings.getPageColor());
        } else if (creationSettings instanceof NoteCreationDialogFragment.Result.Board) {
            final NoteCreationDialogFragment.Result.Board settings = (NoteCreationDialogFragment.Result.Board) creationSettings;
            mGridViewModel.addBoard(creationSettings.getName(), creationSettings.getLanguage(), settings.getPageColor(), settings.getPagePattern());
        }
    }

    /**
     * Reopens the page only for a true success flag and a non-blank serialized key; a missing flag
     * reads as false.
     */
    private void onMissingLanguageDownloaded(final Bundle result) {
        final boolean isSuccess = result.getBoolean("SUCCESS_RESULT_KEY", false);
        if (isSuccess) {
            final String pathString = result.getString("NOTEKEY_RESULT_KEY");
            if (pathString != null && !pathString.isBlank()) {
                mGridViewModel.openPage(PageKey.deserialize(pathString));
            }
        }
    }

    /**
     * Does nothing for an empty list or before any folder state exists; the chosen folder comes
     * back under FolderPickerDialog_MOVE_PAGES_REQUEST_KEY to onTargetFolderSelectionResult.
     */
    void launchNotebookPickerDialog(@NonNull final List<PageKey> pageKeys) {
        if (!pageKeys.isEmpty()) {
            final FolderUIState gridUIState = mGridViewModel.getFolderUIState().getValue();
            if (gridUIState != null) {
                FolderPickerDialog.toMovePages(pageKeys).show(getParentFragmentManager());
            }
        }
    }

    private void onTargetFolderSelectionResult(@NonNull Bundle result) {
        // Any nonzero RESULT_KEY is treated as a cancelled picker.
        boolean dialogCancelled = result.getInt("RESULT_KEY") != 0;
        if (!dialogCancelled) {
            // The result is cast to PagesMove, so this request key must carry page-move results.
            FolderPickerDialog.Result.PagesMove pagesMove = (FolderPickerDialog.Result.PagesMove) FolderPickerDialog.Result(result);
            // Invalid keys are dropped, e.g. three picked keys with one invalid move two pages;
            // nothing moves if none remain or the target key is null or invalid.
            final List<PageKey> validPageKeys = CollectionsKt.filter(pagesMove.getPageKeys(), PageKey::isValid);
            final NotebookKey notebookKey = pagesMove.getNotebookKey();
            if (!validPageKeys.isEmpty() && notebookKey != null && notebookKey.isValid()) {
                mGridViewModel.movePages(validPageKeys, notebookKey);
            }
        }
    }

    /**
     * Opens the rename dialog prefilled with the current title, or nothing when the page is
     * unknown; the new name returns under NoteNameDialog_KEY to onPageTitleChanged.
     */
    void launchPageTitleDialog(@NonNull final PageKey pageKey) {
        final PageModel pageModel = mGridViewModel.getPage(pageKey);
        if (pageModel != null) {
            NoteNameDialog.newInstance(pageKey, pageModel.getTitle()).show(getParentFragmentManager());
        }
    }

    private void onPageTitleChanged(@NonNull final PageKey pageKey, @NonNull final String pageTitle) {
        mGridViewModel.updatePageTitle(pageKey, pageTitle);
    }

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is created; a null uri from a cancelled pick is ignored, otherwise MainActivity
     * imports the file.
     */
    private final ActivityResultLauncher<String[]> mGetContent = registerForActivityResult(new PickDocumentContract(), uri -> {
        if (uri != null) {
            ((MainActivity) requireActivity()).handleNeboFileImport(uri);
        }
    });

    private final MenuProvider mMenuProvider = new MenuProvider() {
        @Override
        public void onPrepareMenu(@NonNull Menu menu) {
            // Items stay only while search is Closed and a notebook is open; otherwise the menu is
            // cleared, and the invalidateOptionsMenu calls in bindNotebookUI and bindSearchView
            // re-inflate it later.
            final SearchState searchState = mGridViewModel.getSearchState().getValue();
            final boolean hasNotebookOpened = mGridViewModel.hasNotebookOpen();
            if (searchState instanceof SearchState.Closed && hasNotebookOpened) {
                // Select is disabled for an empty folder and export follows getCanExport; each
                // lookup is null-checked before use.
                final boolean nonEmpty = !mGridViewModel.isEmpty();
                MenuItem select = menu.findItem(R.id.main_view_more_menu_select);
                if (select != null) {
                    select.setEnabled(nonEmpty);
                }
                MenuItem importItem = menu.findItem(R.id.main_view_more_menu_import);
                if (importItem != null) {
                    importItem.setEnabled(mGridViewModel.hasNotebookOpen());
                }
                MenuItem export = menu.findItem(R.id.main_view_more_menu_export);
                if (export != null) {
                    export.setEnabled(mGridViewModel.getCanExport());
                }
            } else {
                menu.clear();
            }
            MenuProvider.super.onPrepareMenu(menu);
        }

        @Override
        public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
            // Clearing first prevents duplicate items when the menu is recreated.
            menu.clear();
            menuInflater.inflate(R.menu.main_view_more_menu, menu);
        }

        @Override
        public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
            // Once onDestroy has nulled the repository, every item returns false and is left to
            // other handlers.
            if (mLibraryRepository == null) {
                return false;
            }

            final NotebookKey notebookKey = mGridViewModel.getOpenedNotebookKey();
            final int menuItemId = menuItem.getItemId();
            if (menuItemId == R.id.main_view_more_menu_search) {
                mGridViewModel.openSearch();
            } else if (menuItemId == R.id.main_view_more_menu_select && notebookKey != null) {
                mGridViewModel.activatePagesSelectionMode(true);
            } else if (menuItemId == R.id.main_view_more_menu_import && notebookKey != null) {
                // Without page-creation rights the paywall opens with trigger import_pdf;
                // otherwise, when the export_enabled feature is on, a document picker filtered to
                // these zip and binary MIME types opens and its result goes to mGetContent.
                if (!mLibraryRepository.isPageCreationAllowed()) {
                    showPaywall("import_pdf");
                } else if (FeatureHelper.checkFeatureAvailable(requireContext(), R.bool.export_enabled)) {
                    mGetContent.launch(new String[]{
                            "binary/octet-stream",
                            "application/zip",
                            "application/octet-stream",
                            "application/binary",
                            "application/x-zip"});
                } else {
                    return false;
                }
            } else if (menuItemId == R.id.main_view_more_menu_export && notebookKey != null) {
                if (FeatureHelper.checkFeatureAvailable(requireContext(), R.bool.export_enabled)) {
                    // Exports every page key the repository holds for the open notebook, logging
                    // uuid and count lazily.
                    final List<PageKey> pageKeys = mLibraryRepository.getPageKeys(notebookKey);
                    TechnicalLoggerExt.logAction(mLogger, TAG, "Export folder", () -> "notebook key=" + notebookKey.uuid() + " page count=" + pageKeys.size());
                    ExportDialog.newInstance(pageKeys).show(getParentFragmentManager());
                } else {
                    return false;
                }
            } else {
                return false;
            }

            return true;
        }
    };

    private final SelectionMode.Callback mSelectionModeCallback = new SelectionMode.Callback() {
        @Override
        public boolean onCreateSelectionMode(SelectionMode mode, Menu menu) {
            // Inflates the selection actions; their enabled state is set in
            // onPrepareSelectionMode.
            final MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.page_selection_menu, menu);

            return true;
        }

        @Override
        public boolean onPrepareSelectionMode(SelectionMode mode, Menu menu) {
            // Returns false when no folder state is cached yet. Enabled flags come straight from
            // the selection state, and the title uses a plural resource, e.g. 3 selected picks the
            // plural form with 3 inserted.
            if (mSelectionMode != null) {
                final FolderUIState folderUIState = mGridViewModel.getFolderUIState().getValue();
                if (folderUIState == null) {
                    return false;
                }
                final SelectionModeState selectionModeState = folderUIState.getSelectionModeState();
                menu.findItem(R.id.page_share).setEnabled(selectionModeState.getCanShare());
                menu.findItem(R.id.page_export).setEnabled(selectionModeState.getCanExport());
                menu.findItem(R.id.page_duplicate).setEnabled(selectionModeState.getCanDuplicate());
                menu.findItem(R.id.page_edit).setEnabled(selectionModeState.getCanEdit());
                menu.findItem(R.id.page_move_selection).setEnabled(selectionModeState.getCanMove());
                menu.findItem(R.id.page_delete_selection).setEnabled(selectionModeState.getCanDelete());
                menu.findItem(R.id.page_select_all).setEnabled(selectionModeState.getCanSelectAll());
                menu.findItem(R.id.page_unselect_all).setEnabled(selectionModeState.getCanUnselectAll());

                final int selectedCount = selectionModeState.getSelectedItemCount();
                mSelectionMode.setTitle(
                        getResources().getQuantityString(
                                R.plurals.note_selected_count,
                                selectedCount,
                                selectedCount));
            }
            return true;
        }

        @Override
        public boolean onSelectionItemClicked(SelectionMode mode, MenuItem item) {
            final List<PageKey> selectedPageKeys = mGridViewModel.getSelectedPageKeys();
            // Share, duplicate and edit act on a single selection: with zero or two or more keys
            // this is null and those items do nothing.
            final PageKey firstSelectedPage = selectedPageKeys.size() == 1 ? selectedPageKeys.get(0) : null;

            final int id = item.getItemId();
            if (id == R.id.page_share) {
                if (firstSelectedPage != null) {
                    final PageModel page = mGridViewModel.getPage(firstSelectedPage);
                    String title = page != null ? page.getTitle() : null;
                    // Falls back to an empty title when the page or its title is null.
                    SharePageDialog.newInstance(firstSelectedPage, title != null ? title : "").show(getParentFragmentManager(), "SharePageDialog");
                }
            } else if (id == R.id.page_export) {
                // Returns false when export is disabled; otherwise the selected keys and pages are
                // logged before the dialog opens.
                if (!FeatureHelper.checkFeatureAvailable(requireActivity(), R.bool.export_enabled)) {
                    return false;
                }
                TechnicalLoggerExt.logPagesDetails(mLogger, TAG, "Export pages", selectedPageKeys, mGridViewModel.getSelectedPages());
                ExportDialog.newInstance(selectedPageKeys).show(requireActivity().getSupportFragmentManager());
            } else if (id == R.id.page_move_selection) {
                launchNotebookPickerDialog(selectedPageKeys);
            } else if (id == R.id.page_delete_selection) {
                // Moves the selection to trash, then shows the trash discovery dialog if that
                // feature has not yet been discovered.
                mGridViewModel.moveToTrash(selectedPageKeys);
                AppCompatActivity activity = (AppCompatActivity) requireActivity();
                if (!NewFeatureVisibilityHelper.hasFeatureBeenDiscovered(activity, NewFeatureVisibilityHelper.Key.TRASH)) {
                    TrashDiscoverabilityDialogKt.showTrashDiscoverabilityDialog(activity);
                }
            } else if (id == R.id.page_select_all) {
                // Select all and unselect all change the view model only; the bar refreshes
                // through the next folder state.
                mGridViewModel.selectAll();
            } else if (id == R.id.page_unselect_all) {
                mGridViewModel.deselectAll();
            } else if (id == R.id.page_duplicate) {
                if (firstSelectedPage != null) {
                    // single selection only
                    duplicatePage(firstSelectedPage);
                }
            } else if (id == R.id.page_edit && firstSelectedPage != null) {
                // single selection only
                final PageModel pageModel = mGridViewModel.getPage(firstSelectedPage);
                // Container pages open the editing dialog on the child fragment manager, others
                // the rename dialog; selection mode ends in both cases.
                if (pageModel != null && pageModel.isContainer()) {
                    NoteEditingDialogFragment.newInstance(firstSelectedPage).show(getChildFragmentManager());
                } else {
                    launchPageTitleDialog(firstSelectedPage);
                }
                finishSelectionMode();
            }
            return false;
        }

        @Override
        public void onDestroySelectionMode(SelectionMode mode) {
            // Destroying the bar clears the view model's selection flag, so the next folder state
            // does not restart it.
            finishSelectionMode();
        }
    };

    /**
     * Ends selection through the view model; the bar itself is finished when bindNotebookUI sees
     * the new state.
     */
    public void finishSelectionMode() {
        mGridViewModel.activatePagesSelectionMode(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the listeners set in onStart so no search callbacks run while stopped.
        if (mSearchView != null) {
            mSearchView.setOnSearchIconClicked(null);
            mSearchView.setOnSearchTriggered(null);
            mSearchView.setOnCloseButtonClicked(null);
            mSearchView.setOnHistoryItemClickListener(null);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases view references and listeners; the popup's dismiss listener is removed before
        // dismissing so teardown does not mark it seen.
        mSearchView = null;
        mAddPageButton.setListener(null);
        mAddPageButton.setOnClickListener((View.OnClickListener) null);
        requireActivity().removeMenuProvider(mMenuProvider);
        mPagesCounterView.setUnlockButtonListener(null);
        if (mCriticalStoragePopup != null) {
            mCriticalStoragePopup.setOnDismissListener(null);
            mCriticalStoragePopup.dismiss();
            mCriticalStoragePopup = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears the layout callback together with the view model reference.
        if (mBannerViewModel != null) {
            mBannerLayout.setCallback(null);
            mBannerViewModel = null;
        }

        // With these null, the language, search icon, menu and editing-result paths skip
        // repository and rating work.
        mLibraryRepository = null;
        mPreRatingFilter = null;

        super.onDestroy();
    }

    private void duplicatePage(@NonNull final PageKey pageKey) {
        mGridViewModel.duplicatePage(pageKey);
    }

    /**
     * Maps each search state to one view call and re-prepares the menu so it clears or returns; a
     * state outside Open, Searching and Closed throws IllegalArgumentException.
     */
    private void bindSearchView(@NonNull final SearchState searchState) {
        if (searchState instanceof SearchState.Open) {
            TechnicalLoggerExt.logAction(mLogger, TAG, "Open Search");
            mSearchView.open(true);
        } else if (searchState instanceof SearchState.Searching) {
            // The query is read lazily for the log message only.
            TechnicalLoggerExt.logAction(mLogger, TAG, "Search", () -> "query='" + mGridViewModel.getSearchQuery() + "'");
            mSearchView.searchUpdated();
        } else if (searchState instanceof SearchState.Closed) {
            TechnicalLoggerExt.logAction(mLogger, TAG, "Close Search");
            mSearchView.close();
        } else {
            throw new IllegalArgumentException("Unknown search state");
        }
        requireActivity().invalidateOptionsMenu();
    }

    public void onDiscardSearch() {
        mGridViewModel.stopSearch();
    }

    /**
     * Close search only when it's not currently scanning.
     */
    public void closeSearchIfNotStarted() {
        // Open means the bar is shown with no search running; in Searching or Closed nothing
        // happens.
        if (mGridViewModel.getSearchState().getValue() instanceof SearchState.Open) {
            mGridViewModel.closeSearch();
        }
    }

    private String getNotebookCorruptedBannerId(final NotebookKey notebookKey) {
        // E.g. a notebook with uuid u gets the id MainActivity.BANNER_ID_CORRUPTED_PAGE.u.
        return BANNER_ID_CORRUPTED_PAGE + "." + notebookKey.uuid();
    }

    private void updateCorruptedBanner(final NotebookKey notebookKey,
                                       final boolean folderLoaded,
                                       final boolean hasCorruption) {
        // Acts only with a notebook open, the folder Loaded and a key present. Corruption pushes a
        // permanent banner with a support action under the notebook's id; otherwise banners of
        // FORBIDDEN and CORRUPTED priority are dismissed rather than that id.
        if (mGridViewModel.hasNotebookOpen() && folderLoaded && notebookKey != null) {
            final String bannerId = getNotebookCorruptedBannerId(notebookKey);
            if (hasCorruption) {
                mBannerViewModel.push(new Banner.CorruptedBanner(bannerId, getString(R.string.corrupted_banner_notes_message), Type.PERMANENT, getString(R.string.corrupted_banner_contact_support), () -> SupportUtilsKt.openSupportWebsite(this)), true);
            } else {
                mBannerViewModel.dismiss(Priority.FORBIDDEN, false);
                mBannerViewModel.dismiss(Priority.CORRUPTED, false);
            }
        }
    }

    /**
     * Three branches: Critical replaces the warning banner with a one-time popup, Low shows the
     * warning banner and re-arms the popup, and any other state clears both.
     */
    private void onStorageStateChanged(StorageState storageState) {
        if (storageState instanceof StorageState.Critical) {
            // Dismissing and unblacklisting lets the banner appear again if the state later
            // returns to Low.
            mBannerViewModel.dismiss(BANNER_ID_STORAGE_WARNING);
            BannerViewModel.removeBannerFromBlackList(BANNER_ID_STORAGE_WARNING);

            // The popup shows once per Critical episode: dismissing it sets the seen flag, and
            // only the Low or normal branch clears that flag.
            if (!mGridViewModel.hasStoragePopupBeenShown()) {
                logStorageAnalytics(true, storageState.getAvailableSpace());
                // A new dialog is built only when none is held; a held but hidden one is shown
                // again.
                if (mCriticalStoragePopup == null) {
                    MaterialAlertDialogBuilder popupBuilder = new MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.popup_low_storage_title)
                            .setMessage(R.string.popup_low_storage_message)
                            .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
                            .setCancelable(false)
                            .setOnDismissListener(dialog -> {
                                // Only this listener marks the popup seen and releases the held
                                // dialog.
                                mGridViewModel.setStoragePopupSeen(true);
                                mCriticalStoragePopup = null;
                            });
                    // API level 25 (N_MR1) and later get a button that opens the system storage
                    // manager; older levels get a plain OK.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        popupBuilder.setPositiveButton(R.string.popup_low_storage_setting, (dialog, which) -> startActivity(new Intent("android.os.storage.action.MANAGE_STORAGE")));
                    } else {
                        popupBuilder.setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok, null);
                    }
                    mCriticalStoragePopup = popupBuilder.create();
                    mCriticalStoragePopup.show();
                } else if (!mCriticalStoragePopup.isShowing()) {
                    mCriticalStoragePopup.show();
                }
            }
        } else if (storageState instanceof StorageState.Low) {
            // Re-arms the popup, so a later Critical state shows it again.
            mGridViewModel.setStoragePopupSeen(false);

            // Analytics are logged only when the current permanent banner is not already this
            // warning, so repeated Low emissions are not counted again.
            Banner banner = mBannerViewModel.getCurrentPermanentBanner().getValue();
            if (banner == null || !banner.getId().equals(BANNER_ID_STORAGE_WARNING)) {
                logStorageAnalytics(false, storageState.getAvailableSpace());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // Pushed on every Low emission; the fixed id keeps a single storage banner.
                mBannerViewModel.push(new Banner.WarningBanner(BANNER_ID_STORAGE_WARNING, getString(R.string.banner_low_storage_message), Type.PERMANENT, getString(R.string.banner_low_storage_setting), () -> startActivity(new Intent("android.os.storage.action.MANAGE_STORAGE"))), true);
            } else {
                mBannerViewModel.push(new Banner.WarningBanner(BANNER_ID_STORAGE_WARNING, getString(R.string.banner_low_storage_message), Type.PERMANENT), true);
            }
        } else {
            mBannerViewModel.dismiss(BANNER_ID_STORAGE_WARNING);
            BannerViewModel.removeBannerFromBlackList(BANNER_ID_STORAGE_WARNING);
            mGridViewModel.setStoragePopupSeen(false);
        }
    }

    private void logStorageAnalytics(boolean critical, Long availableSpace) {
        // availableSpace is unboxed, so it must not be null.
        AnalyticsController.logDevAnalytics("low_storage", StorageKt.getStorageAnalytics(critical, availableSpace.longValue()));
    }

    /**
     * Registered during construction like mGetContent. The page key comes from the result intent
     * extra when present; result code 40 sets corruptionDetected and 41 sets
     * recordCrashCountEvent, both false for any other code.
     */
    private final ActivityResultLauncher<Intent> mEditingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                final int resultCode = result.getResultCode();
                final Intent intent = result.getData();

                final String pageKeyString = intent != null ? intent.getStringExtra("EditingActivity:PAGE_KEY_ARGUMENT") : null;
                handleEditingActivityResult(resultCode, pageKeyString != null ? PageKey.deserialize(pageKeyString) : null, result.getResultCode() == 40, result.getResultCode() == 41);
            });

    /**
     * Closes the page first. With a page key, both branches remove the notebook's corrupted id
     * from the banner blacklist; corruption records a corrupted page for the rating filter,
     * otherwise the rating flow may be requested, then the child view scrolls to the page.
     */
    public void handleEditingActivityResult(final int resultCode, final PageKey pageKey, final boolean corruptionDetected, final boolean recordCrashCountEvent) {
        mGridViewModel.closePage();

        if (pageKey != null) {
            if (corruptionDetected) {
                NotebookKey notebookKey = mGridViewModel.getOpenedNotebookKey();
                if (notebookKey != null) {
                    BannerViewModel.removeBannerFromBlackList(getNotebookCorruptedBannerId(notebookKey));
                }

                if (mPreRatingFilter != null) {
                    mPreRatingFilter.saveCorruptedPage();
                }
            } else {
                NotebookKey notebookKey = mGridViewModel.getOpenedNotebookKey();
                if (notebookKey != null) {
                    BannerViewModel.removeBannerFromBlackList(getNotebookCorruptedBannerId(notebookKey));
                }

                if (mPreRatingFilter != null) {
                    mPreRatingFilter.requestPreRatingFilter(requireActivity(), getParentFragmentManager());
                }
            }

            // Scrolling works with whichever child implements INotesViewFragment, list or grid.
            Fragment fragment = getParentFragmentManager().findFragmentById(R.id.folder_view_fragment_container);
            if (fragment instanceof INotesViewFragment) {
                INotesViewFragment folderViewFragment = (INotesViewFragment) fragment;
                folderViewFragment.smoothScrollTo(pageKey);
            }
        }

        IApplicationStateProvider applicationStateProvider = (IApplicationStateProvider) requireActivity().getApplication();
        ICrashCountState crashCountState = applicationStateProvider.provideApplicationState();
        // A RESULT_OK that is not a crash-count event resets the stored note crash count; a null
        // note key means nothing is tracked.
        if (resultCode == Activity.RESULT_OK) {
            String noteKey = crashCountState.getNoteCrashCountKey();
            if (!recordCrashCountEvent && noteKey != null) {
                crashCountState.resetCrashCount(noteKey);
            }
        }
    }

    /**
     * Shows the paywall on the parent fragment manager in the Note context, tagged with the
     * trigger point.
     */
    private void showPaywall(String triggerPoint) {
        PaywallDialogFragment.newInstance(triggerPoint, PaywallDialogFragment.DialogContext.Note).show(getParentFragmentManager());
    }

    void stopLongPressTimer() {
        // Forwards to a grid child; a list child or an empty container is ignored.
        Fragment fragment = getParentFragmentManager().findFragmentById(R.id.folder_view_fragment_container);
        if (fragment instanceof GridViewFragment) {
            ((GridViewFragment) fragment).stopLongPressTimer();
        }
    }
}

/*
 * Runs a dialog whose content area switches between a notebook settings child fragment and a
 * language manager child fragment, keeping the toolbar, menu and two button bars in step with
 * whichever is shown. Subclasses supply the texts, say whether languages are editable, and turn
 * the result bundle into a fragment result key and data. Arguments read in onCreateView seed a new
 * notebook fragment. A positive click reads the current values back from that child, packs them
 * into a Bundle, passes it to the subclass and posts the returned pair on the parent fragment
 * manager before dismissing. Button listeners exist only between onStart and onStop.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evtatec.nebo.common.utils.FeatureHelper;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.languagemanager.presentation.LanguageManagerFragment;
import com.evtatec.snt.core.CollectionKey;

import java.util.List;
import java.util.Objects;

public abstract class NotebookDialogFragment extends DialogFragment implements NotebookFragment.Callback {

    /**
     * Also used as the child-fragment tag of the notebook fragment, so findFragmentByTag can reuse
     * the existing instance.
     */
    public static final String TAG = "NotebookDialogFragment";
    /**
     * Keys of the bundle built on a positive click and handed to onPositiveButtonClicked.
     */
    public static final String RESULT_LANGUAGE = "RESULT_LANGUAGE";
    public static final String RESULT_COLLECTION_KEY = "RESULT_COLLECTION_KEY";
    public static final String RESULT_TITLE = "RESULT_TITLE";
    public static final String RESULT_COLOR_INDEX = "RESULT_ACTIVE_COLOR_INDEX";

    /**
     * Argument keys read in onCreateView; package-private so code in this package can fill them
     * in.
     */
    static final String NOTEBOOK_LANGUAGE = "NOTEBOOK_LANGUAGE";
    static final String NOTEBOOK_COLORINDEX = "NOTEBOOK_COLORINDEX";
    static final String COLLECTION_KEY = "COLLECTION_KEY";
    static final String NOTEBOOK_TITLE = "NOTEBOOK_TITLE";
    static final String SUGGESTED_LANGUAGES = "SUGGESTED_LANGUAGES";
    static final String LANGUAGES_MANAGEMENT_ENABLED = "LANGUAGES_MANAGEMENT_ENABLED";

    /**
     * Initial values taken from the arguments; they are used only when a new NotebookFragment is
     * built, after which that child holds the current state.
     */
    @Nullable
    private String mSelectedLanguageKey;
    @Nullable
    private CollectionKey mCollectionKey;
    private int mColorIndex;
    @Nullable
    private String mNotebookTitle;
    @Nullable
    private List<String> mSuggestedLanguageKeys;


    /**
     * Set only when the host context implements Callback, otherwise null, and then the fullscreen
     * window setup is skipped.
     */
    private Callback mCallback;
    private Button mPositiveButton;

    private Button mNegativeButton;

    /**
     * Null-checked at every use, unlike the positive button.
     */
    private Button mNeutralButton;
    private Toolbar mToolbar;
    private View mBottomButtonBar;
    private View mLanguageBottomButtonBar;
    @Nullable
    private NotebookFragment mNotebookFragment;
    /**
     * Defaults to true when the argument is missing.
     */
    private boolean mLanguagesManagementEnabled;
    /**
     * Non-null only while the language screen is shown, so the search callbacks do nothing on the
     * notebook screen.
     */
    @Nullable
    private LanguageManagerFragment mLanguageFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            mCallback = (Callback) context;
        }

    }

    @Override
    public void onDetach() {
        mCallback = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // The language fragment's views go away with this view, so the reference is dropped here.
        mLanguageFragment = null;
        super.onDestroyView();
    }


    protected abstract String getLanguageExplanationMessage();

    protected abstract String getPositiveButtonText();

    protected abstract String getDialogTitle();

    protected abstract boolean hasEditableLanguages();

    /**
     * Receives the bundle filled with the RESULT_* keys; the pair's first value is the request key
     * and its second the data posted via setFragmentResult.
     */
    protected abstract Pair<String, Bundle> onPositiveButtonClicked(Bundle bundle);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's context instead of the passed inflater, so the views take
        // the activity's theme.
        LayoutInflater themedInflater = LayoutInflater.from(requireActivity());
        View root = themedInflater.inflate(R.layout.dms_fragment_notebook_dialog, container, false);

        Bundle arguments = requireArguments();
        mSelectedLanguageKey = arguments.getString(NOTEBOOK_LANGUAGE);
        String collectionKey = arguments.getString(COLLECTION_KEY);
        // Without this argument mCollectionKey stays null and the notebook fragment is created
        // with no collection.
        if (collectionKey != null) {
            mCollectionKey = CollectionKey.deserialize(collectionKey);
        }
        mColorIndex = arguments.getInt(NOTEBOOK_COLORINDEX);
        // A missing title becomes an empty string rather than null.
        mNotebookTitle = arguments.getString(NOTEBOOK_TITLE, "");
        mSuggestedLanguageKeys = arguments.getStringArrayList(SUGGESTED_LANGUAGES);
        mLanguagesManagementEnabled = arguments.getBoolean(LANGUAGES_MANAGEMENT_ENABLED, true);

        mPositiveButton = root.findViewById(R.id.positive_button);
        mNegativeButton = root.findViewById(R.id.negative_button);
        mNeutralButton = root.findViewById(R.id.neutral_button);

        mPositiveButton.setText(getPositiveButtonText());
        mToolbar = root.findViewById(R.id.dms_fragment_notebook_dialog_toolbar);
        mToolbar.setTitle(getDialogTitle());

        mBottomButtonBar = root.findViewById(R.id.dms_fragment_notebook_dialog_bottom_button_bar);
        mLanguageBottomButtonBar = root.findViewById(R.id.dms_fragment_language_dialog_bottom_button_bar);
        View bottomButtonContinue = root.findViewById(R.id.dms_fragment_language_dialog_bottom_button_continue);
        // The continue button on the language screen slides back to the notebook screen.
        bottomButtonContinue.setOnClickListener(v -> displayNotebookFragment(true));

        // First display runs without animations; the flag only picks animations, so this
        // transaction still goes on the back stack.
        displayNotebookFragment(false);

        return root;
    }

    /**
     * Must run after the language menu is inflated, since it looks up the search item; returning
     * true from both expand handlers lets the action view expand and collapse.
     */
    private void setupSearch() {

        MenuItem searchItem = mToolbar.getMenu().findItem(R.id.notebook_language_toolbar_search);
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (mLanguageFragment != null) {
                    mLanguageFragment.onSearchOpened();
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (mLanguageFragment != null) {

                    mLanguageFragment.onSearchClosed();
                }
                return true;
            }
        });
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Without this the search view stays at its default maximum width instead of filling the
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                NotebookDialogFragment.this.search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                NotebookDialogFragment.this.search(newText);
                return true;
            }
        });

    }

    private void search(@NonNull String keyword) {
        if (mLanguageFragment != null) {
            mLanguageFragment.search(keyword);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The toolbar carries the title, so the window's own title bar is removed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the UP event of back is consumed, and only while the language screen is visible;
        // otherwise false lets the dialog's default back handling run.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            // ensure that the search is prioritized in this screen
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (mLanguageFragment != null && mLanguageFragment.isVisible()) {
                    if (collapseSearchViewIfOpened()) {
                        return true;
                    } else {
                        // We are on appropriate screen and trying to press back button, but search is not opened
                        // we return back to the notebook creation screen in this case
                        displayNotebookFragment(true);
                        return true;
                    }
                }
            }
            return false;
        });

        return dialog;
    }

    /**
     * The search item is absent on the notebook screen because its menu is cleared, so this
     * returns false there.
     */
    private boolean collapseSearchViewIfOpened() {
        MenuItem searchItem = mToolbar.getMenu().findItem(R.id.notebook_language_toolbar_search);
        if (searchItem != null && searchItem.isActionViewExpanded()) {
            searchItem.collapseActionView();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No dialog exists when the fragment is not shown as a dialog, and then there is no window
        // to adjust.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // Make sure the dialog utilizes the full screen
            if (mCallback != null && mCallback.usesFullscreenDialog()) {
                window.setWindowAnimations(R.style.NotebookDialogFragment_FullscreenAnimation);
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached here and removed in onStop, so clicks are not handled while the
        // fragment is stopped.
        mPositiveButton.setOnClickListener(view -> onPositiveButtonClickedInternal());
        if (mNegativeButton != null) {
            mNegativeButton.setOnClickListener(view -> dismiss());
        }
        if (mNeutralButton != null) {
            mNeutralButton.setOnClickListener(view -> onNeutralButtonClicked());
        }
    }

    @Override
    public void onStop() {
        mPositiveButton.setOnClickListener(null);
        if (mNegativeButton != null) {
            mNegativeButton.setOnClickListener(null);
        }
        if (mNeutralButton != null) {
            mNeutralButton.setOnClickListener(null);
        }
        super.onStop();
    }

    private void onPositiveButtonClickedInternal() {
        // Assumes displayNotebookFragment has set the child; requireNonNull throws
        // NullPointerException if the child reports no collection key or language. Example: colour
        // index 3 is stored under RESULT_ACTIVE_COLOR_INDEX as 3.
        CollectionKey collectionKey = Objects.requireNonNull(mNotebookFragment.getCollectionKey());
        String notebookTitle = mNotebookFragment.getNotebookTitle();
        String selectedLanguageKey = Objects.requireNonNull(mNotebookFragment.getSelectedLanguageKey());
        int colorIndex = mNotebookFragment.getColorIndex();

        Bundle result = new Bundle();
        result.putString(RESULT_COLLECTION_KEY, collectionKey.serialize());
        result.putString(RESULT_LANGUAGE, selectedLanguageKey);
        result.putString(RESULT_TITLE, notebookTitle);
        result.putInt(RESULT_COLOR_INDEX, colorIndex);


        Pair<String, Bundle> fragmentResultKeyAndData = onPositiveButtonClicked(result);
        // Listeners registered on the parent fragment manager for the subclass's key receive the
        // data before the dialog closes.
        getParentFragmentManager().setFragmentResult(fragmentResultKeyAndData.first, fragmentResultKeyAndData.second);
        dismiss();
    }

    private void onNeutralButtonClicked() {
        // With management disabled, the neutral button shows a feature-not-available message
        // instead of switching screens.
        if (mLanguagesManagementEnabled) {
            displayManageLanguages(true);
        } else {
            FeatureHelper.displayFeatureNotAvailable(requireContext());
        }
    }

    private void setLanguageFragmentControls() {
        mToolbar.setNavigationIcon(com.evtatec.nebo.common.R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(v -> displayNotebookFragment(true));
        mLanguageBottomButtonBar.setVisibility(View.VISIBLE);
        mToolbar.setTitle(R.string.notebook_manage_languages_dialog_title);
        // inflateMenu adds items; setNotebookFragmentControls clears the menu on return, so
        // repeated switches do not stack duplicate items.
        mToolbar.inflateMenu(R.menu.notebook_language_menu);
        setupSearch();
        mBottomButtonBar.setVisibility(View.GONE);
    }

    private void setNotebookFragmentControls() {
        mToolbar.setTitle(getDialogTitle());
        mToolbar.setNavigationIcon(null);
        mToolbar.setNavigationOnClickListener(null);
        mToolbar.getMenu().clear();
        mLanguageBottomButtonBar.setVisibility(View.GONE);
        mBottomButtonBar.setVisibility(View.VISIBLE);
    }

    private void displayManageLanguages(boolean addToBackStack) {
        setLanguageFragmentControls();

        // Reuses a language fragment already held under this tag, otherwise creates one.
        mLanguageFragment = (LanguageManagerFragment) getChildFragmentManager().findFragmentByTag("LanguageManagerFragment");
        if (mLanguageFragment == null) {
            mLanguageFragment = LanguageManagerFragment.newInstance();
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Enters from the right and exits left; the pop animations reverse this. The transaction
        // is added to the back stack whatever the flag says.
        if (addToBackStack) {
            transaction.setCustomAnimations(
                    com.evtatec.nebo.common.R.anim.enter_from_right, com.evtatec.nebo.common.R.anim.exit_to_left,
                    com.evtatec.nebo.common.R.anim.enter_from_left, com.evtatec.nebo.common.R.anim.exit_to_right);
        }
        transaction.replace(R.id.dms_fragment_notebook_dialog_container, mLanguageFragment, "LanguageManagerFragment")
                .addToBackStack(null)
                .commit();
    }


    private void displayNotebookFragment(boolean addToBackStack) {
        setNotebookFragmentControls();
        // Cleared before the swap so search and back handling stop reaching the outgoing language
        // fragment.
        mLanguageFragment = null;

        // A notebook fragment replaced earlier is still held by the back stack and found by tag,
        // so edits made before visiting the language screen are kept.
        mNotebookFragment = (NotebookFragment) getChildFragmentManager().findFragmentByTag(TAG);
        if (mNotebookFragment == null) {
            mNotebookFragment = NotebookFragment.newInstance(mSelectedLanguageKey, mCollectionKey, mColorIndex, hasEditableLanguages(), getLanguageExplanationMessage(), mNotebookTitle);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.setCustomAnimations(
                    com.evtatec.nebo.common.R.anim.enter_from_left, com.evtatec.nebo.common.R.anim.exit_to_right,
                    com.evtatec.nebo.common.R.anim.enter_from_right, com.evtatec.nebo.common.R.anim.exit_to_left);
        }
        transaction.replace(R.id.dms_fragment_notebook_dialog_container, mNotebookFragment, TAG)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onUIUpdateNeeded(boolean hasCollectionToNameBelongs) {
        // The positive button follows whether the child reports a collection that the name belongs
        // to.
        mPositiveButton.setEnabled(hasCollectionToNameBelongs);
        if (mNeutralButton != null) {
            // Enabled by hasEditableLanguages alone, independent of the languages-management
            // argument.
            boolean isVisible = hasEditableLanguages();
            mNeutralButton.setEnabled(isVisible);
        }
    }

    @Override
    public boolean onKeyboardEnter() {
        if (mPositiveButton.isEnabled()) {
            onPositiveButtonClickedInternal();
            return true;
        }
        return false;
    }

    /**
     * Does nothing until the notebook child has been created.
     */
    public void notifyCollectionsChanged() {
        if (mNotebookFragment != null) {
            mNotebookFragment.notifyCollectionsChanged();
        }
    }

    /**
     * Implemented by the host context, which onAttach checks for.
     */
    public interface Callback {
        boolean usesFullscreenDialog();
    }

}

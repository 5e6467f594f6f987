/*
 * Collects the properties of a notebook (cover colour, title, parent collection and recognition
 * language) and reports to a parent fragment or activity whether they can be submitted. Arguments
 * and saved state share the same bundle keys, so onCreate restores from either through one code
 * path. onCreateView builds the views, and onStart attaches listeners and connects to the resource
 * manager, whose installed languages fill the language spinner. Any change to colour, title,
 * collection or language calls updateUIState, which retints the covers, validates the title
 * through LibraryRepository and sends a validity flag to Callback. onStop and onDestroyView undo
 * what onStart and onCreateView set up.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewGroupKt;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evtatec.atk.resourcemanager.ConnectionCallbacks;
import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback;
import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.nebo.dms.ILibraryRepositoryProvider;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.core.LibraryRepository;
import com.evtatec.nebo.dms.core.NotebookPropertiesValidator;
import com.evtatec.nebo.dms.core.model.CollectionModel;
import com.evtatec.nebo.dms.edit_languages.LegacyLanguageNameHelper;
import com.evtatec.nebo.languagemanager.util.LanguageListUtil;
import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.dms.DMSFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class NotebookFragment extends Fragment
  implements TextWatcher, AdapterView.OnItemSelectedListener, GlobalDownloadsCallback {

  /**
   * These keys are written both by newInstance into the arguments and by onSaveInstanceState, so
   * onCreate can read either bundle with the same code.
   */
  protected static final String COLLECTION_KEY = "COLLECTION_KEY";
  protected static final String HAS_EDITABLE_LANGUAGE = "HAS_EDITABLE_LANGUAGE";
  protected static final String INITIAL_NOTEBOOK_TITLE = "INITIAL_NOTEBOOK_TITLE";
  protected static final String LANGUAGE_EXPLANATION = "LANGUAGE_EXPLANATION";
  protected static final String NOTEBOOK_COLORINDEX = "NOTEBOOK_COLORINDEX";
  protected static final String NOTEBOOK_LANGUAGE = "NOTEBOOK_LANGUAGE";
  protected static final String NOTEBOOK_TITLE = "NOTEBOOK_TITLE";
  public static final String TAG = "NotebookDialogFragment";

  /**
   * Cover colours from the dms_cover_colors resource; each cover view's tag is an index into this
   * array.
   */
  protected int[] mAvailableColors;
  protected Callback mCallback;
  protected CollectionKey mCollectionKey;
  /**
   * Kept within 0 to mAvailableColors.length - 1 by onCreate, so updateUIState can index the array
   * directly.
   */
  protected int mColorIndex;
  protected ViewGroup mCoverColorsContainer;
  private boolean mHasEditableLanguage;
  protected String mInitialNotebookTitle;
  private LibraryRepository mLibraryRepository;
  private ResourceManagerClient mResourceManagerClient;
  private String mLanguageExplanation;
  /**
   * Null means no language is chosen yet; updateUIState then never reports the notebook as valid.
   */
  protected String mLanguageKey;
  protected LanguagesAdapter mLanguagesAdapter;
  protected Spinner mLanguagesSpinner;
  protected DestinationCollectionAdapter mParentCollectionAdapter;
  protected Spinner mParentCollectionSpinner;
  protected String mNotebookTitle;
  protected TextInputEditText mNotebookTitleInput;
  protected TextInputLayout mNotebookTitleInputLayout;

  public static NotebookFragment newInstance(String languageKey, CollectionKey collectionKey,
                                             int colorIndex, boolean hasEditableLanguage,
                                             String languageExplanation, String initialNotebookTitle) {
    NotebookFragment fragment = new NotebookFragment();
    Bundle args = new Bundle();
    args.putString(NOTEBOOK_LANGUAGE, languageKey);
    // A null collection key is stored as null, and onCreate then picks the first notebook
    // collection, if there is one.
    args.putString(COLLECTION_KEY, collectionKey != null ? collectionKey.serialize() : null);
    args.putInt(NOTEBOOK_COLORINDEX, colorIndex);
    args.putBoolean(HAS_EDITABLE_LANGUAGE, hasEditableLanguage);
    args.putString(LANGUAGE_EXPLANATION, languageExplanation);
    args.putString(INITIAL_NOTEBOOK_TITLE, initialNotebookTitle);
    // The initial title is also stored as the current title, so the editable text starts from it
    // and the validator can compare the two.
    args.putString(NOTEBOOK_TITLE, initialNotebookTitle);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Application app = requireActivity().getApplication();
    final Context context = requireContext();

    mLibraryRepository = ((ILibraryRepositoryProvider) app).getLibraryRepository();

    // On first creation the arguments take the place of saved state; both use the same keys.
    if (savedInstanceState == null) {
      savedInstanceState = requireArguments();
    }

    mAvailableColors = getResources().getIntArray(R.array.dms_cover_colors);
    mInitialNotebookTitle = savedInstanceState.getString(INITIAL_NOTEBOOK_TITLE, "");
    mNotebookTitle = savedInstanceState.getString(NOTEBOOK_TITLE, "");

    String collectionKeyData = savedInstanceState.getString(COLLECTION_KEY);
    mCollectionKey = (collectionKeyData != null) ? CollectionKey.deserialize(collectionKeyData) : null;
    // With no key, the first notebook collection is used; if the library has none, the key stays
    // null.
    if (mCollectionKey == null) {
      List<CollectionModel> collectionModels = getCollections();
      if (!collectionModels.isEmpty()) {
        mCollectionKey = collectionModels.get(0).getCollectionKey();
      }
    }
    mLanguageKey = savedInstanceState.getString(NOTEBOOK_LANGUAGE);
    // The index stays negative when the theme's default cover colour is not in
    // dms_cover_colors. In that case the first colour is used.
    final int defaultColor =
      ResourcesCompat.getColor(getResources(), com.evtatec.nebo.common.R.color.default_cover_color, context.getTheme());
    int defaultColorIndex = -1;
    for (int i = 0; i < mAvailableColors.length; i++) {
      if (mAvailableColors[i] == defaultColor) {
        defaultColorIndex = i;
        break;
      }
    }
    defaultColorIndex = defaultColorIndex >= 0 ? defaultColorIndex : 0;
    // Example: with five colours and the default at index 2, a saved index of 7 falls outside 0..4
    // and is replaced by 2.
    mColorIndex = savedInstanceState.getInt(NOTEBOOK_COLORINDEX, defaultColorIndex);
    if (mColorIndex < 0 || mColorIndex >= mAvailableColors.length) {
      mColorIndex = defaultColorIndex;
    }
    mHasEditableLanguage = savedInstanceState.getBoolean(HAS_EDITABLE_LANGUAGE, false);
    mLanguageExplanation = savedInstanceState.getString(LANGUAGE_EXPLANATION);
    // The adapter is told whether no language was preset, which the spinner setup relies on when
    // it selects the last entry for a null key.
    boolean defaultLanguage = mLanguageKey == null;
    mLanguagesAdapter = new LanguagesAdapter(context, new ArrayList<>(), defaultLanguage);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    try {
      // A parent fragment takes priority over the activity as the callback owner.
      mCallback = (Callback) (getParentFragment() != null ? getParentFragment() : getActivity());
    } catch (ClassCastException e) {
      try {
        mCallback = (Callback) getActivity();
      } catch (ClassCastException ee) {
        // Thrown when neither the parent fragment nor the activity implements Callback, because
        // updateUIState and the title's enter key both call mCallback.
        throw new IllegalStateException("Parent Fragment or Activity should implement " + Callback.class.getSimpleName());
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

    // The view is inflated with the activity's inflater rather than the one passed in.
    LayoutInflater dialogLayoutInflater = LayoutInflater.from(requireActivity());
    View layout = dialogLayoutInflater.inflate(R.layout.dms_fragment_notebook, viewGroup, false);

    // These steps must run before updateUIState, which reads the cover container and the title
    // input layout that they assign.
    configureCoverIcons(layout);
    configureNotebookTitle(layout);
    configureParentCollections(layout);
    updateUIState();

    return layout;
  }

  @Override
  public void onStart() {
    super.onStart();

    // A new client is built when there is none or the previous one, disconnected in onStop, is no
    // longer connected.
    if (mResourceManagerClient == null || !mResourceManagerClient.isConnected()) {
      final Context context = requireContext();
      mResourceManagerClient = new ResourceManagerClient.Builder(context, context.getPackageName()).build();
      mResourceManagerClient.connect(new ConnectionCallbacks() {
        @Override
        public void onConnected() {
          // The languages can only be read once the connection is up, so the spinner is filled
          // here rather than in onCreateView.
          mResourceManagerClient.addGlobalDownloadCallback(NotebookFragment.this);
          reloadLanguages();
          configureAvailableLanguages(getView());
        }

        @Override
        public void onConnectionFailed(Throwable cause) {
          // On failure the language spinner stays unfilled, and with a null language key the
          // notebook is never reported as valid.
          Log.e(TAG, "Unable to connect resource manager", cause);
        }
      });
    } else {
      mResourceManagerClient.addGlobalDownloadCallback(this);
      reloadLanguages();
      configureAvailableLanguages(getView());
    }

    // Click listeners are attached here and removed in onStop; each reads the colour index from
    // the view's tag set in configureCoverIcons.
    ViewGroupKt.forEachIndexed(mCoverColorsContainer, (index, coverColor) -> {
      coverColor.setOnClickListener(view -> {
        int colorIndex = (Integer) view.getTag();
        // Clicking the already selected cover does nothing, which avoids a needless revalidation.
        if (colorIndex != mColorIndex) {
          mColorIndex = colorIndex;
          updateUIState();
        }
      });
      return null;
    });
    mNotebookTitleInput.addTextChangedListener(this);
  }

  @Override
  public void onStop() {
    if (mResourceManagerClient != null) {
      // The download callback is removed before disconnecting, so no download event can reload
      // languages while the fragment is stopped.
      mResourceManagerClient.removeGlobalDownloadCallback(this);
      mResourceManagerClient.disconnect();
    }
    // onStop runs before onDestroyView, so the container and title input are still set here.
    ViewGroupKt.forEachIndexed(mCoverColorsContainer, (index, coverColor) -> {
      coverColor.setOnClickListener(null);
      return null;
    });
    mNotebookTitleInput.removeTextChangedListener(this);
    super.onStop();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    outState.putInt(NOTEBOOK_COLORINDEX, mColorIndex);
    outState.putString(COLLECTION_KEY, mCollectionKey != null ? mCollectionKey.serialize() : null);
    outState.putString(INITIAL_NOTEBOOK_TITLE, mInitialNotebookTitle);
    outState.putString(NOTEBOOK_TITLE, mNotebookTitle);
    outState.putString(NOTEBOOK_LANGUAGE, mLanguageKey);
    outState.putBoolean(HAS_EDITABLE_LANGUAGE, mHasEditableLanguage);
    outState.putString(LANGUAGE_EXPLANATION, mLanguageExplanation);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onDestroyView() {
    mCoverColorsContainer = null;
    mNotebookTitleInputLayout = null;

    // Listeners and adapters are detached before the references are dropped, so the spinners and
    // title field no longer call into the fragment.
    if(mNotebookTitleInput != null) {
      mNotebookTitleInput.setOnEditorActionListener(null);
      mNotebookTitleInput = null;
    }

    if (mParentCollectionSpinner != null) {
      mParentCollectionSpinner.setOnItemSelectedListener(null);
      mParentCollectionSpinner.setAdapter(null);
      mParentCollectionSpinner = null;
    }
    if (mLanguagesSpinner != null) {
      mLanguagesSpinner.setOnItemSelectedListener(null);
      mLanguagesSpinner.setAdapter(null);
      mLanguagesSpinner = null;
    }
    super.onDestroyView();
  }

  private void configureCoverIcons(@NonNull View rootView) {
    mCoverColorsContainer = rootView.findViewById(R.id.notebook_covers);

    LayoutInflater layoutInflater = getLayoutInflater();
    // One cover view is inflated for each available colour, and they are added in index order, so
    // child position and tag always match.
    for (int i = 0; i < mAvailableColors.length; i++) {
      ImageView coverColor = (ImageView) layoutInflater.inflate(R.layout.notebook_cover_choice_item, mCoverColorsContainer, false);
      coverColor.setTag(i);
      mCoverColorsContainer.addView(coverColor);
    }
  }

  private void configureNotebookTitle(@NonNull View rootView) {
    mNotebookTitleInput = rootView.findViewById(R.id.notebook_title);
    mNotebookTitleInputLayout = rootView.findViewById(R.id.notebook_title_input_layout);
    mNotebookTitleInput.setText(mNotebookTitle);
    // Puts the cursor at the end of the restored title.
    mNotebookTitleInput.setSelection(mNotebookTitle.length());
    mNotebookTitleInput.setOnEditorActionListener((v, actionId, event) -> {
      // The callback decides whether the enter action is consumed; its return value is passed back
      // to the editor.
      return mCallback.onKeyboardEnter();
    });
  }

  private void configureParentCollections(@NonNull View rootView) {
    mParentCollectionSpinner = rootView.findViewById(R.id.notebook_parent_collection);
    List<CollectionModel> collections = getCollections();
    // The spinner shows names only; a position maps back to a collection through a fresh
    // getCollections list in the same order.
    List<String> hierarchyNames = CollectionsKt.map(collections, CollectionModel::getName);
    mParentCollectionAdapter = new DestinationCollectionAdapter(requireContext(), hierarchyNames);
    mParentCollectionSpinner.setAdapter(mParentCollectionAdapter);

    // Falls back to the first entry when mCollectionKey is null or absent from the list.
    int preselectedParent = 0;
    for (int i = 0; i < collections.size(); i++) {
      if (collections.get(i).getCollectionKey().equals(mCollectionKey)) {
        preselectedParent = i;
        break;
      }
    }

    mParentCollectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Collections are fetched again so the position is resolved against the current library
        // contents.
        List<CollectionModel> allCollectionModels = getCollections();
        int selectedParentPosition = mParentCollectionSpinner.getSelectedItemPosition();
        CollectionModel parentCollection = (selectedParentPosition >= 0 && selectedParentPosition < allCollectionModels.size())
          ? allCollectionModels.get(selectedParentPosition) : null;
        CollectionKey parentKey = parentCollection != null ? parentCollection.getCollectionKey() : null;
        // The key only changes when a different valid collection is picked; the initial
        // setSelection below therefore leaves the state untouched.
        if (parentKey != null && !parentKey.equals(mCollectionKey)) {
          mCollectionKey = parentKey;
          updateUIState();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        // no-op
      }
    });
    mParentCollectionSpinner.setSelection(preselectedParent);
  }

  protected void configureAvailableLanguages(@Nullable View rootView) {
    // the view may be null since this method is also called when we are reloading the languages
    if (rootView == null) {
      return;
    }
    mLanguagesSpinner = rootView.findViewById(R.id.notebook_language);
    mLanguagesSpinner.setAdapter(mLanguagesAdapter);
    int position;
    if (mLanguageKey == null) {
      // With no language key, the last adapter entry is selected; for an empty adapter this gives
      // position -1.
      position = mLanguagesAdapter.getCount() - 1;
      mLanguagesSpinner.setSelection(position);
    } else {
      position = mLanguagesAdapter.getPosition(mLanguageKey);
      mLanguagesSpinner.setSelection(position);
    }
    mLanguagesSpinner.setOnItemSelectedListener(this);
    TextView languageExplanation = rootView.findViewById(R.id.notebook_explanation);
    languageExplanation.setText(mLanguageExplanation);
    // The adapter is only enabled when the language may be edited and at least one language is
    // installed; the spinner itself follows only the editable flag.
    mLanguagesAdapter.setEnabled(mHasEditableLanguage && !mLanguagesAdapter.isEmpty());
    mLanguagesSpinner.setEnabled(mHasEditableLanguage);
    mLanguagesSpinner.setFocusable(mHasEditableLanguage);
  }

  private void updateUIState() {
    ViewGroupKt.forEachIndexed(mCoverColorsContainer, (index, v) -> {
      final ImageView coverColor = (ImageView) v;
      final int colorIndex = (int) coverColor.getTag();
      // The colour comes from the tag, while the selected state compares the child index; both
      // agree because configureCoverIcons adds views in tag order.
      final int color = mAvailableColors[colorIndex];
      final boolean isSelected = mColorIndex == index;
      coverColor.setSelected(isSelected);
      coverColor.setBackgroundTintList(ColorStateList.valueOf(color));
      // The selected cover gets a white image tint, while the others have image and background in
      // the same colour.
      coverColor.setImageTintList(ColorStateList.valueOf(isSelected ? Color.WHITE : color));
      return null;
    });

    // Validation compares the current title with the initial one, so an unchanged title while
    // editing can pass.
    NotebookPropertiesValidator.Status status = mLibraryRepository.validateNotebook(mCollectionKey, mNotebookTitle, mInitialNotebookTitle);
    String error = null;
    if (status instanceof NotebookPropertiesValidator.Status.AlreadyExists) {
      error = getString(R.string.dialog_notebook_already_exists);
    } else if (status instanceof NotebookPropertiesValidator.Status.TooLong) {
      error = getString(R.string.edit_name_too_long);
    } else if (status instanceof NotebookPropertiesValidator.Status.InvalidCharacters) {
      String invalidCharacters = ((NotebookPropertiesValidator.Status.InvalidCharacters) status).getInvalidCharacters();
      error = getString(R.string.edit_notebook_name_invalid_character, invalidCharacters);
    } else if (status instanceof NotebookPropertiesValidator.Status.NoCollection) {
      // do nothing
    } else if (status instanceof NotebookPropertiesValidator.Status.Blank) {
      // do nothing
    } else if (status instanceof NotebookPropertiesValidator.Status.Valid) {
      // do nothing
    }
    // A null error clears any previous message, which is what happens for NoCollection, Blank and
    // Valid.
    mNotebookTitleInputLayout.setError(error);

    // Submission needs both a chosen language and a Valid status; an otherwise valid title with no
    // language reports false.
    mCallback.onUIUpdateNeeded(mLanguageKey != null && status instanceof NotebookPropertiesValidator.Status.Valid);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // no-op
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    String name = s.toString();
    // Only a real change triggers validation, so repeated events with the same text cost nothing.
    if (!name.equals(mNotebookTitle)) {
      mNotebookTitle = name;
      updateUIState();
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    // no-op
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    String languageKey;
    // An entry whose label is empty yields a null key, and the check below then keeps the previous
    // language.
    languageKey = mLanguagesSpinner.getItemAtPosition(position).toString().isEmpty() ? null
      : mLanguagesAdapter.getItem(position).getLocale();
    if (languageKey != null && !languageKey.equals(mLanguageKey)) {
      mLanguageKey = languageKey;
      updateUIState();
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    // no-op
  }

  private static ArrayList<DisplayableLocale> convertToDisplayableLocale(List<String> locales, LegacyLanguageNameHelper legacyLanguageNameHelper) {
    // The result keeps the order of the input list, one entry per locale.
    ArrayList<DisplayableLocale> displayableLocales = new ArrayList<>(locales.size());
    for (String locale : locales) {
      displayableLocales.add(new DisplayableLocale(legacyLanguageNameHelper, locale));
    }
    return displayableLocales;
  }

  private void reloadLanguages() {
    // Preparing list of available languages
    LegacyLanguageNameHelper legacyLanguageNameHelper = new LegacyLanguageNameHelper();
    // Lists the languages installed in the resource manager's configuration paths; the client must
    // be connected before this runs.
    List<String> resourcesLanguages = LanguageListUtil.buildInstalledLanguages(mResourceManagerClient.getConfPaths());
    // The helper receives the languages as a set, which removes duplicates before the names are
    // built.
    legacyLanguageNameHelper.buildLanguagesInfo(new HashSet<>(resourcesLanguages));
    ArrayList<DisplayableLocale> displayableLocales = convertToDisplayableLocale(resourcesLanguages, legacyLanguageNameHelper);

    // Update languages adapter
    mLanguagesAdapter.updateLanguages(displayableLocales);
    mLanguagesAdapter.notifyDataSetChanged();
    // Reconfiguring the spinner reselects mLanguageKey within the new list.
    configureAvailableLanguages(getView());
  }

  private List<CollectionModel> getCollections() {
    // Returns a fresh copy of the notebook collections, so callers can keep or change it without
    // touching the repository's list.
    return new ArrayList<>(mLibraryRepository.getCollectionModels(DMSFilter.NOTEBOOKS));
  }

  @Override
  public void onLanguageDownloadStart(Language language) {
    // do nothing
  }

  @Override
  public void onLanguageDownloadProgress(Language language, int progressed, int total) {
    // do nothing
  }

  @Override
  public void onLanguageDownloadSuccess(Language language) {
    // The downloaded language becomes the current key before the reload, so the rebuilt spinner
    // selects it.
    mLanguageKey = language.getLanguageKey();
    reloadLanguages();
  }

  @Override
  public void onLanguageDownloadCanceled(Language language) {
    // do nothing
  }

  @Override
  public void onLanguageDownloadError(Language language, Throwable cause) {
    // do nothing
  }

  /**
   * Notify the component that collections have changed.
   */
  public void notifyCollectionsChanged() {
    // The spinner entries are replaced, but mCollectionKey and the current selection are not
    // changed here.
    mParentCollectionAdapter.clear();
    List<String> hierarchyNames = CollectionsKt.map(getCollections(), CollectionModel::getName);
    mParentCollectionAdapter.addAll(hierarchyNames);
  }

  @Nullable
  public CollectionKey getCollectionKey() {
    // Null only when no key was passed in and the library had no notebook collections.
    return mCollectionKey;
  }

  public int getColorIndex() {
    return mColorIndex;
  }

  public String getNotebookTitle() {
    return mNotebookTitle;
  }

  @Nullable
  public String getSelectedLanguageKey() {
    return mLanguageKey;
  }

  /** Callback for fragment */
  interface Callback {
    /**
     * Notify callback of UI update.
     * @param isValid indicates if notebook can be submitted (valid name and selected language)
     */
    void onUIUpdateNeeded(boolean isValid);

    /**
     * Called when the enter key is pressed, when the notebook title has the focus.
     * Useful to intercept soft keyboard action.
     *
     * @return true if enter has been handled, false otherwise
     */
    boolean onKeyboardEnter();
  }
}

/*
 * Specialises the notebook dialog for creating a notebook. It pre-selects the language the user
 * last confirmed, which it keeps in the default shared preferences, and starts with an empty title
 * and no colour. On confirm it saves the chosen language for next time and flags whether this is
 * the first notebook, then sends the result under REQUEST_KEY.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.util.Pair;

import com.evtatec.nebo.dms.R;
import com.evtatec.snt.core.CollectionKey;

import java.util.ArrayList;
import java.util.List;

public class NewNotebookDialogFragment extends NotebookDialogFragment
{
    public static final  String TAG                                     = "NewNotebookDialogFragment";
    public static final String REQUEST_KEY = "NewNotebookDialogFragment_REQUEST_KEY";
    public static final String RESULT_FIRST_NOTEBOOK = "FIRST_NOTEBOOK";

    /**
     * Same string as RESULT_FIRST_NOTEBOOK, so the flag uses one key both in the arguments and in
     * the result.
     */
    private static final String FIRST_NOTEBOOK                          = "FIRST_NOTEBOOK";
    private static final String pref_default_notebook_language_key = "pref_default_notebook_language_key";

    private boolean mIsFirstNotebook;

    /**
     * Returns null until a language has been saved once.
     */
    private static String getDefaultNotebookLanguageKeyFromSharedPref(Context context)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(pref_default_notebook_language_key, null);
    }

    private static void saveDefaultNotebookLanguageKeyInSharedPref(Context context, String value)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putString(pref_default_notebook_language_key, value);
        // apply writes in the background, so the dialog does not wait on disk.
        edit.apply();
    }

    public static NewNotebookDialogFragment newInstance (Context context, CollectionKey collection, List<String> suggestedLanguages, boolean areLanguagesManagementEnabled)
    {
        NewNotebookDialogFragment fragment = new NewNotebookDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean("LANGUAGES_MANAGEMENT_ENABLED", areLanguagesManagementEnabled);
        // A null collection is allowed; COLLECTION_KEY is then simply absent.
        if (collection != null)
            args.putString("COLLECTION_KEY", collection.serialize());
        args.putString("NOTEBOOK_LANGUAGE", getDefaultNotebookLanguageKeyFromSharedPref(context));
        args.putString("NOTEBOOK_TITLE", "");
        // -1 instead of a palette index, whereas the edit dialog passes the notebook's current
        // index.
        args.putInt("NOTEBOOK_COLORINDEX", -1);
        // putStringArrayList needs an ArrayList, hence the copy; suggestedLanguages must not be
        // null.
        args.putStringArrayList("SUGGESTED_LANGUAGES", new ArrayList<>(suggestedLanguages));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // False when the argument is absent.
        mIsFirstNotebook = requireArguments().getBoolean(FIRST_NOTEBOOK, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A first notebook's dialog cannot be dismissed by tapping outside it; any other can.
        dialog.setCanceledOnTouchOutside(!mIsFirstNotebook);
        return dialog;
    }

    @Override
    protected String getLanguageExplanationMessage() {
        return getString(R.string.notebook_new_languageDetails);
    }

    @Override
    protected String getDialogTitle() {
        return getString(R.string.dialog_newNotebookTitle);
    }

    @Override
    protected String getPositiveButtonText() { return getString(R.string.action_create_notebook); }

    @Override
    protected Pair<String, Bundle> onPositiveButtonClicked(Bundle result) {
        // Reads the language the result carries under RESULT_LANGUAGE and stores it as the next
        // default.
        saveDefaultNotebookLanguageKeyInSharedPref(requireContext(), result.getString("RESULT_LANGUAGE"));
        result.putBoolean(FIRST_NOTEBOOK, mIsFirstNotebook);
        return Pair.create(REQUEST_KEY, result);
    }

    @Override
    protected boolean hasEditableLanguages() {
        return true;
    }

}

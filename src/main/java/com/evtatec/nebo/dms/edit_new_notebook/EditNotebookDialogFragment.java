/*
 * Specialises the notebook dialog for editing an existing notebook. The arguments are filled from
 * the notebook's current model and the language cannot be changed. On confirm, the notebook's key
 * is added to the result sent under REQUEST_KEY.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.os.Bundle;

import androidx.core.util.Pair;

import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.core.model.NotebookModel;
import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.NotebookKey;

public class EditNotebookDialogFragment extends NotebookDialogFragment
{
    public static final  String TAG         = "EditNotebookDialogFragment";
    public static final  String REQUEST_KEY = "EditNotebookDialogFragment_REQUEST_KEY";
    public static final  String RESULT_NOTEBOOK_KEY = "RESULT_NOTEBOOK_KEY";
    private static final String NOTEBOOK_KEY        = "NOTEBOOK_KEY";

    private NotebookKey mNotebookKey;

    /**
     * Uses the same argument keys as NewNotebookDialogFragment, but seeds them with the notebook's
     * current name, colour index and language instead of defaults.
     */
    public static EditNotebookDialogFragment newInstance (CollectionKey collectionKey, NotebookModel notebookModel)
    {
        final EditNotebookDialogFragment            fragment = new EditNotebookDialogFragment();
        Bundle                                      args = new Bundle();
        args.putString("NOTEBOOK_TITLE", notebookModel.getName());
        args.putString("COLLECTION_KEY", collectionKey.serialize());
        args.putInt("NOTEBOOK_COLORINDEX", notebookModel.getColorIndex());
        args.putString("NOTEBOOK_LANGUAGE", notebookModel.getLanguageLocaleIdentifier());
        args.putString(NOTEBOOK_KEY, notebookModel.getNotebookKey().serialize());

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key travels through the arguments as a string so it survives fragment recreation; it
        // is parsed back here, before the dialog is built.
        mNotebookKey = NotebookKey.deserialize(requireArguments().getString(NOTEBOOK_KEY));
    }

    @Override
    protected String getLanguageExplanationMessage() {
        return getString(R.string.notebook_edit_languageDetails);
    }

    @Override
    protected String getDialogTitle() {
        return getString(R.string.dialog_editNotebookTitle);
    }

    @Override
    protected String getPositiveButtonText() { return getString(com.evtatec.nebo.common.R.string.dialog_ok); }

    @Override
    protected Pair<String, Bundle> onPositiveButtonClicked(Bundle result) {
        // Adding the serialized key tells the listener which notebook the edited values belong to.
        result.putString(RESULT_NOTEBOOK_KEY, mNotebookKey.serialize());
        return Pair.create(REQUEST_KEY, result);
    }

    @Override
    protected boolean hasEditableLanguages() {
        // Languages stay fixed for an existing notebook.
        return false;
    }
}

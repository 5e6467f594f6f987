/*
 * Shows a dialog saying Google Play is unavailable, with only an OK button that dismisses it.
 * Callers create it with newInstance and then call show(FragmentManager), which adds it under the
 * class's simple name as tag, and only when no fragment with that tag is already present.
 */
package com.evtatec.nebo.dms.gdrive.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evtatec.nebo.common.R;

public class GooglePlayUnavailableDialogFragment extends DialogFragment
{
	private final static String TAG = GooglePlayUnavailableDialogFragment.class.getSimpleName();
	private final static Object mShowLock = new Object();

	public static GooglePlayUnavailableDialogFragment newInstance()
	{
		return new GooglePlayUnavailableDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity())
			.setTitle(com.evtatec.nebo.dms.gdrive.R.string.dialog_google_play_unavailable_title)
			.setMessage(com.evtatec.nebo.dms.gdrive.R.string.dialog_google_play_unavailable_message)
			.setPositiveButton(R.string.dialog_ok, null);
		return builder.create();
	}

	public void show(FragmentManager fragmentManager)
	{
		synchronized (mShowLock)
		{
			if (fragmentManager.findFragmentByTag(TAG) == null)
			{
				try
				{
					show(fragmentManager, TAG);
					// Running the add at once lets a later show call find the tag and skip it, so
					// the dialog is not stacked twice; an IllegalStateException is only printed.
					fragmentManager.executePendingTransactions();
				}
				catch (IllegalStateException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}

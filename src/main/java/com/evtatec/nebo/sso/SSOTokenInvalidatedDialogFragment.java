/*
 * Shows a dialog saying the SSO token was invalidated. A later button only dismisses it, and a
 * login button calls the Callback given to newInstance. show(FragmentManager) adds it under the
 * class's simple name only when no fragment with that tag exists, under a static lock that all
 * instances share.
 */
package com.evtatec.nebo.sso;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class SSOTokenInvalidatedDialogFragment extends DialogFragment
{
	private final static String TAG = SSOTokenInvalidatedDialogFragment.class.getSimpleName();

	private final static Object mShowLock = new Object();

	public interface Callback
	{
		void onLoginRequested();
	}

	public static SSOTokenInvalidatedDialogFragment newInstance(Callback callback)
	{
		SSOTokenInvalidatedDialogFragment fragment = new SSOTokenInvalidatedDialogFragment();
		fragment.setCallback(callback);
		return fragment;
	}

	/**
	 * May be null, so the login click checks it before calling onLoginRequested.
	 */
	private Callback mCallback;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity())
			.setTitle(R.string.sso_token_invalidated_dialog_title)
			.setMessage(R.string.sso_token_invalidated_dialog_message)
			.setPositiveButton(R.string.sso_token_invalidated_dialog_later, null)
			.setNegativeButton(R.string.sso_token_invalidated_dialog_login, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if (mCallback != null)
					{
						mCallback.onLoginRequested();
					}
				}
			});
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
					// Running the add now lets a second show call find the tag and skip it, and a
					// failing add is only logged at debug level.
					fragmentManager.executePendingTransactions();
				}
				catch (IllegalStateException e)
				{
					Log.d(TAG, "Error while displaying Token invalidated window", e);
				}
			}
		}
	}

	private void setCallback(Callback callback)
	{
		mCallback = callback;
	}
}

/*
 * Displays one credit: newInstance stores the title and content string resource ids as arguments,
 * onCreate rebuilds a CreditData from them and sets the host activity's title, and onCreateView
 * renders the content string as HTML with tappable links.
 */
package com.evtatec.nebo.about;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtatec.nebo.R;

public class CreditDetailFragment extends Fragment {

	/**
	 * Also used by CreditDetailActivity as intent extra keys, so both hops share the same names.
	 */
	static final String CREDIT_DETAILS_INTENT_TITLE       = "CreditDetailActivity#Title";
	static final String CREDIT_DETAILS_INTENT_DESCRIPTION = "CreditDetailActivity#Description";

	/**
	 * Stays null when no arguments were set; onCreateView then returns the layout with its text
	 * left empty.
	 */
	CreditsActivity.CreditData mData;

	public static CreditDetailFragment newInstance(int title, int details) {
		Bundle args = new Bundle();
		args.putInt(CREDIT_DETAILS_INTENT_TITLE, title);
		args.putInt(CREDIT_DETAILS_INTENT_DESCRIPTION, details);

		CreditDetailFragment fragment = new CreditDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			int title = args.getInt(CREDIT_DETAILS_INTENT_TITLE);
			int details = args.getInt(CREDIT_DETAILS_INTENT_DESCRIPTION);
			mData = new CreditsActivity.CreditData(title, details);
			getActivity().setTitle(title);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.credit_detail, container, false);
		if (mData != null) {
			TextView content = root.findViewById(R.id.credit_details_content);
			// The movement method makes links in the HTML text respond to taps; without it they
			// only render.
			content.setMovementMethod(LinkMovementMethod.getInstance());
			content.setLinksClickable(true);
			content.setText(Html.fromHtml(getString(mData.content), Html.FROM_HTML_MODE_LEGACY));
		}
		return root;
	}
}

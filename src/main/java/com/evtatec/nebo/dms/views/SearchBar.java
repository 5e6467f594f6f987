/*
 * Search status bar that inflates its layout into itself: a label with a summary of the results
 * and a progress view that starts hidden. Each constructor calls init, so the label first shows
 * the zero-folders text. setSearchResult formats two plural strings and puts them into one results
 * string, and showProgress toggles the progress view.
 */
package com.evtatec.nebo.dms.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtatec.nebo.dms.R;

public class SearchBar extends RelativeLayout {

	private View mProgress;
	private TextView mText;
	private View mRootView;

	public SearchBar(Context context) {
		super(context);
		init();
	}

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRootView = inflater.inflate(R.layout.view_bar_search, this, true);
		mText = mRootView.findViewById(R.id.view_dms_search_label);
		// Quantity 0 picks the zero-count plural form, and the same 0 fills its number argument.
		mText.setText(getResources().getQuantityString(R.plurals.search_result_folders, 0, 0));
		mProgress = mRootView.findViewById(R.id.view_dms_search_progress);
		mProgress.setVisibility(GONE);
	}

	public void setSearchResult(int folders, int items){
		Object [] textObjects = new Object[2];
		Resources res = getResources();
		// Each count both picks the plural form and fills its number; the item text goes first and
		// the folder text second, the order in which search_results receives them.
		textObjects[0] = res.getQuantityString(R.plurals.search_result_count, items, items);
		textObjects[1] = res.getQuantityString(R.plurals.search_result_folders, folders, folders);

		mText.setText(res.getString(R.string.search_results, textObjects));
	}

	public void showProgress (boolean isProgress){
		// Shows the progress view when isProgress is true and removes it from layout otherwise.
		if (mProgress != null){
			mProgress.setVisibility(isProgress ? VISIBLE : GONE);
		}
	}
}

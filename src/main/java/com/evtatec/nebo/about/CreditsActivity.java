/*
 * Lists the app's credits and shows the chosen one's text. onCreate picks the layout mode by
 * whether credit_detail_container exists in the inflated layout: with it, the screen is two-pane
 * and clicks replace the fragment in that pane; without it, clicks launch CreditDetailActivity.
 * CreditsAdapter binds a fixed table of CreditData to rows, highlights the selected row in
 * two-pane mode and forwards each click to the activity through OnCreditClickListener.
 */
package com.evtatec.nebo.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.evtatec.nebo.R;

public class CreditsActivity extends AppCompatActivity implements OnCreditClickListener {

	public static Intent newIntent(Context context) {
		return new Intent(context, CreditsActivity.class);
	}

	/**
	 * Pairs a title string resource id with a content string resource id; the content string is
	 * rendered as HTML by CreditDetailFragment.
	 */
	static class CreditData {
		public final int title;
		public final int content;

		CreditData(int title, int content) {
			this.title = title;
			this.content = content;
		}
	}

	/**
	 * Non-null only when the layout has a detail container, which is the two-pane case.
	 */
	private View    mDetailPane;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, since window features must be set before content is
		// added.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setTitle(R.string.about_credits);
		setContentView(R.layout.credits_activity);
		mDetailPane = findViewById(R.id.credit_detail_container);
		RecyclerView list = findViewById(R.id.credits_list);
		// Passing this as listener routes row clicks to onCreditClicked; the flag turns on row
		// highlighting only when a pane shows the detail beside the list.
		list.setAdapter(new CreditsAdapter(this, mDetailPane != null));

		DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		list.addItemDecoration(itemDecoration);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow acts as back, returning to whatever screen started this one.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreditClicked(CreditData data) {
		// replace rather than add, so each click swaps out the previous credit's fragment instead
		// of stacking them in the pane.
		if (mDetailPane != null) {
			CreditDetailFragment fragment = CreditDetailFragment.newInstance(data.title, data.content);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.credit_detail_container, fragment).commit();
		} else {
			startActivity(CreditDetailActivity.newIntent(this, data));
		}
	}

	static class CreditsAdapter extends RecyclerView.Adapter<CreditsAdapter.ViewHolder> {

		private final OnCreditClickListener mClickListener;
		/**
		 * True in two-pane mode; then the tapped row stays highlighted.
		 */
		private final boolean               mDisplaySelected;

		public CreditsAdapter(OnCreditClickListener listener, boolean twoPane) {
			mClickListener = listener;
			mDisplaySelected = twoPane;
		}

		static class ViewHolder extends RecyclerView.ViewHolder {

			public final TextView credit_label;

			public ViewHolder(View view) {
				super(view);
				credit_label = view.findViewById(R.id.credit_item);
			}
		}

		/**
		 * Array order is list order; positions index this array directly, so getItemCount and
		 * onBindViewHolder stay in step with it.
		 */
		private static final CreditData[] CREDITS = {
				new CreditData(R.string.credits_kotlin_title, R.string.credits_kotlin_content),
				new CreditData(R.string.credits_asl_title, R.string.credits_asl_content),
				new CreditData(R.string.credits_mdc_title, R.string.credits_mdc_content),
				new CreditData(R.string.credits_play_auth_title, R.string.credits_play_auth_content),
				new CreditData(R.string.credits_firebase_title, R.string.credits_firebase_content),
				new CreditData(R.string.credits_crashlytics_title, R.string.credits_crashlytics_content),
				new CreditData(R.string.credits_otto_title, R.string.credits_otto_content),
				new CreditData(R.string.credits_okhttp3_title, R.string.credits_okhttp3_content),
				new CreditData(R.string.credits_retrofit_title, R.string.credits_retrofit_content),
				new CreditData(R.string.credits_leakcanary_title, R.string.credits_leakcanary_content),
				new CreditData(R.string.credits_icu_title, R.string.credits_icu_content),
				new CreditData(R.string.credits_ttf_title, R.string.credits_ttf_content),
				new CreditData(R.string.credits_dropbox_title, R.string.credits_dropbox_content),
				new CreditData(R.string.credits_ejml_title, R.string.credits_ejml_content),
				new CreditData(R.string.credits_jodatime_title, R.string.credits_jodatime_content),
				new CreditData(R.string.credits_aws_title, R.string.credits_aws_content),
				new CreditData(R.string.credits_glide_title, R.string.credits_glide_content),
				new CreditData(R.string.credits_gson_title, R.string.credits_gson_content),
				new CreditData(R.string.credits_ellipsize_textview_title, R.string.credits_ellipsize_textview_content),
				new CreditData(R.string.credits_libffi_title, R.string.credits_libffi_content),
				new CreditData(R.string.credits_dtoa_title, R.string.credits_dtoa_content),
				new CreditData(R.string.credits_miniz_title, R.string.credits_miniz_content),
				new CreditData(R.string.credits_xxhash_title, R.string.credits_xxhash_content),
				new CreditData(R.string.credits_libc_title, R.string.credits_libc_content),
				new CreditData(R.string.pdfnet_title, R.string.pdfnet_content),
				new CreditData(R.string.credits_jhead_title, R.string.credits_jhead_content),
				new CreditData(R.string.credits_fastlog_title, R.string.credits_fastlog_content),
				new CreditData(R.string.credits_box2D_title, R.string.credits_box2D_content),
				new CreditData(R.string.credits_ucrop_title, R.string.credits_ucrop_content),
				new CreditData(R.string.credits_stix_title, R.string.credits_stix_content),
				new CreditData(R.string.credits_inter_font_title, R.string.credits_inter_font_content),
		};

		@NonNull
		@Override
		public CreditsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new ViewHolder(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.credits_button, parent, false));
		}

		/**
		 * Selection survives recycling through mSelectedPosition; mCurrentSelectedView is the row
		 * view drawn as selected, refreshed whenever that position is bound again.
		 */
		private View mCurrentSelectedView;
		private int  mSelectedPosition = RecyclerView.NO_POSITION;

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
			final CreditData data = CREDITS[position];
			holder.credit_label.setText(data.title);
			// Set on every bind because the holder may be recycled from a selected row; for
			// example, if row 3 was selected and its view is reused for row 10, row 10 must not
			// appear highlighted.
			holder.credit_label.setSelected(position == mSelectedPosition);
			if (position == mSelectedPosition) mCurrentSelectedView = holder.credit_label;
			// The lambda captures position and data at bind time; rebinding the holder installs a
			// new listener with the new values.
			holder.credit_label.setOnClickListener(v -> {
				if (mDisplaySelected) {
					// Clears the old highlight first so at most one row looks selected.
					if (mCurrentSelectedView != null) {
						mCurrentSelectedView.setSelected(false);
					}
					v.setSelected(true);
					mCurrentSelectedView = v;
					mSelectedPosition = position;
				}
				if (mClickListener != null) mClickListener.onCreditClicked(data);
			});
		}

		@Override
		public int getItemCount() {
			// Count comes from the table, so adding a CreditData entry is enough to show a new
			// row.
			return CREDITS.length;
		}
	}
}

/*
 * Shows one credit on a screen of its own: newIntent packs the credit's title and content string
 * resource ids into the intent, and onCreate hands them to a CreditDetailFragment placed in
 * credit_detail_container.
 */
package com.evtatec.nebo.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evtatec.nebo.R;

public class CreditDetailActivity extends AppCompatActivity {

	/**
	 * The extras reuse the fragment's argument keys, so onCreate reads them back under the same
	 * names as ints, with -1 when an extra is absent.
	 */
	public static Intent newIntent(Context context, CreditsActivity.CreditData data) {
		Intent intent = new Intent(context, CreditDetailActivity.class);
		intent.putExtra(CreditDetailFragment.CREDIT_DETAILS_INTENT_TITLE, data.title);
		intent.putExtra(CreditDetailFragment.CREDIT_DETAILS_INTENT_DESCRIPTION, data.content);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_detail_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Skipped after recreation, when the fragment manager restores the fragment itself; adding
		// again would stack a second copy.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			CreditDetailFragment fragment = CreditDetailFragment.newInstance(intent.getIntExtra(CreditDetailFragment.CREDIT_DETAILS_INTENT_TITLE, -1),
					intent.getIntExtra(CreditDetailFragment.CREDIT_DETAILS_INTENT_DESCRIPTION, -1));
			getSupportFragmentManager().beginTransaction().add(R.id.credit_detail_container, fragment).commit();
		}
	}

}

/*
 * Callback through which CreditsAdapter reports a tapped credit to CreditsActivity.
 */
package com.evtatec.nebo.about;

public interface OnCreditClickListener {
    void onCreditClicked(CreditsActivity.CreditData data);
}

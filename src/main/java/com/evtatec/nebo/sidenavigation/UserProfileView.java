/*
 * A side-navigation panel that inflates the profile layout and shows exactly one of three
 * sub-panels, chosen from the sign-on state read from the shared UserData: no user, a user whose
 * mail is not yet verified, or a connected account. Every constructor runs init, which caches the
 * three panels, wires the resend link and both sign-in buttons, and then calls updateUserState.
 * Callers can call updateUserState again later to refresh the panel. Sign-in clicks go to the
 * listener from setListener, which onClick calls without a null check, so it must be set before
 * either button can be clicked.
 */
package com.evtatec.nebo.sidenavigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtatec.nebo.R;
import com.evtatec.nebo.sso.UserData;
import com.evtatec.nebo.sso.api.SSORequest;

public class UserProfileView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives sign-in requests from both sign-in buttons; assigned only through setListener.
     */
    private UserProfileViewListener mListener;
    private UserData mUserData;
    private Context mContext;
    private View mNoSSOView;
    private View mSSOConnectedView;
    private View mMailNotVerified;

    interface UserProfileViewListener {
        void onSSOLoginRequested();
    }

    public UserProfileView(Context context) {
        super(context);
        init(context, null);
    }

    public UserProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Every later read from this singleton passes mContext, so the context is stored next.
        mUserData = UserData.getInstance();
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.user_profile_layout, this);

        mNoSSOView = findViewById(R.id.user_profile_no_sso);
        mMailNotVerified = findViewById(R.id.user_profile_not_verified);
        mSSOConnectedView = findViewById(R.id.sso_and_cloud);
        TextView cloudAccountTextView = findViewById(R.id.sso_account);
        // Shows the mail at first; in the connected state updateUserState may overwrite this same
        // view with the user's name.
        cloudAccountTextView.setText(mUserData.getMail(mContext));
        TextView resendMailTextView = findViewById(R.id.resend_button);
        // The resend link calls SSORequest directly rather than going through mListener.
        resendMailTextView.setOnClickListener(v -> SSORequest.reSendEmail(mContext));

        Button signInButton = findViewById(R.id.sign_in_button_no_sso);
        // Both sign-in buttons share this view's onClick, which tells them apart by view id.
        signInButton.setOnClickListener(this);
        Button signInButtonNotVerified = findViewById(R.id.sign_in_button_not_verified);
        signInButtonNotVerified.setOnClickListener(this);

        // Sets the initial panel visibility from the state at construction time.
        updateUserState();
    }

    public void setListener(UserProfileViewListener listener) {
        mListener = listener;
    }

    private enum UserProfileState {
        NO_SSO, MAIL_NOT_VERIFIED, SSO_CONNECTED
    }

    /**
     * Activation is only queried when a user exists: no user gives NO_SSO, a user that is not
     * activated gives MAIL_NOT_VERIFIED, and an activated user gives SSO_CONNECTED.
     */
    private UserProfileState getUserState() {
        UserProfileState userProfileState = UserProfileState.NO_SSO;
        final boolean hasUser = mUserData.hasUser(mContext);
        if (hasUser) {
            boolean isAccountActivated = mUserData.isAccountActivated(mContext);
            if (!isAccountActivated) {
                userProfileState = UserProfileState.MAIL_NOT_VERIFIED;
            } else {
                userProfileState = UserProfileState.SSO_CONNECTED;
            }
        }
        return userProfileState;
    }

    public void updateUserState() {
        // Hiding all three panels first means a refresh that moves from one state to another never
        // leaves the previous panel showing.
        mNoSSOView.setVisibility(GONE);
        mMailNotVerified.setVisibility(GONE);
        mSSOConnectedView.setVisibility(GONE);

        switch (getUserState()) {
            case NO_SSO:
                mNoSSOView.setVisibility(View.VISIBLE);
                break;
            case MAIL_NOT_VERIFIED:
                TextView textView = findViewById(R.id.explanationText_not_verified);
                // The mail is formatted into the banner on each refresh, so a changed mail appears
                // the next time this runs.
                textView.setText(mContext.getString(R.string.banner_activate_account, mUserData.getMail(mContext)));

                mMailNotVerified.setVisibility(View.VISIBLE);
                break;
            case SSO_CONNECTED:
                findViewById(R.id.sso_block).setVisibility(View.VISIBLE);
                TextView namesTextView = findViewById(R.id.sso_account);
                String firstname = mUserData.getFirstName(mContext);
                String lastname = mUserData.getLastName(mContext);
                // Only when both names are non-empty is the name format used, for example "Ada"
                // and "Lovelace". If either name is empty, the mail is shown here and also in
                // sso_mail below.
                if (!TextUtils.isEmpty(firstname) && !TextUtils.isEmpty(lastname)) {
                    namesTextView.setText(String.format(mContext.getString(R.string.firstname_lastname), firstname, lastname));
                } else {
                    namesTextView.setText(mUserData.getMail(mContext));
                }

                TextView mailTextView = findViewById(R.id.sso_mail);
                mailTextView.setText(mUserData.getMail(mContext));
                mSSOConnectedView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the two sign-in ids react; a click from any other view is ignored.
        switch (view.getId()) {
            case R.id.sign_in_button_no_sso:
            case R.id.sign_in_button_not_verified:
                mListener.onSSOLoginRequested();
                break;
        }
    }
}

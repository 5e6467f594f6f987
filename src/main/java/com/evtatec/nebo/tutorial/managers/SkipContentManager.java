/*
 * Binds the skip screen's views in an activity whose content view is already set. It tints the two
 * buttons and, when the intent carries them, replaces the default title and description texts. It
 * then exposes setters that attach click listeners to the two buttons. SkipActivity creates it
 * right after setContentView and passes its own intent.
 */
package com.evtatec.nebo.tutorial.managers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtatec.nebo.tutorial.R;

public class SkipContentManager {

    private final Button mTutorialUseNeboButton;
    private final Button mContinueTutorialButton;

    public SkipContentManager(Activity activity, Intent intent) {
        // These lookups return null unless the activity's layout contains the ids, so it must be
        // constructed after setContentView.
        mTutorialUseNeboButton = activity.findViewById(R.id.buttonUseNebo);
        mContinueTutorialButton = activity.findViewById(R.id.buttonContinue);

        // SRC_IN fills the background drawable's shape with a single color: blue for continue and
        // medium grey for use.
        mContinueTutorialButton.getBackground().setColorFilter(ContextCompat.getColor(activity, R.color.NeBlue), PorterDuff.Mode.SRC_IN);
        mTutorialUseNeboButton.getBackground().setColorFilter(ContextCompat.getColor(activity, R.color.UIGrayMedium), PorterDuff.Mode.SRC_IN);

        // Each text is replaced only when its extra is present; otherwise the layout's own text
        // stays.
        if (intent.hasExtra("cameBackTitle")) {
            final String cameBackTitle = intent.getStringExtra("cameBackTitle");
            final TextView titleText = activity.findViewById(R.id.textView);
            titleText.setText(cameBackTitle);
        }
        if (intent.hasExtra("cameBackDescription")) {
            final String cameBackDesc = intent.getStringExtra("cameBackDescription");
            final TextView descriptionText = activity.findViewById(R.id.textView2);
            descriptionText.setText(cameBackDesc);
        }
    }

    /**
     * The listener replaces any earlier one on the "use" button.
     */
    public void setOnUseNeboClickListener(View.OnClickListener listener) {
        mTutorialUseNeboButton.setOnClickListener(listener);
    }

    public void setOnContinueTutorialClickListener(View.OnClickListener listener) {
        mContinueTutorialButton.setOnClickListener(listener);
    }
}

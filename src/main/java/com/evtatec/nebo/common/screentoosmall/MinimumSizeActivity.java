/*
 * Picks, at creation time, between the subclass's own content and a shared "screen too small"
 * layout depending on hasEnoughSpace. Subclasses supply the layout and content and may override
 * displaySmall. Skipping and pressing back both finish the activity, with RESULT_OK or RESULT_BACK
 * so the caller can tell them apart.
 */
package com.evtatec.nebo.common.screentoosmall;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.evtatec.nebo.common.R;

public abstract class MinimumSizeActivity extends AppCompatActivity implements ScreenTooSmallView.Callback
{
    /**
     * Result code set by onBackPressed, kept distinct from the RESULT_OK used when the user skips.
     */
    public static final int RESULT_BACK = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        boolean hasEnoughSpace = hasEnoughSpace();
        int layoutId = hasEnoughSpace ? getLayoutId() : R.layout.screen_too_small;
        // A subclass may return 0 from getLayoutId to skip setContentView and build its views
        // itself in displayContent.
        if (layoutId != 0)
        {
            setContentView(layoutId);
        }
        if (hasEnoughSpace)
        {
            displayContent(savedInstanceState);
        }
        else
        {
            // The too-small layout must contain this view, since it is used without a null check.
            ScreenTooSmallView smallView = findViewById(R.id.tooSmallLink);
            smallView.setOnScreenTooSmallEventListener(this);
            displaySmall(savedInstanceState);
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void displayContent(Bundle savedInstanceState);

    protected void displaySmall(Bundle savedInstanceState)
    {
        /* Do nothing by default */
    }

    protected boolean hasEnoughSpace()
    {
        // checkAvailableSpace reports a lack of space, hence the negation.
        return !ScreenTooSmallUtils.checkAvailableSpace(this);
    }

    @Override
    public void onSkipClicked()
    {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed()
    {
        setResult(RESULT_BACK);
        finish();
    }
}

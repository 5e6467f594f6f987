/*
 * Runs the tutorial screen, first choosing between the screen-too-small layout and the tutorial
 * layout from size checks. When there is room, configuration paths come either from the saved
 * state or from a ResourceManagerClient connection, and launch then builds a
 * TutorialContentManager from them. Skip and go-to-app actions finish with RESULT_OK, and Back
 * finishes with RESULT_BACK. onDestroy resets the manager and disconnects the client when they
 * exist.
 */
package com.evtatec.nebo.tutorial.activities;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evtatec.android.utils.ScreenUtils;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.TypesetListener;
import com.evtatec.atk.resourcemanager.ConnectionCallbacks;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.nebo.common.R;
import com.evtatec.nebo.common.debug.UOCController;
import com.evtatec.nebo.common.screentoosmall.ScreenTooSmallUtils;
import com.evtatec.nebo.common.screentoosmall.ScreenTooSmallView;
import com.evtatec.nebo.tutorial.managers.TutorialContentManager;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;
import com.evtatec.snt.core.LayoutGrid;
import com.evtatec.snt.core.StyleUtils;

import java.util.ArrayList;
import java.util.List;

public class TutorialActivity extends AppCompatActivity implements ScreenTooSmallView.Callback
{
  private static final String TAG = TutorialActivity.class.getSimpleName();

  /**
   * Set on Back, so the caller can tell this exit apart from RESULT_OK (-1) and RESULT_CANCELED
   * (0).
   */
  public static final int RESULT_BACK = 12;

  /**
   * Bundle key for the configuration paths, saved only when that list is non-empty.
   */
  private static final String EXTRA_CONF_PATHS = TutorialActivity.class.getName() + ".EXTRA_CONF_PATHS";

  private long mInitialUserObjectLimit;

  private ResourceManagerClient mResourceManagerClient;
  private List<String> mConfPaths;

  private UOCController mUOCController;

  private TutorialContentManager mTutorialContentManager;

  // Max allowed lpu to dislay the content
  private static final float MAX_ALLOWED_LPU_PHONE = 11.4f;

  public static Intent newIntent(Context context)
  {
    return new Intent(context, TutorialActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Check if there is enough space
    boolean hasEnoughSpace = hasEnoughSpace();

    // setContentView
    int layoutId = (!hasEnoughSpace) ? R.layout.screen_too_small : com.evtatec.nebo.tutorial.R.layout.tutorial_activity_tutorial;
    if (layoutId != 0)
    {
        setContentView(layoutId);
    }

    // show activity content according to the available space
    if (hasEnoughSpace)
    {
      displayMainContent(savedInstanceState);
    }
    else
    {
      // The too-small layout is expected to contain a ScreenTooSmallView with this id; registering
      // this activity makes its skip link finish the activity with RESULT_OK.
      ScreenTooSmallView screenTooSmallView = (ScreenTooSmallView) findViewById(R.id.tooSmallLink);
      screenTooSmallView.setOnScreenTooSmallEventListener(this);
    }
  }

  /**
   * Finish the activity with {@link android.app.Activity#RESULT_OK}
   * */
  @Override
  public void onSkipClicked()
  {
    setResult(RESULT_OK);
    finish();
  }

  /**
   * Handles the end of the tutorial on back button
   */
  @Override
  public void onBackPressed()
  {
    setResult(RESULT_BACK);
    finish();
  }

  /**
   * Check if the the tutorial has enough space.
   *
   * @return {@code true} if the tutorial has enough space,
   *         {@code false} otherwise
   */
  private boolean hasEnoughSpace()
  {
    // check if the screen is large enough to display the activity
    boolean hasEnoughSpace = !ScreenTooSmallUtils.checkAvailableSpace(this);
    // On phones the general size check is not enough: the line gap in millimetres for a 1.5 line
    // height and 16 font size must also be below MAX_ALLOWED_LPU_PHONE. For example, a result of
    // 12.0 fails, since 12.0 < 11.4 is false, and the too-small layout is shown instead.
    if (hasEnoughSpace && getResources().getBoolean(com.evtatec.nebo.tutorial.R.bool.is_phone))
    {
      DisplayMetrics displayMetrics = ScreenUtils.getFixedDisplayMetrics(this);
      float xdpi = displayMetrics.xdpi;
      float ydpi = displayMetrics.ydpi;
      LayoutGrid.StyleProperties style = new LayoutGrid.StyleProperties();
      float lineHeight = 1.5f;
      float fontSize = 16.0f;


      style.setLineHeight(lineHeight);
      style.setFontSize(fontSize);
      style.setCompact(false);

      final float pageWidthMm = 10.0f;
      float actualLpuMm = StyleUtils.lineGapMM(new ViewTransform(xdpi, ydpi), new TypesetListener(displayMetrics), style, pageWidthMm);

      hasEnoughSpace = actualLpuMm < MAX_ALLOWED_LPU_PHONE;
    }
    return hasEnoughSpace;
  }

  private void displayMainContent(Bundle savedInstanceState)
  {
    // getActionBar returns the framework action bar, which can be null under AppCompat, so it is
    // guarded.
    ActionBar actionBar = getActionBar();
    if (actionBar != null)
    {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Save tutorial has started
    TutorialUtils.setTutorialBegun(this, true);

    // Conf Paths
    if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_CONF_PATHS))
    {
      // A restored list skips the resource manager connection entirely, so mResourceManagerClient
      // stays null for this instance.
      mConfPaths = savedInstanceState.getStringArrayList(EXTRA_CONF_PATHS);
      launch(savedInstanceState);
    }
    else
    {
      mResourceManagerClient = new ResourceManagerClient.Builder(this, getPackageName()).build();
      mResourceManagerClient.connect(new ConnectionCallbacks()
      {
        @Override
        public void onConnected()
        {
          mConfPaths = mResourceManagerClient.getConfPaths();
          // fallback on conf assets
          mConfPaths.add("zip://" + getPackageCodePath() + "!/assets/conf");
          launch(savedInstanceState);
        }

        @Override
        public void onConnectionFailed(Throwable throwable)
        {
          // Failure is only logged: launch never runs, so mTutorialContentManager stays null, and
          // onResume and onDestroy skip it.
          Log.e(TAG, "Unable to connect resource manager", throwable);
        }
      });
    }
  }

  private void launch(Bundle savedInstanceState)
  {
    mTutorialContentManager = new TutorialContentManager(this, getIntent(), mConfPaths);
    // savedInstanceState is null on a first start and is passed through unchanged.
    mTutorialContentManager.restoreInstanceState(savedInstanceState);

    mTutorialContentManager.setOnSkipClickListener(v -> {
      // The negative button finishes with RESULT_OK; the positive button has no listener, so it
      // only closes the dialog and the tutorial continues.
      new MaterialAlertDialogBuilder(TutorialActivity.this)
          .setTitle(com.evtatec.nebo.tutorial.R.string.tutorial_skip_text_question)
          .setMessage(com.evtatec.nebo.tutorial.R.string.tutorial_skip_text_explanation)
          .setNegativeButton(com.evtatec.nebo.tutorial.R.string.tutorial_skip_button_use,
              (dialog, which) -> {
                // Keep new unlocked objects
                setResult(RESULT_OK);
                finish();
              })
          .setPositiveButton(com.evtatec.nebo.tutorial.R.string.tutorial_skip_button_continue, null).show();
    });

    mTutorialContentManager.setOnGoToAppClickListener(v -> {
      // Keep new unlocked objects
      setResult(RESULT_OK);
      finish();
    });
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);

    // An empty or null list is not stored, so after recreation displayMainContent connects to the
    // resource manager again.
    if (mConfPaths != null && !mConfPaths.isEmpty())
    {
      // putStringArrayList needs an ArrayList, so the list is copied into one.
      outState.putStringArrayList(EXTRA_CONF_PATHS, new ArrayList<>(mConfPaths));
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // The manager exists only after launch has run, which may happen later, inside the connection
    // callback.
    if (mTutorialContentManager != null)
    {
      mTutorialContentManager.fakeTouch();
    }
  }

  @Override
  public void onDestroy()
  {
    if (mTutorialContentManager != null)
    {
      mTutorialContentManager.reset();
    }
    if (mResourceManagerClient != null)
    {
      mResourceManagerClient.disconnect();
    }

    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem)
  {
    // Every menu item, Up included, finishes without setting a result, so the caller gets
    // RESULT_CANCELED unless a result was set earlier.
    finish();
    return super.onOptionsItemSelected(menuItem);
  }

  public TutorialContentManager getTutorialContentManager()
  {
    // Returns null until launch has run.
    return mTutorialContentManager;
  }
}

/*
 * Keeps the editing toolbar in step with page, history, search and width state. Callers must call
 * setToolbar before setAvailableWidth or updateState, since it creates the title and language pill
 * holders, and must set both content views before setSearchOngoing. setPageReady, setHistoryState
 * and setSearchOngoing store flags that updateState applies when the options menu is refreshed;
 * setSearchOngoing also swaps the two content views and asks for that refresh.
 */
package com.evtatec.nebo.toolbar;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evtatec.nebo.R;
import com.evtatec.nebo.common.view.LanguagePill;

public class ToolbarStateMachine {

  private Activity mActivity;

  /**
   * Width thresholds in density-independent units; updateState multiplies them by mDensity to
   * compare with the pixel width.
   */
  private static final int SPLIT_SCREEN_STEP_500 = 500;
  private static final int SPLIT_SCREEN_STEP_450 = 450;
  private static final int SPLIT_SCREEN_STEP_400 = 400;
  private static final int SPLIT_SCREEN_STEP_350 = 350;
  private static final int SPLIT_SCREEN_STEP_300 = 300;
  private static final int SPLIT_SCREEN_STEP_250 = 250;

  private Toolbar mToolbar;
  private View mToolbarContent;
  private View mSearchToolbarContent;
  private ItemState<TextView> mAppNotebookTitleTextView;
  private ItemState<LanguagePill> mLanguagePillView;

  private boolean mPageReady;
  private boolean mCanUndo;
  private boolean mCanRedo;
  private boolean mSearchOngoing;

  private float mDensity;
  /**
   * Zero until setAvailableWidth is called; while zero, updateState leaves title and pill
   * visibility unchanged.
   */
  private float mAvailableWidth;


  public ToolbarStateMachine(float density, Activity activity) {
    mDensity = density;
    mActivity = activity;
  }

  public void setToolbar(Toolbar toolbar) {
    mToolbar = toolbar;

    mAppNotebookTitleTextView = new ItemState<>((TextView)mToolbar.findViewById(R.id.notebook_title));
    mLanguagePillView = new ItemState<>((LanguagePill)mToolbar.findViewById(R.id.notebook_title_language_pill));
  }

  public void setToolbarContent(View toolbarContent) {
    mToolbarContent = toolbarContent;
  }

  public void setSearchToolbarContent(View searchToolbarContent) {
    mSearchToolbarContent = searchToolbarContent;
  }

  /**
   * Reapplies the holders' stored visibility right away; new visibility is computed only in
   * updateState.
   */
  public void setAvailableWidth(float availableWidth) {
    mAvailableWidth = availableWidth;

    mAppNotebookTitleTextView.update();
    mLanguagePillView.update();
  }

  /**
   * Show or hide the search field and options.
   *
   * @param searchOngoing true to show
   */
  public void setSearchOngoing(boolean searchOngoing) {
    mToolbar.setVisibility(View.VISIBLE);
    // Exactly one of the normal and search content views is shown.
    mToolbarContent.setVisibility(searchOngoing ? View.GONE : View.VISIBLE);
    mSearchToolbarContent.setVisibility(searchOngoing ? View.VISIBLE : View.GONE);

    ImageView search = mSearchToolbarContent.findViewById(R.id.action_search);
    // The search button is disabled and drawn in the inactive color while a search is running.
    search.setEnabled(!searchOngoing);
    search.setImageResource(R.drawable.ic_search);
    search.setColorFilter(ContextCompat.getColor(mActivity, !searchOngoing ? R.color.UIBlack : R.color.inactiveBlack),
        PorterDuff.Mode.SRC_IN);
    search.setVisibility(View.VISIBLE);

    // Only an AppCompatActivity has a support action bar to adjust.
    if (mActivity instanceof AppCompatActivity) {
      ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }

    // Asks the activity to rebuild its options menu so the menu reflects the new search state.
    ActivityCompat.invalidateOptionsMenu(mActivity);

    mSearchOngoing = searchOngoing;
  }

  public void setPageReady(boolean pageReady) {
    mPageReady = pageReady;
  }

  public void setHistoryState(boolean canUndo, boolean canRedo) {
    mCanUndo = canUndo;
    mCanRedo = canRedo;
  }

  /**
   * The clear-all, typeset-all and export items follow the pageReady argument; undo and redo
   * follow the flags from setHistoryState.
   */
  public void updateState(Menu menu, boolean pageReady) {
    menu.findItem(R.id.editing_view_more_menu_undo).setEnabled(mCanUndo);
    menu.findItem(R.id.editing_view_more_menu_redo).setEnabled(mCanRedo);
    menu.findItem(R.id.editing_view_more_menu_clearAll).setEnabled(pageReady);
    menu.findItem(R.id.editing_view_more_menu_typesetAll).setEnabled(pageReady);
    menu.findItem(R.id.editing_view_more_menu_export).setEnabled(pageReady);

    if (mAvailableWidth != 0) {
      // Example: density 2.0 and width 600 px give a title threshold of 500 px (shown) and a pill
      // threshold of 900 px (hidden); during search both are hidden.
      mAppNotebookTitleTextView.visible = !mSearchOngoing && (mAvailableWidth >= mDensity * SPLIT_SCREEN_STEP_250);
      mAppNotebookTitleTextView.update();
      mLanguagePillView.visible = !mSearchOngoing && (mAvailableWidth >= mDensity * SPLIT_SCREEN_STEP_450);
      mLanguagePillView.update();
    }
  }

  /**
   * Pairs a toolbar view with its wanted visibility so update can reapply it.
   */
  private class ItemState<T extends View> {
    T itemView;
    public boolean visible;

    ItemState(T itemView) {
      this.itemView = itemView;
      // Starts from the view's visibility on screen when the toolbar is set.
      this.visible = itemView.isShown();
    }

    void update() {
      this.itemView.setVisibility(this.visible ? View.VISIBLE : View.GONE);
    }
  }
}

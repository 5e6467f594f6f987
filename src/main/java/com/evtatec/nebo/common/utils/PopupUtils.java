package com.evtatec.nebo.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import com.evtatec.nebo.common.R;

/**
 * Popup helper used as a context menu
 */
public final class PopupUtils
{
  private PopupUtils()
  {

  }

  /**
   * Check if the popup is launched
   */
  private static boolean mLaunched = false;

  /**
   * Lock object
   */
  private static final Object mLaunchedLock = new Object();

  public static class PopupInfoSaveInstanceState
  {
    public final String popupKey;
    public final int x;
    public final int y;
    public final int menuLayout;
    public final int gravity;
    public final int popupStyleAttr;
    public final boolean enableMenuIcon;

    private PopupInfoSaveInstanceState(String popupKey, int x, int y, int menuLayout, int gravity, int popupStyleAttr, boolean enableMenuIcon)
    {
      this.popupKey = popupKey;
      this.x = x;
      this.y = y;
      this.menuLayout = menuLayout;
      this.gravity = gravity;
      this.popupStyleAttr = popupStyleAttr;
      this.enableMenuIcon = enableMenuIcon;
    }
  }

  @FunctionalInterface
  public interface PopupInfoMenuCallback
  {
    /**
     * Called when the menu has been created
     *
     * @param popupMenu          popupMenu created
     * @param saveInstanceState  save information
     */
    void popupMenuCreated(@NonNull PopupMenu popupMenu, @NonNull PopupInfoSaveInstanceState saveInstanceState);
  }

  /**
   * Display a popup which uses invisible View
   *
   * @param activity       Activity
   * @param popupKey       Popup key
   * @param menuLayout     Menu layout to inflate
   * @param gravity        Popup gravity
   * @param popupStyleAttr Popup default style
   * @param x              x position to launch the popup
   * @param y              y position to launch the popup
   * @param enableMenuIcon flag kept in the saved popup state
   * @param callback       Callback
   */
  public static void launchPopupMenu(@NonNull final Activity activity, @Nullable final String popupKey,
      @MenuRes final int menuLayout, final int gravity, int popupStyleAttr, final int x, final int y,
      final boolean enableMenuIcon, @NonNull PopupInfoMenuCallback callback)
  {
    // Only one popup can be launched at a time in the process. Later calls are dropped until
    // reset() is called. This method never clears the flag itself.
    synchronized (mLaunchedLock)
    {
      if (mLaunched)
      {
        return;
      }

      mLaunched = true;
    }
    final ViewGroup contentParents = activity.getWindow().getDecorView().findViewById(android.R.id.content);

    // A leftover anchor from a previous popup is removed, so only one anchor ever exists.
    View mockAnchorView = activity.findViewById(R.id.mock_anchor_view);
    if (mockAnchorView != null)
    {
      contentParents.removeView(mockAnchorView);
    }

    View anchorView = new View(activity);
    anchorView.setId(R.id.mock_anchor_view);
    // A 1x1 transparent view gives PopupMenu a real anchor at (x, y) inside the content view.
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(1, 1);
    anchorView.setLayoutParams(layoutParams);
    anchorView.setBackgroundColor(Color.TRANSPARENT);
    contentParents.addView(anchorView);
    anchorView.setX(x);
    anchorView.setY(y);

    // Posting waits until the anchor is attached and laid out. If the activity finishes meanwhile,
    // the launched flag stays set until reset().
    anchorView.post(() -> {
      if (activity.isFinishing() || activity.isDestroyed())
      {
        return;
      }

      PopupMenu popupMenu = new PopupMenu(activity, anchorView, gravity, popupStyleAttr, 0);
      popupMenu.inflate(menuLayout);

      // Icons are always forced on. enableMenuIcon is only carried in the saved state.
      popupMenu.setForceShowIcon(true);

      popupMenu.show();

      // Runs after show. It receives everything needed to launch the same popup again, for example
      // after recreation.
      callback.popupMenuCreated(popupMenu, new PopupInfoSaveInstanceState(popupKey, x, y, menuLayout, gravity, popupStyleAttr, enableMenuIcon));
    });
  }

  /**
   * Reset the Popup status
   */
  public static void reset()
  {
    // Must be called before another popup can be launched.
    synchronized (mLaunchedLock)
    {
      mLaunched = false;
    }
  }
}

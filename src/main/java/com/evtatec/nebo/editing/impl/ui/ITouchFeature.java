package com.evtatec.nebo.editing.impl.ui;

import android.graphics.Rect;

import com.evtatec.atk.core.Extent;

/**
 * Common interface to grant access to the main touch controller functions
 */

public interface ITouchFeature
{

  /**
   * Get the full paper extent.
   *
   * @return the full paper extent
   */
  Extent getPaperExtent();

  /**
   * Get the currently visible area on screen.
   *
   * @return The visible area rect.
   */
  Rect getScreenVisibleArea();

  /**
   * Get the current view horizontal scroll position.
   *
   * @return the view horizontal scroll position
   */
  int getHorizontalScrollPos();

  /**
   * Get the current view vertical scroll position.
   *
   * @return the view vertical scroll position
   */
  int getVerticalScrollPos();

  /**
   * Add a gesture listener.
   *
   * @param listener the gesture listener
   */
  void addGestureListener(final DocumentTouchController.GestureListener listener);

  /**
   * Remove a gesture listener.
   *
   * @param listener the gesture listener
   */
  void removeGestureListener(final DocumentTouchController.GestureListener listener);

  /**
   * Add a zoom listener.
   *
   * @param listener the zoom listener
   */
  void addZoomListener(final DocumentTouchController.ZoomListener listener);


  /**
   * Add a scroll listener.
   *
   * @param listener the scroll listener
   */
  void addScrollListener(final DocumentTouchController.ScrollListener listener);

  /**
   * Start an animated scroll to the given coordinates.
   *
   * @param x target horizontal position
   * @param y target vertical position
   */
  void animateScrollTo(final int x, final int y);

  /**
   * Indicate whether a scroll-to animation is running.
   *
   * @return true if the scroll-to animator is running.
   */
  boolean isScrollToAnimatorRunning();

  /**
   * Enable horizontal scroll feature center on content
   */
  void enableFeatureCenterWhenPageWidthFitsScreen(boolean enable);

}

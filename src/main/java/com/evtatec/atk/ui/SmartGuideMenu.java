/*
 * Provides a transparent full-size overlay for the smart guide's menu, hidden at first, that
 * closes the menu on any touch down.
 */
package com.evtatec.atk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SmartGuideMenu extends LinearLayout
{
  private SmartGuide mSmartGuide;

  public SmartGuideMenu(Context context, SmartGuide smartGuide, final ViewGroup smartGuideContainer)
  {
    super(context);

    mSmartGuide = smartGuide;

    // Width and height are read from the container once, so the overlay keeps the container's size
    // at construction time and does not follow later resizes.
    FrameLayout.LayoutParams params =
      new FrameLayout.LayoutParams(smartGuideContainer.getWidth(), smartGuideContainer.getHeight());
    setLayoutParams(params);
    setBackgroundColor(0x00000000); // transparent
    setClipToPadding(false);
    setVisibility(View.GONE);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      // hide the menu on any touch down
      mSmartGuide.hideMenu();
      // Returning true consumes the press so it does not reach views underneath; other actions are
      // left unhandled.
      return true;
    }
    return false;
  }
}

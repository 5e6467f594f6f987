/*
 * Joins a color circle and two seek bars into an HSV picker: the circle supplies the hue, and the
 * bars supply saturation and brightness on a 0–255 scale. The controller listens to the circle and
 * forwards its events to an outer listener. The shared state is mColor and mHue. setData loads a
 * tool's color and enabled state. reset detaches all listeners and nulls the views, so no
 * view-touching method may run after it.
 */
package com.evtatec.nebo.penpanel;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import com.evtatec.snt.core.ToolConfiguration;

/**
 * View.OnLayoutChangeListener class which intercept specific layout change to initialize color circle left color.
 * <code>
 * if (oldWidth != 0 && oldHeight != 0)
 */
public class ColorPickerPopupController implements ColorPickerListener, View.OnLayoutChangeListener
{
  /**
   * Bar progress divided by this gives an HSV fraction; progress 128 gives about 0.502.
   */
  private static final float PROGRESS_MAX = 255f;

  private int mColor;
  private int mHue;

  /**
   * Last enabled state, kept so setEnabled can spot a disabled-to-enabled change.
   */
  private boolean mWasEnable;

  private ColorPickerListener mListener;
  private ColorCircle mColorCircle;
  private ColorSeekBar mBrightnessSB;
  private ColorSeekBar mSaturationSB;

  private boolean mIsReadOnly;

  private View mRootView;

  public ColorPickerPopupController(View rootView)
  {
    mRootView = rootView;
    rootView.addOnLayoutChangeListener(this);

    mColorCircle = rootView.findViewById(R.id.color_circle);
    mColorCircle.setColorListener(this);

    mBrightnessSB = rootView.findViewById(R.id.brightness_sb);
    mSaturationSB = rootView.findViewById(R.id.saturation_sb);

    // mColor is still 0 here, so the bars keep that right color until a color is set.
    mBrightnessSB.setRightColor(mColor);
    mSaturationSB.setRightColor(mColor);

    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
      {
        // Both bars are read whichever one moved, so either move rebuilds the full color from the
        // stored hue.
        float brigthness = mBrightnessSB.getProgress() / PROGRESS_MAX;
        float saturation = mSaturationSB.getProgress() / PROGRESS_MAX;

        setColor(mHue, saturation, brigthness);

        ColorSeekBar sb = (ColorSeekBar) seekBar;

        if (sb.shouldMatchThumbColor())
        {
          sb.setThumbColor(Color.HSVToColor(new float[] {mHue, 1, brigthness}));
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar)
      { }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar)
      { }
    };

    // mWasEnable starts false, so disabling here does not touch bar progress.
    setEnabled(false);

    mBrightnessSB.setOnSeekBarChangeListener(seekBarChangeListener);
    mSaturationSB.setOnSeekBarChangeListener(seekBarChangeListener);
  }

  /**
   * Builds, stores and reports the color. The circle and bar tints update only when hue equals the
   * stored hue; a new hue, such as 200 with mHue 120, is just stored, which is why colorChanged
   * calls updateSeekBars itself.
   */
  public void setColor(int hue, float saturation, float brightness)
  {
    int color = Color.HSVToColor(new float[] {hue, saturation, brightness});

    mColor = color;

    if (mListener != null)
    {
      mListener.colorChanged(color);
    }

    if (mHue == hue)
    {
      mColorCircle.setColorRight(mColor);
      updateSeekBars(hue);
    }
    else
    {
      mHue = hue;
    }
  }

  /**
   * Returns early for an unchanged color unless forced.
   */
  public void setColor(int color, boolean force)
  {
    if (color == mColor && !force)
    {
      return;
    }

    float[] hsv = new float[3];

    Color.colorToHSV(color, hsv);

    mColorCircle.setColorLeft(color);
    mColorCircle.setColorRight(color);

    // The hue is truncated to an int, so 210.7 becomes 210.
    mHue = (int) hsv[0];

    // Changing progress can fire onProgressChanged, which rebuilds the color through the HSV
    // overload and notifies mListener; mColor is then set to the exact color passed in.
    mSaturationSB.setProgress((int) (PROGRESS_MAX * hsv[1]));
    mBrightnessSB.setProgress((int) (PROGRESS_MAX * hsv[2]));

    mColor = color;

    updateSeekBars(mHue);
  }

  public void setEnabled(boolean enabled)
  {
    boolean wasEnable = mWasEnable;

    mWasEnable = enabled;
    mBrightnessSB.setEnabled(enabled);
    mSaturationSB.setEnabled(enabled);
    mColorCircle.setEnabled(enabled);

    // Bars are re-synced from mColor only on a false-to-true change.
    if (!wasEnable && enabled)
    {
      float[] hsv = new float[3];

      Color.colorToHSV(mColor, hsv);

      mSaturationSB.setProgress((int) (mSaturationSB.getMax() * hsv[1]));
      mBrightnessSB.setProgress((int) (mBrightnessSB.getMax() * hsv[2]));
    }
  }

  public void setListener(ColorPickerListener listener)
  {
    mListener = listener;
  }

  @Override
  public void colorRemoved()
  {
    if (mListener != null)
    {
      mListener.colorRemoved();
    }
  }

  @Override
  public void colorDuplicated()
  {
    if (mListener != null)
    {
      mListener.colorDuplicated();
    }
  }

  /**
   * Forces the update even for the same color, then reports it through colorChanged.
   */
  @Override
  public void colorReset(int color)
  {
    setColor(color, true);
    colorChanged(color);
  }

  /**
   * Keeps only the circle's hue and takes saturation and brightness from the bars; pure red with
   * bars at 255 and 128 gives hue 0, saturation 1.0 and brightness about 0.5.
   */
  @Override
  public void colorChanged(int color)
  {
    float[] hsv = new float[3];

    Color.colorToHSV(color, hsv);


    int hue = (int) hsv[0];

    setColor(hue, mSaturationSB.getProgress() / PROGRESS_MAX, mBrightnessSB.getProgress() / PROGRESS_MAX);
    updateSeekBars(hue);
  }

  /**
   * Tints the bars' right ends and the saturation thumb with the fully saturated, full-brightness
   * hue, and the brightness thumb with the current brightness.
   */
  private void updateSeekBars(int hue)
  {
    int rightColor = Color.HSVToColor(new float[] {hue, 1, 1});

    mSaturationSB.setRightColor(rightColor);
    mBrightnessSB.setRightColor(rightColor);

    mSaturationSB.setThumbColor(rightColor);

    int thumbColorRight = Color.HSVToColor(new float[] {hue, 1, mBrightnessSB.getProgress() / PROGRESS_MAX});

    mBrightnessSB.setThumbColor(thumbColorRight);
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
  {
    int oldHeight = oldBottom - oldTop;
    int oldWidth = oldRight - oldLeft;

    // A zero old size means the first layout; only on later layouts does the circle's left color
    // take its right color.
    if (oldWidth != 0 && oldHeight != 0)
    {
      mColorCircle.setColorLeft(mColorCircle.getColorRight());
    }
  }

  /**
   * Loads the tool's getColor2 color without forcing, and a read-only tool disables the controls.
   */
  void setData(ToolConfiguration configuration, boolean isReadOnly)
  {
    mIsReadOnly = isReadOnly;

    setColor(configuration.getColor2(), false);
    setEnabled(!mIsReadOnly);
  }

  /**
   * Detaches every listener and drops every view, so setColor, setEnabled and the callbacks must
   * not be called afterwards.
   */
  public void reset()
  {
    mRootView.removeOnLayoutChangeListener(this);
    mRootView = null;
    mListener = null;
    mColorCircle.setColorListener(null);
    mColorCircle = null;

    mBrightnessSB.setOnSeekBarChangeListener(null);
    mBrightnessSB = null;

    mSaturationSB.setOnSeekBarChangeListener(null);
    mSaturationSB = null;
  }
}

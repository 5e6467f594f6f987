/*
 * A settings row that inflates its layout into itself, reads a name, on/off value texts and a
 * switch-visibility flag from XML attributes, then keeps a value label and a switch in step
 * through setChecked. isChecked reads the switch alone, and this class updates the label only in
 * setChecked.
 */
package com.evtatec.atk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public class SmartGuideSettingsButton extends LinearLayout
{
  private SwitchCompat mSettingSwitch;
  private TextView mSettingValueLabel;
  private String mValueOn;
  private String mValueOff;
  private boolean mDisplaySwitch;

  public SmartGuideSettingsButton(Context context)
  {
    super(context);
    // With no attributes, displaySwitch falls back to true, so the switch stays shown.
    init(context, null);
  }

  public SmartGuideSettingsButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs)
  {
    LayoutInflater mInflater = LayoutInflater.from(context);
    // Attaching to this layout makes v's lookups and findViewById search the same views.
    View v =  mInflater.inflate(R.layout.smartguide_switch, this, true);

    final TextView nameTextView = v.findViewById(R.id.settingName);

    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartGuideSettingsButton);

    nameTextView.setText(a.getString(R.styleable.SmartGuideSettingsButton_settingName));
    mValueOn = a.getString(R.styleable.SmartGuideSettingsButton_settingValueOn);
    mValueOff = a.getString(R.styleable.SmartGuideSettingsButton_settingValueOff);
    mDisplaySwitch = a.getBoolean(R.styleable.SmartGuideSettingsButton_displaySwitch, true);
    // All attribute reads must come before recycle, since the array is released here.
    a.recycle();

    mSettingValueLabel = v.findViewById(R.id.settingValue);
    mSettingSwitch = findViewById(R.id.setting_switch);
    if (!mDisplaySwitch)
    {
      // A hidden switch still holds state, so setChecked and isChecked keep working.
      mSettingSwitch.setVisibility(GONE);
    }
  }

  public void setChecked(boolean isOn)
  {
    // Either text is null if its attribute was not set.
    mSettingValueLabel.setText(isOn ? mValueOn : mValueOff);
    mSettingSwitch.setChecked(isOn);
  }

  public boolean isChecked()
  {
    return mSettingSwitch.isChecked();
  }
}

/*
 * Callbacks reporting a changed or reset color and requests to remove or duplicate it.
 */
package com.evtatec.nebo.penpanel;

public interface ColorPickerListener
{
  void colorChanged(int color);
  void colorReset(int color);
  void colorRemoved();
  void colorDuplicated();
}

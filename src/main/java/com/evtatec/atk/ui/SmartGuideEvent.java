/*
 * Carries a tap on the smart guide: which kind of button was pressed and, when relevant, an item
 * index, which is -1 when none is given.
 */
package com.evtatec.atk.ui;

class SmartGuideEvent
{
  enum SmartGuideButtons
  {
    SELECT_NONE,
    SELECT_SHAPE,
    SELECT_TEXT,
    SELECT_DOODLE,
    SELECT_MORE,
    SELECT_TAG
  }

  public SmartGuideButtons type;
  public int index;

  SmartGuideEvent(final SmartGuideButtons type, final int index)
  {
    this.type = type;
    this.index = index;
  }

  SmartGuideEvent(final SmartGuideButtons type)
  {
    this.type = type;
    this.index = -1;
  }
}

/*
 * Carries one page load-state code; LoadEvent limits the constructor's argument to the five
 * constants LOADING through LOADING_ERROR, checked only at source level.
 */
package com.evtatec.nebo.editing;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EditingViewEvent
{
  public final int event;

  public EditingViewEvent(@LoadEvent int event)
  {
    this.event = event;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({LOADING, LOADED, UNLOADING, UNLOADED, LOADING_ERROR})
  public @interface LoadEvent
  {
  }

  public static final int LOADING = 0;
  public static final int LOADED = 1;
  public static final int UNLOADING = 2;
  public static final int UNLOADED = 3;
  public static final int LOADING_ERROR = 4;
}

package com.evtatec.nebo.dms.dropbox.api;

public final class Properties
{
  // Mute all upload
  public static final boolean MUTE_UPLOAD      = true;
}

package com.evtatec.nebo.dms.gdrive;

public final class R
{
  private R()
  {
    // empty
  }

  public static final class string
  {
    private string()
    {
      // empty
    }

    public static int dialog_google_play_unavailable_message = 0x7f1301b3;
    public static int dialog_google_play_unavailable_title = 0x7f1301b4;
    public static int google_server_client_id = 0x7f13035c;
    public static int gdrive_root_url = 0x7f130e02;
  }
}

/*
 * Supplies the current access token, and a refreshed one on demand.
 */
package com.evtatec.nebo.dms.sharepage;

public interface AccessTokenCallback
{
  String getAccessToken();

  String refreshAccessToken();
}

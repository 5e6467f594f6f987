/*
 * Exposes a single getter that returns a SharePageController instance.
 */
package com.evtatec.nebo.dms.sharepage;

public interface ISharePageControllerProvider
{
  SharePageController getSharePageController();
}

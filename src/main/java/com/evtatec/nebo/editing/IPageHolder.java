/*
 * Exposes a PageController from whatever object holds one.
 */
package com.evtatec.nebo.editing;

import com.evtatec.snt.core.PageController;

public interface IPageHolder
{
  PageController getPageController();
}

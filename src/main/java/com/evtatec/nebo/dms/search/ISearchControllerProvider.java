/*
 * Lets a component hand out the DMSSearchController it holds to the code that needs it.
 */
package com.evtatec.nebo.dms.search;

public interface ISearchControllerProvider {

  DMSSearchController getSearchController();
}

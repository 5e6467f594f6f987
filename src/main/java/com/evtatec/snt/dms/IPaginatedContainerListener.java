package com.evtatec.snt.dms;

import java.util.List;

/**
 * Receives change notifications from an IPaginatedContainer it was added to. pageSelected carries
 * the page index and total page count alongside the id.
 */
public interface IPaginatedContainerListener {

  /**
   * Call back when pages change.
   */
  void pagesUpdated();

  /**
   * Call back when pages properties change. use pageProperties() if required
   */
  void pagePropertiesUpdated(String pageId);

  /**
   * Call back when selection change
   * @param pageId selected page id
   * @param pageIndex selected page index
   * @param pageCount number of pages
   * @param commit whether the page needs a commit
   */
  void pageSelected(String pageId, long pageIndex, long pageCount, boolean commit);

  /**
   * Call back when page contents have changed.
   * @param pageIds changed page ids
   */
  void pagesContentUpdated(List<String> pageIds);
}

package com.evtatec.snt.dms;

import com.evtatec.atk.core.BackgroundPattern;
import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.snt.core.IChildPageThumbnailGenerator;
import com.evtatec.snt.core.IThumbnailerImageRequester;

import java.util.List;

/**
 * The pages of a notebook, addressed both by 0-based index (pageCount, pageAt) and by string page
 * id. isValidPageId tells whether an id belongs to this notebook. Listeners added with addListener
 * receive IPaginatedContainerListener callbacks until passed to removeListener.
 */
public interface IPaginatedContainer {
  /**
   * Return the number of pages in the notebook.
   */
  long pageCount();

  /**
   * Return notebook page at index
   *
   * @param index 0 based
   */
  String pageAt(long index);

  /**
   * Returns the ID of the selected page.
   */
  String selectedPage();

  /**
   * Return true if pageId is used by this notebook.
   */
  boolean isValidPageId(String pageId);

  /**
   * Return the properties of the provided page.
   */
  PageProperties pageProperties(String pageId);

  /**
   * Creates a new page of this requested type.
   */
  String createPage(String templateName, boolean select);

  /**
   * Duplicate the page with the given id in this notebook
   */
  String duplicatePage(String pageId, boolean select);

  /**
   * Sets the background color of the page.
   */
  void setPageBackgroundColor(String pageId, int color);

  /**
   * Sets the background pattern of the page.
   */
  void setPageBackgroundPattern(String pageId, BackgroundPattern pattern);

  /**
   * Returns the actions supported by the given page.
   */
  List<PageAction> pageActions(String pageId);

  /**
   * Remove a page from the notebook
   *
   * @param pageId to remove
   */
  void removePage(String pageId);

  /**
   * Remove certain pages from the notebook
   *
   * @param pageList ids of the pages to remove
   */
  void removePages(List<String> pageList);

  /**
   * Move a page after an other
   *
   * @param pageId      to move
   * @param refId       where to move
   * @param afterRefId  put it before or after refId
   */
  void movePage(String pageId, String refId, boolean afterRefId);

  /**
   * Select a page
   *
   * @param pageId to select
   * @param update whether to update
   */
  void selectPage(String pageId, boolean update);

  /**
   * Return list of pages properties
   */
  List<PageProperties> pages();

  /**
   * Create a thumbnail generator for child pages
   *
   * @param thumbnailerImageRequester image requester for the thumbnails
   * @param colorInversionPolicy policy for color inversion
   * @return thumbnail generator for child pages
   */
  IChildPageThumbnailGenerator createChildPageThumbnailGenerator(IThumbnailerImageRequester thumbnailerImageRequester,
                                                                 IColorInversionPolicy colorInversionPolicy);

  /**
   * Add an IPaginatedContainerListener see {@link IPaginatedContainerListener}
   *
   * @param listener see {@link IPaginatedContainerListener}
   */
  void addListener(IPaginatedContainerListener listener);

  /**
   * Remove an IPaginatedContainerListener see {@link IPaginatedContainerListener}
   *
   * @param listener see {@link IPaginatedContainerListener}
   */
  void removeListener(IPaginatedContainerListener listener);

  /**
   * Free the resources held by this container.
   */
  void delete();
}

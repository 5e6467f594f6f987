/*
 * Search progress callbacks: start and end with match counts at page, document and collection
 * scope and for the whole query, plus interruption, each match, first results per document or
 * collection, and title matches.
 */
package com.evtatec.snt.core;

public interface ISearchListener {
  void searchStartedPage(PageKey key);

  void searchEndedPage(PageKey key, int matchCount);

  void searchStartedDocument(NotebookKey key);

  void searchEndedDocument(NotebookKey key, int matchCount);

  void searchStartedCollection(CollectionKey key);

  void searchEndedCollection(CollectionKey key, int matchCount);

  void searchInterrupted();

  void searchStarted(String query);

  void searchEnded(int matchCount);

  void newSearchMatch(SearchMatch match);

  void onFirstSearchResultInDocument(NotebookKey key);

  void onFirstSearchResultInCollection(CollectionKey key);

  void onTitleMatch(PageKey key);
}

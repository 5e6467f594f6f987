/*
 * Event holding a list of search hits plus an isSearch flag. Each hit pairs a page key with its
 * hit count. The fields are public and hold the references exactly as passed to the constructor.
 */
package com.evtatec.nebo.dms.event;

import com.evtatec.snt.core.PageKey;

import java.util.List;

public class OnSearchRequested {

    public List<SearchHit> mSearchHits;
    public boolean isSearch;

    public OnSearchRequested(List<SearchHit> searchHits, boolean isSearch) {
        this.mSearchHits = searchHits;
        this.isSearch = isSearch;
    }

    public static class SearchHit {
        public PageKey pageKey;
        public int hitCount;

        public SearchHit(PageKey pageKey, int hitCount) {
            this.pageKey = pageKey;
            this.hitCount = hitCount;
        }
    }
}

/*
 * Functional contract asking a notes view to smooth-scroll to a page.
 */
package com.evtatec.nebo.grid;

import com.evtatec.snt.core.PageKey;

@FunctionalInterface
interface INotesViewFragment {
    void smoothScrollTo(PageKey pageKey);
}

/*
 * Callbacks for a page key being tagged or untagged as corrupted, and for metadata fixes.
 */
package com.evtatec.snt.core;

public interface IDocumentCorruptedPageListener {

  void didTagPageCorrupted(PageKey pageKey);

  void didUnTagPageCorrupted(PageKey pageKey);

  void didFixPageMetadata();
}

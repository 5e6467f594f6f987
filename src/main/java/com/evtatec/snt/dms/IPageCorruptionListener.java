/*
 * Single callback that reports a page key together with that page's sanitizer result.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.NeboSanitizer;
import com.evtatec.snt.core.PageKey;

public interface IPageCorruptionListener {
  void corruptionStateChanged(PageKey pageKey, NeboSanitizer.SanitizerResult res);
}

/*
 * Reflow callbacks: an invalidated extent, rejected ink as an integer flag mask with its pending
 * strokes, a rejected insert area, and rejected typeset content.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.PendingStroke;

import java.util.List;

public interface IReflowSessionListener {
  void reflowUpdated(Extent invalidExtent);

  void reflowInkRejected(int inkRejectedFlags, List<PendingStroke> pendingStrokes);

  void reflowInsertRejected(Extent insertionExtent);

  void reflowTypesetRejected(List<String> content);
}

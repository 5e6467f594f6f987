/*
 * Page-state callbacks: undo, redo and saved flags together, viewport setup or move requests, and
 * content extent changes.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;

public interface IPageStateListener {
  void pageStateChanged(boolean undoable, boolean redoable, boolean saved);

  void initViewportRequested(float width, float height, float pixelDensity);

  void updateViewportRequested(float x, float y, float pixelDensity);

  void contentSizeChanged(Extent extent);
}

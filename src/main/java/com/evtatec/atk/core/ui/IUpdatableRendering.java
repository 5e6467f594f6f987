package com.evtatec.atk.core.ui;

import com.evtatec.atk.core.Extent;

/**
 * A view that redraws the page when the engine says what changed: the whole view or one extent,
 * for the layers named by the invalidate type (a mask of {@code IRenderTarget} layer flags).
 */
public interface IUpdatableRendering
{
  void invalidate(int invalidateType);

  void invalidate(Extent extent, int invalidateType);
}

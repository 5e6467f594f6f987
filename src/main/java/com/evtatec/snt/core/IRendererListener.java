/*
 * Single callback to create a block image through a renderer for an extent.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Renderer;

public interface IRendererListener {
  void createBlockImage(Renderer renderer, Extent extent, int treeLevel, String content);
}

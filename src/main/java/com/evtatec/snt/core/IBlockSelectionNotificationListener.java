/*
 * Callback contract for block selection. Most methods receive lists of extents, a renderer or drag
 * coordinates and return nothing. The two configure methods take a single extent and must return a
 * list of extents.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Renderer;

import java.util.List;

public interface IBlockSelectionNotificationListener {

  void onBlockSelectableChanged(List<Extent> list);
  void onBlockSelectionChanged(List<Extent> list);
  void onBlockSelectionDraggedStart(Renderer renderer, Extent extent, float x);
  void onBlockSelectionDragged(float x, float y, float x1, float y1, float x2, float y2);
  void onBlockSelectionResized(Renderer renderer, List<Extent> list, List<Extent> list1);
  void onBlockSelectionDraggedEnd();
  void onBlockSelectionOverlap(List<Extent> list);

  List<Extent> configureBlockFullSelectionHandles(Extent extent);
  List<Extent> configureBlockSimpleSelectionHandles(Extent extent);

}

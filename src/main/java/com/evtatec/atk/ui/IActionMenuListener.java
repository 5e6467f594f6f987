/*
 * Single-method callback given menu entries, selection and menu pivots, and an ActionMenuCallback.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Point;

@FunctionalInterface
public interface IActionMenuListener {
  void actionMenuChanged(ActionMenuEntry[] entries, Point selectionPivot, Point menuPivot, ActionMenuCallback callback);
}

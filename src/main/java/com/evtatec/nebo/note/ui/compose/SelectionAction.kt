/*
 * Declares eight enum constants, Export through DeselectAll, as one closed set.
 */
package com.evtatec.nebo.note.ui.compose

enum class SelectionAction {
  Export,
  Move,
  Delete,
  Edit,
  Duplicate,
  Share,
  SelectAll,
  DeselectAll,
}

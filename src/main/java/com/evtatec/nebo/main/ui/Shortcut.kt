/*
 * Enumerates seven shortcut kinds: escape, search, clipboard actions, select-all and delete.
 */
package com.evtatec.nebo.main.ui

enum class Shortcut {
  ESCAPE,
  SEARCH,
  COPY,
  CUT,
  PASTE,
  SELECT_ALL,
  DELETE,
}

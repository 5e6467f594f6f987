/*
 * Progress of a download: still running, completed, or failed.
 */
package com.evtatec.nebo.note.dialogs.ui

enum class Status {
  Downloading,
  Downloaded,
  Failed
}

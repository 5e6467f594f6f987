/*
 * Holds one listing's notebooks, the cursor to resume from, and whether the listing was a full
 * snapshot rather than a delta.
 */
package com.evtatec.nebo.dms.dropbox.api;

import com.evtatec.snt.core.dms.Notebook;

import java.util.ArrayList;
import java.util.List;

public class ListNotebookResult
{
  public List<Notebook> mNotebooks      = new ArrayList<>();
  public String         mLastRequestCursor = null;
  public boolean        mWasTotal       = true;
}

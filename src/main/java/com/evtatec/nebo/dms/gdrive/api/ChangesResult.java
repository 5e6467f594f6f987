/*
 * Holds a batch of Drive change records plus the cursor to resume listing from. Each Change is
 * either a deletion carrying only an id or an update carrying full metadata.
 */
package com.evtatec.nebo.dms.gdrive.api;

import java.util.ArrayList;
import java.util.List;

public class ChangesResult {

    public List<Change> mChanges = new ArrayList<>();
    public String mLastRequestCursor = null;

    /**
     * mIsDeleted records which constructor built the record; for a deletion every field except the
     * id keeps its default value.
     */
    public static class Change {
        public boolean mIsDeleted;
        public boolean mIsCollection;
        public String mId;
        public String mName;
        public String mParentId;
        public String mRevision;
        public long mLastModificationDate;
        public long mSize;

        public Change(String id) {
            mIsDeleted = true;
            mId = id;
        }

        public Change(boolean isCollection, String id, String name, String parentId, String revision, long lastModificationDate, long size) {
            mIsDeleted = false;
            mIsCollection = isCollection;
            mId = id;
            mName = name;
            mParentId = parentId;
            mRevision = revision;
            mLastModificationDate = lastModificationDate;
            mSize = size;
        }
    }
}

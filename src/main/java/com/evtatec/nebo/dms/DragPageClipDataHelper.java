/*
 * Encodes a page key as single-item ClipData tagged with the page MIME type, and decodes that item
 * back into a key. Anything other than exactly one item decodes to null.
 */
package com.evtatec.nebo.dms;

import android.content.ClipData;

import androidx.annotation.Nullable;

import com.evtatec.snt.core.PageKey;

/**
 * This class provides helper tools to manage Drag&Drop of pages.
 */
public final class DragPageClipDataHelper {

    public static final String DRAG_PAGE_MIME = "application/vnd.nebo_page";

    private static final int NUMBER_CLIP_ITEMS = 1;

    private DragPageClipDataHelper() {
        // Utility class
    }

    public static ClipData getPageClipData(PageKey key) {
        ClipData.Item item = new ClipData.Item(key.serialize());
        // The label uses toString while the item holds the serialized form, and only the item text
        // is read back by getPageKey.
        return new ClipData(key.toString(), new String[]{DRAG_PAGE_MIME}, item);
    }

    @Nullable
    public static PageKey getPageKey(ClipData clipData) {
        if (clipData == null || clipData.getItemCount() != NUMBER_CLIP_ITEMS) {
            return null;
        }
        return PageKey.deserialize(clipData.getItemAt(0).getText().toString());
    }
}

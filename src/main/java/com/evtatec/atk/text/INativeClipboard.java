/*
 * Contract for pushing a SWIGClipboard to an implementer and reading a clipboard and its MIME type
 * list back.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.SWIGVectorMimeType;

public interface INativeClipboard {
    public void updateNativeClipboard(SWIGClipboard clipboard);
    public SWIGClipboard getNativeClipboard();
    public SWIGVectorMimeType getClipboardMetadata();
}

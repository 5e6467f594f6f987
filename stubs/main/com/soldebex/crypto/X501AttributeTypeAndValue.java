// Stand-in for the PDF SDK (outside code that can't be had): one attribute of an X.501 name
// behind a native handle, only the members that the project's files call.
package com.soldebex.crypto;

public class X501AttributeTypeAndValue {
    private final long handle;

    public X501AttributeTypeAndValue(long handle) {
        this.handle = handle;
    }
}

// Stand-in for the PDF SDK (outside code that can't be had): algorithm parameters behind a
// native handle, only the members that the project's files call.
package com.soldebex.crypto;

public class AlgorithmParams {
    private final long handle;

    public AlgorithmParams(long handle) {
        this.handle = handle;
    }

    public long __GetHandle() {
        return handle;
    }
}

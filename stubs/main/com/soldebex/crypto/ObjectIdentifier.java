// Stand-in for the PDF SDK (outside code that can't be had): an object identifier behind a
// native handle, only the members that the project's files call.
package com.soldebex.crypto;

public class ObjectIdentifier {
    /** The SDK's predefined identifiers; the project names none of them. */
    public enum Predefined {
        ;
        private final int value;

        Predefined(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final long handle;

    public ObjectIdentifier(long handle) {
        this.handle = handle;
    }

    public long __GetHandle() {
        return handle;
    }
}

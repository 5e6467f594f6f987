// Stand-in for the PDF SDK (outside code that can't be had): a digest algorithm constant, only
// the members that the project's files call.
package com.soldebex.crypto;

public class DigestAlgorithm {
    public final int value;

    public DigestAlgorithm(int value) {
        this.value = value;
    }
}

// Stand-in for the PDF SDK (outside code that can't be had): its checked exception, only the
// members that the project's files call.
package com.soldebex.common;

public class PDFNetException extends Exception {
    public PDFNetException(String message) {
        super(message);
    }
}

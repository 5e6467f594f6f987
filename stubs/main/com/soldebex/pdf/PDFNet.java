// Stand-in for the PDF SDK (outside code that can't be had): its entry point, only the members
// that the project's files call. The SDK's licence check stays in force: this stand-in knows no
// key and refuses every one, so the SDK is never initialised.
package com.soldebex.pdf;

import android.content.Context;

import com.soldebex.common.PDFNetException;

import java.util.ArrayList;
import java.util.List;

public class PDFNet {
    private static final List<String> resourceSearchPaths = new ArrayList<>();

    private PDFNet() {}

    public static void initialize(Context context, int resourceId, String licenseKey) throws PDFNetException {
        throw new PDFNetException("License key refused: " + licenseKey);
    }

    public static synchronized void addResourceSearchPath(String path) {
        resourceSearchPaths.add(path);
    }
}

// Stand-in for the PDF SDK (outside code that can't be had): its reachability helper, only the
// members that the project's files call.
package com.soldebex.helpers;

import java.lang.ref.Reference;

public final class ReachabilityHelper {
    private ReachabilityHelper() {}

    /** Keeps [ref] reachable up to this call, so its finalizer cannot run before. */
    public static void ensureReachable(Object ref) {
        Reference.reachabilityFence(ref);
    }
}

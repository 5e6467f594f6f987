package com.soldebex.crypto;

import com.soldebex.common.PDFNetException;
import com.soldebex.helpers.ReachabilityHelper;

public class AlgorithmIdentifier implements AutoCloseable {

    /**
     * Zero means no native object, either because none was created or because it has been
     * destroyed.
     */
    private long handle = 0;

    // Finalizer call destroy()
    @Override
    protected void finalize() throws Throwable {
        destroy();
    }

    @Override
    public void close() throws PDFNetException
    {
        destroy();
    }

    /**
     * Zeroing the handle makes repeated calls harmless, so close() followed by the finalizer calls
     * Destroy only once.
     */
    public void destroy() throws PDFNetException
    {
        if (handle != 0) {
            Destroy(handle);
            handle = 0;
        }
    }

    static native void Destroy(long handle);

    static native long CreateFromPredefined(int id);

    static native long CreateFromDigestAlgorithm(int id);

    static native long CreateFromObjectIdentifier(long oid);

    static native long CreateFromPredefinedAndParams(int id, long param);

    static native long CreateFromDigestAlgorithmAndParams(int id, long param);

    static native long CreateFromObjectIdentifierAndParams(long oid, long param);

    /**
     * Wraps an existing native handle as it stands. destroy(), close() or the finalizer will pass
     * it to Destroy.
     */
    public AlgorithmIdentifier(long in_handle) {
        handle = in_handle;
    }

    /**
     * Constructs an AlgorithmIdentifier Algorithm
     * from a predefined algorithm constant
     * @param id. Predefined algorithm identifier.
     */
    public AlgorithmIdentifier(ObjectIdentifier.Predefined id) throws PDFNetException
    {
        handle = CreateFromPredefined(id.getValue());
    }

    /**
     * Constructs an AlgorithmIdentifier Algorithm
     * from an object identifier.
     *
     * @param object_identifier. Algorithm object identifier.
     */
    public AlgorithmIdentifier(ObjectIdentifier object_identifier) throws PDFNetException
    {
        handle = CreateFromObjectIdentifier(object_identifier.__GetHandle());
        // After __GetHandle() the argument is not used again in Java. This keeps it reachable
        // until the native call returns, so its finalizer cannot release the handle while that
        // call is still reading it.
        ReachabilityHelper.ensureReachable(object_identifier);
    }

    /**
     * Constructs an AlgorithmIdentifier Digest Algorithm
     * from a predefined algorithm constant
     * that represents a Digest algorithm
     *
     * @param id. Predefined digest algorithm identifier.
     */
    public AlgorithmIdentifier(DigestAlgorithm id) throws PDFNetException
    {
        // No reachability guard is needed here, because only a plain int crosses to native code.
        handle = CreateFromDigestAlgorithm(id.value);
    }

    /**
     * Constructs an AlgorithmIdentifier Algorithm
     * from a predefined algorithm constant and parameters
     * @param id. Predefined algorithm identifier.
     * @param params. Algorithm params.
     */
    public AlgorithmIdentifier(ObjectIdentifier.Predefined id, AlgorithmParams params) throws PDFNetException
    {
        handle = CreateFromPredefinedAndParams(id.getValue(), params.__GetHandle());
        // This keeps params reachable until the native call has finished with its handle.
        ReachabilityHelper.ensureReachable(params);
    }

    /**
     * Constructs an AlgorithmIdentifier Algorithm
     * from an object identifier and parameters.
     *
     * @param object_identifier. Algorithm object identifier.
     * @param params. Algorithm params.
     */
    public AlgorithmIdentifier(ObjectIdentifier object_identifier, AlgorithmParams params) throws PDFNetException
    {
        handle = CreateFromObjectIdentifierAndParams(object_identifier.__GetHandle(), params.__GetHandle());
        // Both arguments lent their handles to the native call, so both must stay reachable until
        // it has returned.
        ReachabilityHelper.ensureReachable(object_identifier);
        ReachabilityHelper.ensureReachable(params);
    }

    /**
     * Constructs an AlgorithmIdentifier Digest Algorithm
     * from a predefined algorithm constant
     * that represents a Digest algorithm and parameters
     * @param id. Predefined digest algorithm identifier.
     * @param params. Algorithm params.
     */
    public AlgorithmIdentifier(DigestAlgorithm id, AlgorithmParams params) throws PDFNetException
    {
        handle = CreateFromDigestAlgorithmAndParams(id.value, params.__GetHandle());
        ReachabilityHelper.ensureReachable(params);
    }

    // internal
    public long __GetHandle() { return handle; }
}

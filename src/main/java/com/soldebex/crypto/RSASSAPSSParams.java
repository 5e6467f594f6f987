/*
 * Java wrapper for native RSASSA-PSS signature parameters: digest algorithm, mask generation
 * algorithm, salt length and trailer field. Create or CreateFromAlgoIdAndSaltLen makes the native
 * handle, and the constructors pass it to the AlgorithmParams superclass. Every accessor reads
 * that handle back through __GetHandle and hands it, with any argument's handle, to a static
 * native function.
 */
package com.soldebex.crypto;

import com.soldebex.common.PDFNetException;
import com.soldebex.helpers.ReachabilityHelper;

public class RSASSAPSSParams extends AlgorithmParams {
    static native long Create();
    static native long CreateFromAlgoIdAndSaltLen(long algoId, int saltLen);

    static native long GetDigestAlgorithm(long handle);
    static native void SetDigestAlgorithm(long handle, long algoId);
    static native long GetMaskGenAlgorithm(long handle);
    static native void SetMaskGenAlgorithm(long handle, long algoId);
    static native int GetSaltLength(long handle);
    static native void SetSaltLength(long handle, int saltLen);
    static native int GetTrailerField(long handle);
    static native void SetTrailerField(long handle, int field);

    public RSASSAPSSParams() throws PDFNetException
    {
        super(Create());
    }

    public RSASSAPSSParams(AlgorithmIdentifier digestId, int saltLength) throws PDFNetException
    {
        super(CreateFromAlgoIdAndSaltLen(digestId.__GetHandle(), saltLength));
        // Keeps digestId reachable until after the native call, so its finalizer cannot destroy
        // the handle while native code still uses it.
        ReachabilityHelper.ensureReachable(digestId);
    }

    /**
     * Each call wraps the returned handle in a new AlgorithmIdentifier, which destroys that handle
     * when closed or finalized.
     */
    public AlgorithmIdentifier getDigestAlgorithm() throws PDFNetException { return new AlgorithmIdentifier(GetDigestAlgorithm(this.__GetHandle())); }

    public void setDigestAlgorithm(AlgorithmIdentifier algoId) throws PDFNetException
    {
        SetDigestAlgorithm(this.__GetHandle(), algoId.__GetHandle());
        ReachabilityHelper.ensureReachable(algoId);
    }

    public AlgorithmIdentifier getMaskGenAlgorithm()  throws PDFNetException
    {
        return new AlgorithmIdentifier(GetMaskGenAlgorithm(this.__GetHandle()));
    }

    public void setMaskGenAlgorithm(AlgorithmIdentifier algoId) throws PDFNetException
    {
        SetMaskGenAlgorithm(this.__GetHandle(), algoId.__GetHandle());
        // As in the constructor, algoId must stay reachable until SetMaskGenAlgorithm returns.
        ReachabilityHelper.ensureReachable(algoId);
    }

    public int getSaltLength() throws PDFNetException { return GetSaltLength(this.__GetHandle()); }
    public void setSaltLength(int saltLen) throws PDFNetException { SetSaltLength(this.__GetHandle(), saltLen); }

    public int getTrailerField() throws PDFNetException { return GetTrailerField(this.__GetHandle()); }
    public void setTrailerField(int trailerField) throws PDFNetException { SetTrailerField(this.__GetHandle(), trailerField); }
}

package com.soldebex.crypto;

import com.soldebex.common.PDFNetException;
import com.soldebex.helpers.ReachabilityHelper;

/**
 *  Representation of a X.501 Distinguished Name (DN), which fields are specially
 *  used in X.509 Public Key certificates among other things.
 */
public class X501DistinguishedName implements AutoCloseable {

    /**
     * Zero means no native object, either because none was given or because it has been destroyed.
     */
    private long handle = 0;
    public long __GetHandle() { return handle; }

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
     * The handle is cleared after Destroy, so a later close() or finalizer call does nothing.
     */
    public void destroy() throws PDFNetException
    {
        if (handle != 0) {
            Destroy(handle);
            handle = 0;
        }
    }

    static native void Destroy(long handle);
    static native boolean HasAttribute(long handle, long oid);
    static native String[] GetStringValuesForAttribute(long handle, long oid);
    static native long[] GetAllAttributesAndValues(long handle);

    /**
     * Takes over a native handle. This object will pass it to Destroy.
     */
    public X501DistinguishedName(long in_handle)
    {
        handle = in_handle;
    }

    /**
     *  Checks if an attribute with a given OID is present in the names,
     *  regardless of its value.
     * @param oid a Object Identifier
     * @return a boolean
     * @throws PDFNetException PDFNet Exception
     */
    public boolean hasAttribute(ObjectIdentifier oid) throws PDFNetException
    {
        // The result is stored first so that the reachability guard runs after the native call
        // returns. Otherwise oid could be finalized while its handle is still in use.
        boolean ret = HasAttribute(handle, oid.__GetHandle());
        ReachabilityHelper.ensureReachable(oid);
        return ret;
    }

    /**
     *  Retrieves all string values in attributes that matches a given OID.
     * @param oid a Object Identifier
     * @return an string array of values
     * @throws PDFNetException PDFNet Exception
     */
    public String[] getStringValuesForAttribute(ObjectIdentifier oid) throws PDFNetException
    {
        // The same ordering as hasAttribute applies: the native call completes before oid stops
        // being reachable.
        String[] ret = GetStringValuesForAttribute(handle, oid.__GetHandle());
        ReachabilityHelper.ensureReachable(oid);
        return ret;
    }

    /**
     *  Retrieves all attributes in the distinguished name.
     * @return an array of X501AttributeTypeAndValue
     * @throws PDFNetException PDFNet Exception
     */
    public X501AttributeTypeAndValue[] getAllAttributesAndValues() throws PDFNetException
    {
        // Each returned handle is wrapped in its own X501AttributeTypeAndValue, in native order.
        // An empty array gives an empty result, not null.
        long[] handles = GetAllAttributesAndValues(handle);
        X501AttributeTypeAndValue[] attributes = new X501AttributeTypeAndValue[handles.length];
        for (int index = 0; index < handles.length; ++index) {
            attributes[index] = new X501AttributeTypeAndValue(handles[index]);
        }
        return attributes;
    }
}

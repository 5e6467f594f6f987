/*
 * Carries download progress events for a Language from one process to another over Binder.
 * Stub.asInterface returns the local object when caller and callee share a process, and otherwise
 * wraps the binder in a Proxy. Each Proxy method writes the interface token and its arguments into
 * a Parcel and sends them as a one-way transaction. Stub.onTransact reads the arguments back in
 * the same order and calls the matching abstract method. Null objects are encoded with a leading
 * int flag through the _Parcel helpers, and Default supplies empty implementations.
 */
package com.evtatec.atk.resourcemanager.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;

public interface ResourceManagerDownloadCallback extends IInterface {
    class _Parcel {
        /**
         * Reads the int marker first: a nonzero value means an object follows and the creator
         * consumes it, while zero yields null. This must stay the exact mirror of
         * writeTypedObject.
         */
        private static <T> T readTypedObject(
                Parcel parcel, Parcelable.Creator<T> c) {
            if (parcel.readInt() != 0) {
                return c.createFromParcel(parcel);
            } else {
                return null;
            }
        }

        /**
         * Writes 1 followed by the object, or only 0 for null, so the reader can detect null
         * without handing empty bytes to a creator.
         */
        private static <T extends Parcelable> void writeTypedObject(
                Parcel parcel, T value, int parcelableFlags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }

    }

    /**
     * Every Proxy call writes this token and onTransact checks it with enforceInterface, so both
     * sides must use the identical string or the call is rejected.
     */
    String DESCRIPTOR = "com.evtatec.atk.resourcemanager.callback.ResourceManagerDownloadCallback";

    void onLanguageDownloadSuccess(Language item) throws RemoteException;

    void onLanguageDownloadProgress(Language language, int progress, int max) throws RemoteException;

    void onLanguageDownloadCanceled(Language language) throws RemoteException;

    /**
     * The error travels as ResourceManagerThrowable rather than plain Throwable because it has to
     * be Parcelable to cross the process boundary.
     */
    void onLanguageDownloadError(Language language, ResourceManagerThrowable throwable) throws RemoteException;

    void onRemoveCallback(Language language) throws RemoteException;

    abstract class Stub extends Binder implements ResourceManagerDownloadCallback {
        /**
         * Proxy and onTransact both use these codes, consecutive from FIRST_CALL_TRANSACTION, so
         * renumbering them changes the wire protocol shared with the other process.
         */
        static final int TRANSACTION_onLanguageDownloadSuccess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onLanguageDownloadProgress = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onLanguageDownloadCanceled = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onLanguageDownloadError = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onRemoveCallback = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is
            // how asInterface recognises a same-process caller.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ResourceManagerDownloadCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // When a local implementation is found it is called directly, with no parceling; any
            // other binder gets a Proxy.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof ResourceManagerDownloadCallback) {
                return (ResourceManagerDownloadCallback) localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only application call codes carry an interface token, so system codes such as
            // INTERFACE_TRANSACTION are not checked.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onLanguageDownloadSuccess:
                    onLanguageDownloadSuccess(_Parcel.readTypedObject(data, Language.CREATOR));
                    break;
                case TRANSACTION_onLanguageDownloadProgress:
                    // Java evaluates arguments left to right, so the first readInt gives progress
                    // and the second gives max, matching the writer's order of language, progress,
                    // max.
                    onLanguageDownloadProgress(_Parcel.readTypedObject(data, Language.CREATOR), data.readInt(), data.readInt());
                    break;
                case TRANSACTION_onLanguageDownloadCanceled:
                    onLanguageDownloadCanceled(_Parcel.readTypedObject(data, Language.CREATOR));
                    break;
                case TRANSACTION_onLanguageDownloadError:
                    // Language is read before the throwable because the proxy writes them in that
                    // order; swapping the order would hand the wrong bytes to each creator.
                    onLanguageDownloadError(_Parcel.readTypedObject(data, Language.CREATOR), _Parcel.readTypedObject(data, ResourceManagerThrowable.CREATOR));
                    break;
                case TRANSACTION_onRemoveCallback:
                    onRemoveCallback(_Parcel.readTypedObject(data, Language.CREATOR));
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // True marks the code as handled. No reply is written, because every call arrives
            // one-way and the proxy passes a null reply parcel.
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ResourceManagerDownloadCallback {
            /**
             * The remote binder that every transaction is sent through; asBinder also returns it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onLanguageDownloadSuccess(Language item) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, item, 0);
                    // FLAG_ONEWAY makes transact return without waiting for the remote method to
                    // run, so exceptions thrown in the callee never reach this caller.
                    mRemote.transact(TRANSACTION_onLanguageDownloadSuccess, _data, null, FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }

            @Override
            public void onLanguageDownloadProgress(Language language, int progress, int max) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, language, 0);
                    _data.writeInt(progress);
                    _data.writeInt(max);
                    mRemote.transact(TRANSACTION_onLanguageDownloadProgress, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onLanguageDownloadCanceled(Language language) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, language, 0);
                    mRemote.transact(TRANSACTION_onLanguageDownloadCanceled, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onLanguageDownloadError(Language language, ResourceManagerThrowable throwable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, language, 0);
                    _Parcel.writeTypedObject(_data, throwable, 0);
                    mRemote.transact(TRANSACTION_onLanguageDownloadError, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onRemoveCallback(Language language) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, language, 0);
                    mRemote.transact(TRANSACTION_onRemoveCallback, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * A no-op implementation whose asBinder returns null, so it cannot be sent across processes.
     */
    class Default implements ResourceManagerDownloadCallback {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onLanguageDownloadSuccess(Language item) throws RemoteException {
        }

        @Override
        public void onLanguageDownloadProgress(Language language, int progress, int max) throws RemoteException {
        }

        @Override
        public void onLanguageDownloadCanceled(Language language) throws RemoteException {
        }

        @Override
        public void onLanguageDownloadError(Language language, ResourceManagerThrowable throwable) throws RemoteException {
        }

        @Override
        public void onRemoveCallback(Language language) throws RemoteException {
        }
    }
}

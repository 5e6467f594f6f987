/*
 * Declares a one-way Binder callback through which a download process reports a Language's
 * download start, progress, success, cancellation or error. A sender wraps an IBinder with
 * Stub.asInterface and gets either the local object or a Proxy, which packs each call's arguments
 * into a Parcel under a transaction code. On the receiving side, Stub.onTransact unpacks the
 * arguments in the same order and calls the matching abstract method on its subclass. _Parcel
 * supplies the null-marker format that both sides use for Parcelable arguments, and Default is a
 * no-op implementation.
 */
package com.evtatec.atk.resourcemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;

public interface ResourceManagerGlobalDownloadsCallback extends IInterface {
    /**
     * Every Proxy call writes this as its interface token, onTransact checks it with
     * enforceInterface, and asInterface uses it as the key for queryLocalInterface, so both
     * processes must use the same string.
     */
    String DESCRIPTOR = "com.evtatec.atk.resourcemanager.ResourceManagerGlobalDownloadsCallback";

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements ResourceManagerGlobalDownloadsCallback {
        /**
         * The codes run consecutively from FIRST_CALL_TRANSACTION, and Proxy and Stub match calls
         * only by these numbers, so reordering them on one side alone would route calls to the
         * wrong method.
         */
        static final int TRANSACTION_onLanguageDownloadStart = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onLanguageDownloadProgress = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onLanguageDownloadSuccess = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onLanguageDownloadCanceled = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onLanguageDownloadError = (IBinder.FIRST_CALL_TRANSACTION + 4);

        /**
         * Construct the stub and attach it to the interface.
         */
        @SuppressWarnings("WeakerAccess")
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface on this binder
            // return it, so asInterface in the same process skips the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.evtatec.atk.resourcemanager.ResourceManagerGlobalDownloadsCallback interface,
         * generating a proxy if needed.
         */
        public static ResourceManagerGlobalDownloadsCallback asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy.
            if (obj == null) {
                return null;
            }
            // If the binder lives in this process, the local object is returned and calls run
            // directly without parceling; otherwise a Proxy forwards them through transact.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ResourceManagerGlobalDownloadsCallback) {
                return ((ResourceManagerGlobalDownloadsCallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, @NonNull Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            // Only codes in the user call range are checked for the interface token that the Proxy
            // writes first; enforceInterface throws a SecurityException when the token does not
            // match DESCRIPTOR.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // Answers the descriptor query by writing DESCRIPTOR into the reply.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            Language _arg0;
            switch (code) {
                case TRANSACTION_onLanguageDownloadStart:
                    // Each case reads arguments in exactly the order the matching Proxy method
                    // wrote them; a leading 0 marker yields a null Language.
                    _arg0 = _Parcel.readTypedObject(data, Language.CREATOR);
                    onLanguageDownloadStart(_arg0);
                    break;
                case TRANSACTION_onLanguageDownloadProgress:
                    _arg0 = _Parcel.readTypedObject(data, Language.CREATOR);
                    // The two ints follow the Language in the order the Proxy wrote them: first
                    // the amount downloaded, then the total.
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    onLanguageDownloadProgress(_arg0, _arg1, _arg2);
                    break;
                case TRANSACTION_onLanguageDownloadSuccess:
                    _arg0 = _Parcel.readTypedObject(data, Language.CREATOR);
                    onLanguageDownloadSuccess(_arg0);
                    break;
                case TRANSACTION_onLanguageDownloadCanceled:
                    _arg0 = _Parcel.readTypedObject(data, Language.CREATOR);
                    onLanguageDownloadCanceled(_arg0);
                    break;
                case TRANSACTION_onLanguageDownloadError:
                    // The error case reads two objects, the Language first and then the throwable,
                    // and each carries its own null marker.
                    Language _arg00 = _Parcel.readTypedObject(data, Language.CREATOR);
                    ResourceManagerThrowable _arg01 = _Parcel.readTypedObject(data, ResourceManagerThrowable.CREATOR);
                    onLanguageDownloadError(_arg00, _arg01);
                    break;
                default:
                    // Codes outside the five handled ones fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
            // Nothing is written to reply, because every Proxy call is sent one-way with a null
            // reply parcel.
            return true;
        }

        /**
         * Proxy implementation of {@link ResourceManagerGlobalDownloadsCallback}.
         */
        private static class Proxy implements ResourceManagerGlobalDownloadsCallback {
            /**
             * Every call transacts on this remote binder, and asBinder returns it so the Proxy can
             * be passed on or wrapped again.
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
            public void onLanguageDownloadStart(Language language) throws RemoteException {
                // The pooled Parcel is recycled in finally even when transact throws; FLAG_ONEWAY
                // makes transact return without waiting for the receiver, so no reply parcel is
                // needed and exceptions thrown by the receiver do not come back here.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, language, 0);
                    mRemote.transact(Stub.TRANSACTION_onLanguageDownloadStart, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onLanguageDownloadProgress(Language language, int progress, int total)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, language, 0);
                    // Written after the Language, so onTransact reads progress and then total from
                    // the same positions.
                    _data.writeInt(progress);
                    _data.writeInt(total);
                    mRemote.transact(Stub.TRANSACTION_onLanguageDownloadProgress, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onLanguageDownloadSuccess(Language language) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, language, 0);
                    mRemote.transact(Stub.TRANSACTION_onLanguageDownloadSuccess, _data, null, Binder.FLAG_ONEWAY);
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
                    mRemote.transact(Stub.TRANSACTION_onLanguageDownloadCanceled, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onLanguageDownloadError(Language language,
                                                ResourceManagerThrowable resourceRepositoryThrowable)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(_data, language, 0);
                    // The throwable follows the Language, which matches the two reads in
                    // onTransact's error case.
                    _Parcel.writeTypedObject(_data, resourceRepositoryThrowable, 0);
                    mRemote.transact(Stub.TRANSACTION_onLanguageDownloadError, _data, null, Binder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Default implementation for ResourceManagerGlobalDownloadsCallback
     */
    class Default implements ResourceManagerGlobalDownloadsCallback {
        /**
         * Because asBinder returns null, this no-op instance has no binder to send to another
         * process and is usable only as a local receiver.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onLanguageDownloadStart(Language language) throws RemoteException {
        }

        @Override
        public void onLanguageDownloadProgress(Language language, int progress, int total)
                throws RemoteException {
        }

        @Override
        public void onLanguageDownloadSuccess(Language language) throws RemoteException {
        }

        @Override
        public void onLanguageDownloadCanceled(Language language) throws RemoteException {
        }

        @Override
        public void onLanguageDownloadError(Language language,
                                            ResourceManagerThrowable resourceRepositoryThrowable)
                throws RemoteException {
        }
    }

    /**
     * Shared encoding for nullable Parcelables: an int 1 followed by the object's own fields, or a
     * lone int 0 for null. Reader and writer must agree on this prefix, because the object's
     * fields carry no marker of their own.
     */
    class _Parcel {
        @SuppressWarnings("SameParameterValue")
        private static <T> T readTypedObject(@NonNull Parcel parcel, @NonNull Parcelable.Creator<T> creator) {
            // Any nonzero marker counts as present, for example the 1 written by writeTypedObject,
            // and the creator then reads the fields that follow.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        @SuppressWarnings("SameParameterValue")
        private static <T extends Parcelable> void writeTypedObject(@NonNull Parcel parcel,
                                                                    T value,
                                                                    int parcelableFlags)
        {
            if (value != null) {
                parcel.writeInt(1);
                // The flags value is passed through unchanged, and every caller here passes 0.
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * Called when a download of a {@link Language} starts.
     */
    void onLanguageDownloadStart(@NonNull Language language) throws RemoteException;

    /**
     * Called to report the progression of the download of the given {@link Language}.
     */
    void onLanguageDownloadProgress(@NonNull Language language,
                                    int downloadedSize,
                                    int totalSize)
            throws RemoteException;

    /**
     * Called when the download of the given {@link Language} has succeeded.
     */
    void onLanguageDownloadSuccess(@NonNull Language language) throws RemoteException;

    /**
     * Called when the download of the given {@link Language} has been canceled.
     */
    void onLanguageDownloadCanceled(@NonNull Language language) throws RemoteException;

    /**
     * Called with the error that occurred during the download of the given {@link Language}.
     */
    void onLanguageDownloadError(@NonNull Language language,
                                 @NonNull ResourceManagerThrowable resourceRepositoryThrowable)
            throws RemoteException;
}

/*
 * Defines the resource manager's binder interface and the marshalling behind it. A client gets a
 * ResourceManagerApi from Stub.asInterface. In the same process that is the service object itself;
 * otherwise it is a Proxy that writes each call into a Parcel and transacts it. On the service
 * side, Stub.onTransact reads the parcel back in the same order, calls the abstract method the
 * service implements, and writes the result into the reply. Both sides share the DESCRIPTOR token,
 * the TRANSACTION_ codes and the _Parcel helpers, so argument order and codes must match exactly.
 */
package com.evtatec.atk.resourcemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.evtatec.atk.resourcemanager.callback.ResourceManagerDownloadCallback;

import java.util.List;

public interface ResourceManagerApi extends IInterface {

  /**
   * Interface token that every Proxy call writes first and Stub.onTransact checks. It also answers
   * INTERFACE_TRANSACTION and keys queryLocalInterface, so both processes must use the same
   * string.
   */
  String DESCRIPTOR = "com.evtatec.atk.resourcemanager.ResourceManagerApi";

  void cancelDownload(Language language) throws RemoteException;

  void clearPendingProgressCallbacks(int clientId) throws RemoteException;

  void deleteLanguage(Language language) throws RemoteException;

  void download(Language language, ResourceManagerDownloadCallback callback, int clientId) throws RemoteException;

  List<String> getConfPaths() throws RemoteException;

  List<Language> getCurrentDownloads() throws RemoteException;

  int registerCallback(ResourceManagerGlobalDownloadsCallback callback) throws RemoteException;

  void setExtraRemoteUri(String uri) throws RemoteException;

  void unregisterCallback(int clientId) throws RemoteException;

  Language updateLanguage(Language language) throws RemoteException;

  String updateLanguageList() throws RemoteException;

  /**
   * Null-aware helpers for Parcelable values, shared by Stub and Proxy so both sides agree on the
   * wire layout.
   */
  class _Parcel {

    private static <T> T readTypedObject(
      Parcel parcel,
      Parcelable.Creator<T> c) {
      // A leading int flag says whether an object follows; 0 means the sender wrote null and
      // nothing after it.
      if (parcel.readInt() != 0) {
        return c.createFromParcel(parcel);
      } else {
        return null;
      }
    }

    private static <T extends Parcelable> void writeTypedObject(
      Parcel parcel, T value, int parcelableFlags) {
      if (value != null) {
        // Writes 1 before the object so readTypedObject knows to call the creator; without the
        // flag a null could not be told apart from a value.
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      }
    }

    private static <T extends Parcelable> void writeTypedList(
      Parcel parcel, List<T> list, int parcelableFlags) {
      if (list == null) {
        // -1 marks a null list, distinct from an empty one: null writes just -1, while an empty
        // list writes 0 and nothing more.
        parcel.writeInt(-1);
        return;
      }
      final int n = list.size();
      // Count first, then each element with its own presence flag. A list of two with a null
      // second entry writes 2, 1, the object, 0. Proxy.getCurrentDownloads reads this layout back
      // with createTypedArrayList.
      parcel.writeInt(n);
      for (int i = 0; i < n; ++i) {
        writeTypedObject(parcel, list.get(i), parcelableFlags);
      }
    }
  }

  /**
   * Service side: a service extends Stub, implements the interface methods and hands this object
   * out as its binder, and onTransact dispatches incoming calls to those methods.
   */
  public static abstract class Stub extends Binder implements ResourceManagerApi {

    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION, and Proxy sends and Stub dispatches on these
     * same constants. A caller in another process must use identical numbering, or its calls land
     * on the wrong method.
     */
    static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0;

    static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;

    static final int TRANSACTION_download = IBinder.FIRST_CALL_TRANSACTION + 2;

    static final int TRANSACTION_cancelDownload = IBinder.FIRST_CALL_TRANSACTION + 3;

    static final int TRANSACTION_getCurrentDownloads = IBinder.FIRST_CALL_TRANSACTION + 4;

    static final int TRANSACTION_deleteLanguage = IBinder.FIRST_CALL_TRANSACTION + 5;

    static final int TRANSACTION_getConfPaths = IBinder.FIRST_CALL_TRANSACTION + 6;

    static final int TRANSACTION_updateLanguageList = IBinder.FIRST_CALL_TRANSACTION + 7;

    static final int TRANSACTION_updateLanguage = IBinder.FIRST_CALL_TRANSACTION + 8;

    static final int TRANSACTION_clearPendingProgressCallbacks = IBinder.FIRST_CALL_TRANSACTION + 9;

    static final int TRANSACTION_setExtraRemoteUri = IBinder.FIRST_CALL_TRANSACTION + 10;

    public Stub() {
      // Registers this object under DESCRIPTOR so queryLocalInterface in the same process finds it
      // and asInterface can skip the proxy.
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into a ResourceManagerApi interface, generating a proxy if needed.
     */
    public static ResourceManagerApi asInterface(IBinder obj) {
      // A null binder gives null rather than a proxy, so callers must check the result.
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // Same-process case: the binder is the Stub itself, so calls go straight to it without any
      // parceling.
      if (iin != null && iin instanceof ResourceManagerApi) {
        return (ResourceManagerApi) iin;
      }
      // Cross-process case: each call wraps the binder in a new Proxy, so two calls return
      // different objects for the same binder.
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      // Stub is its own binder, so the service can return this object directly.
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Checks the token the proxy wrote first; on a mismatch enforceInterface throws before any
      // argument is read. INTERFACE_TRANSACTION lies outside this range, so it carries no token.
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }

      // Answers the standard descriptor query with DESCRIPTOR, without touching the service
      // methods.
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }

      switch (code) {
        case TRANSACTION_registerCallback: {
          // The client's callback arrives as a binder and is wrapped by its own Stub.asInterface,
          // giving the service an object it can call back across processes.
          ResourceManagerGlobalDownloadsCallback callback = ResourceManagerGlobalDownloadsCallback.Stub.asInterface(data.readStrongBinder());
          int clientId = registerCallback(callback);
          // writeNoException must precede the result because the proxy calls readException first
          // and only then reads the int.
          reply.writeNoException();
          reply.writeInt(clientId);
          return true;
        }

        case TRANSACTION_unregisterCallback: {
          int clientId = data.readInt();
          unregisterCallback(clientId);
          reply.writeNoException();
          return true;
        }

        case TRANSACTION_download: {
          // Arguments are read in the exact order Proxy.download wrote them: flagged Language,
          // callback binder, then the int.
          final Language language = _Parcel.readTypedObject(data, Language.CREATOR);
          ResourceManagerDownloadCallback callback = ResourceManagerDownloadCallback.Stub.asInterface(data.readStrongBinder());
          // The int the proxy sends as clientId is read here under the name priority and passed on
          // unchanged as the third argument.
          int priority = data.readInt();
          download(language, callback, priority);
          reply.writeNoException();
          return true;
        }

        case TRANSACTION_cancelDownload: {
          final Language language = _Parcel.readTypedObject(data, Language.CREATOR);
          cancelDownload(language);
          reply.writeNoException();
          return true;
        }

        case TRANSACTION_getCurrentDownloads: {
          List<Language> currentDownloads = getCurrentDownloads();
          reply.writeNoException();
          // PARCELABLE_WRITE_RETURN_VALUE is handed to each Language's writeToParcel; a null list
          // goes out as -1.
          _Parcel.writeTypedList(reply, currentDownloads, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }

        case TRANSACTION_deleteLanguage: {
          final Language currentDownloads = _Parcel.readTypedObject(data, Language.CREATOR);
          deleteLanguage(currentDownloads);
          reply.writeNoException();
          return true;
        }

        case TRANSACTION_getConfPaths: {
          List<String> result = this.getConfPaths();
          reply.writeNoException();
          // writeStringList writes -1 for a null list, which createStringArrayList on the proxy
          // turns back into null.
          reply.writeStringList(result);
          return true;
        }

        case TRANSACTION_updateLanguageList: {
          String result = this.updateLanguageList();
          reply.writeNoException();
          reply.writeString(result);
          return true;
        }

        case TRANSACTION_updateLanguage: {
          Language _arg0 = _Parcel.readTypedObject(data, Language.CREATOR);
          Language _result = this.updateLanguage(_arg0);
          reply.writeNoException();
          // A null result is sent as a 0 flag, so the proxy's readTypedObject returns null.
          _Parcel.writeTypedObject(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }

        case TRANSACTION_clearPendingProgressCallbacks: {
          int clientId = data.readInt();
          clearPendingProgressCallbacks(clientId);
          reply.writeNoException();
          return true;
        }

        case TRANSACTION_setExtraRemoteUri: {
          final String uri = data.readString();
          setExtraRemoteUri(uri);
          reply.writeNoException();
          return true;
        }

        default: {
          // Codes not listed above, including other system transaction codes, fall through to
          // Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    /**
     * Client side: each method packs its arguments into pooled parcels, makes a blocking transact
     * on the remote binder and unpacks the reply.
     */
    private static class Proxy implements ResourceManagerApi {

      /**
       * Binder of the remote Stub; every call in this class goes through it.
       */
      private IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      /**
       * Not part of the interface; returns the same token every request starts with.
       */
      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public int registerCallback(ResourceManagerGlobalDownloadsCallback callback)
        throws RemoteException {
        // Both parcels come from Parcel's pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int clientId;
        try {
          // The token goes first because Stub.onTransact checks it before reading any argument.
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeStrongInterface(callback);
          // Flag 0 makes this a two-way call: the thread waits until the service has written its
          // reply.
          mRemote.transact(TRANSACTION_registerCallback, data, reply, 0);
          // Rethrows any exception the service side recorded in the reply, before the result is
          // read.
          reply.readException();
          // The result is read inside try because the reply is recycled in finally.
          clientId = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return clientId;
      }

      @Override
      public void unregisterCallback(int clientId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(clientId);
          mRemote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void download(Language language, ResourceManagerDownloadCallback callback, int clientId)
        throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(ResourceManagerApi.Stub.DESCRIPTOR);
          // Same order the Stub reads: Language with presence flag, callback binder, then
          // clientId.
          _Parcel.writeTypedObject(data, language, 0);
          data.writeStrongInterface(callback);
          data.writeInt(clientId);
          mRemote.transact(ResourceManagerApi.Stub.TRANSACTION_download, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void cancelDownload(Language language) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(ResourceManagerApi.Stub.DESCRIPTOR);
          _Parcel.writeTypedObject(data, language, 0);
          mRemote.transact(ResourceManagerApi.Stub.TRANSACTION_cancelDownload, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public List<Language> getCurrentDownloads() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<Language> _result;
        try {
          data.writeInterfaceToken(ResourceManagerApi.Stub.DESCRIPTOR);
          mRemote.transact(ResourceManagerApi.Stub.TRANSACTION_getCurrentDownloads, data, reply, 0);
          reply.readException();
          // Reads the count-then-flagged-elements layout the Stub writes with writeTypedList; a
          // count of -1 yields null.
          _result = reply.createTypedArrayList(Language.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }
        return _result;
      }

      @Override
      public void deleteLanguage(Language language) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(ResourceManagerApi.Stub.DESCRIPTOR);
          _Parcel.writeTypedObject(data, language, 0);
          mRemote.transact(ResourceManagerApi.Stub.TRANSACTION_deleteLanguage, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public List<String> getConfPaths() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List<String> _result;
        try {
          data.writeInterfaceToken(ResourceManagerApi.Stub.DESCRIPTOR);
          mRemote.transact(ResourceManagerApi.Stub.TRANSACTION_getConfPaths, data, reply, 0);
          reply.readException();
          // Reads the layout the Stub writes with writeStringList; a null list comes back as null.
          _result = reply.createStringArrayList();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return _result;
      }

      @Override
      public String updateLanguageList() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String _result;
        try {
          data.writeInterfaceToken(ResourceManagerApi.Stub.DESCRIPTOR);
          mRemote.transact(ResourceManagerApi.Stub.TRANSACTION_updateLanguageList, data, reply, 0);
          reply.readException();
          _result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return _result;
      }

      @Override
      public Language updateLanguage(Language useless) throws RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        Language _result;
        try {
          _data.writeInterfaceToken(ResourceManagerApi.Stub.DESCRIPTOR);
          _Parcel.writeTypedObject(_data, useless, 0);

          mRemote.transact(ResourceManagerApi.Stub.TRANSACTION_updateLanguage, _data, _reply, 0);
          _reply.readException();
          // Mirrors the Stub's writeTypedObject for the return value; a 0 flag yields null.
          _result = _Parcel.readTypedObject(_reply, Language.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public void clearPendingProgressCallbacks(int clientId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(ResourceManagerApi.Stub.DESCRIPTOR);
          data.writeInt(clientId);
          mRemote.transact(ResourceManagerApi.Stub.TRANSACTION_clearPendingProgressCallbacks, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setExtraRemoteUri(String uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(ResourceManagerApi.Stub.DESCRIPTOR);
          // writeString accepts null, and the Stub's readString returns it as null, so a null uri
          // reaches the service unchanged.
          data.writeString(uri);
          mRemote.transact(ResourceManagerApi.Stub.TRANSACTION_setExtraRemoteUri, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }

  }

  /**
   * No-op implementation that never crosses a process. Void calls do nothing, registerCallback
   * returns 0, and every other method, asBinder included, returns null.
   */
  class Default implements ResourceManagerApi {
    @Override
    public int registerCallback(ResourceManagerGlobalDownloadsCallback callback) throws RemoteException {
      // Returns 0 as the id, whatever the callback.
      return 0;
    }

    @Override
    public void unregisterCallback(int clientId) throws RemoteException {

    }

    @Override
    public void download(Language language, ResourceManagerDownloadCallback callback, int clientId) throws RemoteException {

    }

    @Override
    public void cancelDownload(Language language) throws RemoteException {
      return;
    }

    @Override
    public List<Language> getCurrentDownloads() throws RemoteException {
      return null;
    }

    @Override
    public void deleteLanguage(Language language) throws RemoteException {
      return;
    }

    @Override
    public List<String> getConfPaths() throws RemoteException {
      return null;
    }

    @Override
    public String updateLanguageList() throws RemoteException {
      return null;
    }

    @Override
    public Language updateLanguage(Language languageInput) throws RemoteException {
      return null;
    }

    @Override
    public void clearPendingProgressCallbacks(int clientId) throws RemoteException {

    }

    @Override
    public void setExtraRemoteUri(String uri) throws RemoteException {

    }

    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
}

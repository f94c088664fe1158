/*
 * Defines a Binder interface with four calls: one sends three strings, one returns an int from the
 * implementation, and two pass an ITaskCallback so the implementation can register or unregister
 * it. Proxy marshals each call into a Parcel that starts with the interface token and sends it
 * under its transaction code. Stub.onTransact switches on that code, unmarshals in the same order
 * and calls the implementation. Callbacks travel as binders and are wrapped again on the receiving
 * side with ITaskCallback.Stub.asInterface, which lets the receiver call getResult back across the
 * process boundary.
 */
package com.ralsadex.tvinput.server;

import android.os.IInterface;

public interface SyncChannel extends IInterface
{
   /** Default implementation that does nothing. */
   public static class Default implements SyncChannel
   {
      @Override public void doChSync(java.lang.String ch, java.lang.String py, java.lang.String infoType) throws android.os.RemoteException
      {
      }
      @Override public int delAllChannels() throws android.os.RemoteException
      {
         return 0;
      }
      @Override public void registerCallback(ITaskCallback callback) throws android.os.RemoteException
      {
      }
      @Override public void unregisterCallback(ITaskCallback callback) throws android.os.RemoteException
      {
      }
      @Override public android.os.IBinder asBinder()
      {
         return null;
      }
   }
   /**
   * Local-side IPC implementation stub class.
   */
   abstract public static class Stub extends android.os.Binder implements SyncChannel
   {
      /**
       * Written first by every Proxy call and checked by enforceInterface in each case; both
       * processes must use the same string or the call is rejected.
       */
      private static final java.lang.String DESCRIPTOR = "com.ralsadex.tvinput.server.SyncChannel";
      /** Construct the stub at attach it to the interface. */
      public Stub()
      {
         this.attachInterface(this, DESCRIPTOR);
      }
      /**
       * Cast an IBinder object into an SyncChannel interface,
       * generating a proxy if needed.
       */
      public static SyncChannel asInterface(android.os.IBinder obj)
      {
         if ((obj==null)) {
            return null;
         }
         // A Stub in the same process is returned as is, so its methods run as direct Java calls
         // with no Parcel.
         android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
         if (((iin!=null)&&(iin instanceof SyncChannel))) {
            return ((SyncChannel)iin);
         }
         return new SyncChannel.Stub.Proxy(obj);
      }
      @Override public android.os.IBinder asBinder()
      {
         return this;
      }
      @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
      {
         switch (code)
         {
            case INTERFACE_TRANSACTION:
            {
               reply.writeString(DESCRIPTOR);
               return true;
            }
            case TRANSACTION_doChSync:
            {
               data.enforceInterface(DESCRIPTOR);
               java.lang.String _arg0;
               // Read in the order the Proxy writes ch, py and infoType; both sides must keep that
               // order.
               _arg0 = data.readString();
               java.lang.String _arg1;
               _arg1 = data.readString();
               java.lang.String _arg2;
               _arg2 = data.readString();
               this.doChSync(_arg0, _arg1, _arg2);
               reply.writeNoException();
               return true;
            }
            case TRANSACTION_delAllChannels:
            {
               // Takes no arguments; the reply holds the status header and then the int, the order
               // in which the Proxy reads them.
               data.enforceInterface(DESCRIPTOR);
               int _result = this.delAllChannels();
               reply.writeNoException();
               reply.writeInt(_result);
               return true;
            }
            case TRANSACTION_registerCallback:
            {
               data.enforceInterface(DESCRIPTOR);
               ITaskCallback _arg0;
               // A null binder gives a null callback, so the implementation can receive null. A
               // callback from another process is wrapped in a new Proxy on each call, so the
               // object passed to unregisterCallback is never the same instance as the one passed
               // to registerCallback.
               _arg0 = ITaskCallback.Stub.asInterface(data.readStrongBinder());
               this.registerCallback(_arg0);
               reply.writeNoException();
               return true;
            }
            case TRANSACTION_unregisterCallback:
            {
               data.enforceInterface(DESCRIPTOR);
               ITaskCallback _arg0;
               _arg0 = ITaskCallback.Stub.asInterface(data.readStrongBinder());
               this.unregisterCallback(_arg0);
               reply.writeNoException();
               return true;
            }
         }
         return super.onTransact(code, data, reply, flags);
      }
      private static class Proxy implements SyncChannel
      {
         private android.os.IBinder mRemote;
         Proxy(android.os.IBinder remote)
         {
            mRemote = remote;
         }
         @Override public android.os.IBinder asBinder()
         {
            return mRemote;
         }
         public java.lang.String getInterfaceDescriptor()
         {
            return DESCRIPTOR;
         }
         @Override public void doChSync(java.lang.String ch, java.lang.String py, java.lang.String infoType) throws android.os.RemoteException
         {
            // Parcels come from a pool and are returned in finally even if transact throws.
            android.os.Parcel _data = android.os.Parcel.obtain();
            android.os.Parcel _reply = android.os.Parcel.obtain();
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeString(ch);
               _data.writeString(py);
               _data.writeString(infoType);
               // A false status means the remote did not handle the code; the call then goes to
               // the static default if one is set, and the reply is not read.
               boolean _status = mRemote.transact(Stub.TRANSACTION_doChSync, _data, _reply, 0);
               if (!_status && getDefaultImpl() != null) {
                  getDefaultImpl().doChSync(ch, py, infoType);
                  return;
               }
               _reply.readException();
            }
            finally {
               _reply.recycle();
               _data.recycle();
            }
         }
         @Override public int delAllChannels() throws android.os.RemoteException
         {
            android.os.Parcel _data = android.os.Parcel.obtain();
            android.os.Parcel _reply = android.os.Parcel.obtain();
            int _result;
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               boolean _status = mRemote.transact(Stub.TRANSACTION_delAllChannels, _data, _reply, 0);
               if (!_status && getDefaultImpl() != null) {
                  // The default's value is returned directly; the Default class in this file
                  // returns 0.
                  return getDefaultImpl().delAllChannels();
               }
               _reply.readException();
               // The int is read only after readException has confirmed the remote threw nothing;
               // _result is always assigned before the finally runs on this path.
               _result = _reply.readInt();
            }
            finally {
               _reply.recycle();
               _data.recycle();
            }
            return _result;
         }
         @Override public void registerCallback(ITaskCallback callback) throws android.os.RemoteException
         {
            android.os.Parcel _data = android.os.Parcel.obtain();
            android.os.Parcel _reply = android.os.Parcel.obtain();
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               // A null callback is sent as a null binder, and the receiving Stub turns it back
               // into null.
               _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
               boolean _status = mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
               if (!_status && getDefaultImpl() != null) {
                  getDefaultImpl().registerCallback(callback);
                  return;
               }
               _reply.readException();
            }
            finally {
               _reply.recycle();
               _data.recycle();
            }
         }
         @Override public void unregisterCallback(ITaskCallback callback) throws android.os.RemoteException
         {
            android.os.Parcel _data = android.os.Parcel.obtain();
            android.os.Parcel _reply = android.os.Parcel.obtain();
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
               boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
               if (!_status && getDefaultImpl() != null) {
                  getDefaultImpl().unregisterCallback(callback);
                  return;
               }
               _reply.readException();
            }
            finally {
               _reply.recycle();
               _data.recycle();
            }
         }
         /**
          * Static, so one default serves every SyncChannel proxy in the process.
          */
         public static SyncChannel sDefaultImpl;
      }
      /**
       * Codes are numbered from FIRST_CALL_TRANSACTION in declaration order, and Proxy and Stub
       * must use the same numbering, or a code would run a different method on the receiving side.
       */
      static final int TRANSACTION_doChSync = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
      static final int TRANSACTION_delAllChannels = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
      static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
      static final int TRANSACTION_unregisterCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
      /**
       * A null argument returns false and leaves the default unset; once a default is stored, any
       * later call throws, null included.
       */
      public static boolean setDefaultImpl(SyncChannel impl) {
         // Only one user of this interface can use this function
         // at a time. This is a heuristic to detect if two different
         // users in the same process use this function.
         if (Stub.Proxy.sDefaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
         }
         if (impl != null) {
            Stub.Proxy.sDefaultImpl = impl;
            return true;
         }
         return false;
      }
      public static SyncChannel getDefaultImpl() {
        return Stub.Proxy.sDefaultImpl;
      }
   }
   public void doChSync(java.lang.String ch, java.lang.String py, java.lang.String infoType) throws android.os.RemoteException;
   public int delAllChannels() throws android.os.RemoteException;
   public void registerCallback(ITaskCallback callback) throws android.os.RemoteException;
   public void unregisterCallback(ITaskCallback callback) throws android.os.RemoteException;
}

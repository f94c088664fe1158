/*
 * Defines a one-method Binder interface through which three strings are delivered to a callback,
 * possibly in another process. Proxy writes the interface token and the three strings into a
 * Parcel and sends them with transact, and Stub.onTransact checks the token, reads them back in
 * the same order and calls the implementation's getResult. asInterface gives callers the object
 * itself in the same process and a Proxy otherwise. A static default implementation can take calls
 * that the remote side does not handle.
 */
package com.ralsadex.tvinput.server;

import android.os.IInterface;

public interface ITaskCallback extends IInterface
{
   /** Default implementation that does nothing. */
   public static class Default implements ITaskCallback
   {
      @Override public void getResult(java.lang.String ch, java.lang.String expr, java.lang.String symbol) throws android.os.RemoteException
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
   abstract public static class Stub extends android.os.Binder implements ITaskCallback
   {
      /**
       * The token the Proxy writes first and onTransact checks with enforceInterface; both sides
       * must use the same string or the call is rejected.
       */
      private static final java.lang.String DESCRIPTOR = "com.ralsadex.tvinput.server.ITaskCallback";
      /** Construct the stub at attach it to the interface. */
      public Stub()
      {
         this.attachInterface(this, DESCRIPTOR);
      }
      /**
       * Cast an IBinder object into an ITaskCallback interface,
       * generating a proxy if needed.
       */
      public static ITaskCallback asInterface(android.os.IBinder obj)
      {
         if ((obj==null)) {
            return null;
         }
         // queryLocalInterface finds this descriptor only on a Stub in the same process, so local
         // callers get the object itself and skip marshalling.
         android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
         if (((iin!=null)&&(iin instanceof ITaskCallback))) {
            return ((ITaskCallback)iin);
         }
         return new ITaskCallback.Stub.Proxy(obj);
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
            case TRANSACTION_getResult:
            {
               data.enforceInterface(DESCRIPTOR);
               java.lang.String _arg0;
               // The strings are read in the order the Proxy writes ch, expr and symbol;
               // reordering one side alone would swap the arguments.
               _arg0 = data.readString();
               java.lang.String _arg1;
               _arg1 = data.readString();
               java.lang.String _arg2;
               _arg2 = data.readString();
               this.getResult(_arg0, _arg1, _arg2);
               // The Proxy's readException expects this status header first in the reply.
               reply.writeNoException();
               return true;
            }
         }
         return super.onTransact(code, data, reply, flags);
      }
      private static class Proxy implements ITaskCallback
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
         @Override public void getResult(java.lang.String ch, java.lang.String expr, java.lang.String symbol) throws android.os.RemoteException
         {
            // Parcels come from a pool and go back in finally, even when transact throws.
            android.os.Parcel _data = android.os.Parcel.obtain();
            android.os.Parcel _reply = android.os.Parcel.obtain();
            try {
               _data.writeInterfaceToken(DESCRIPTOR);
               _data.writeString(ch);
               _data.writeString(expr);
               _data.writeString(symbol);
               // Flags 0 makes a blocking call that waits for the reply.
               boolean _status = mRemote.transact(Stub.TRANSACTION_getResult, _data, _reply, 0);
               // A false status means the remote did not handle the code; the call then goes to
               // the static default if one is set, and no reply is read.
               if (!_status && getDefaultImpl() != null) {
                  getDefaultImpl().getResult(ch, expr, symbol);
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
          * Static, so one default serves every proxy of this interface in the process.
          */
         public static ITaskCallback sDefaultImpl;
      }
      static final int TRANSACTION_getResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
      /**
       * A null argument returns false and leaves the default unset; once a default is stored, any
       * later call throws, even with null.
       */
      public static boolean setDefaultImpl(ITaskCallback impl) {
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
      public static ITaskCallback getDefaultImpl() {
        return Stub.Proxy.sDefaultImpl;
      }
   }
   public void getResult(java.lang.String ch, java.lang.String expr, java.lang.String symbol) throws android.os.RemoteException;
}

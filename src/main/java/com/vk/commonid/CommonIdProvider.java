/*
 * Defines a Binder interface with a single call, getCommonIds, that returns a Bundle or null
 * across processes. The service side subclasses the stub, implements getCommonIds, and onTransact
 * dispatches incoming calls to it. The client side calls asInterface on an IBinder. It returns the
 * local object when it runs in the same process, and otherwise a proxy that marshals the call.
 * Both sides must use the same descriptor string. The proxy writes it as the interface token and
 * the stub enforces it, so the two lines must change together.
 */
package com.vk.commonid;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface CommonIdProvider extends IInterface {
    Bundle getCommonIds() throws RemoteException;

    /**
     * Service-side base class. Subclasses supply getCommonIds. The constructor registers this
     * object under the descriptor, so queryLocalInterface in the same process finds it.
     */
    public static abstract class CommonIdProviderStub extends Binder implements CommonIdProvider {

        /**
         * Client-side wrapper around a remote IBinder that turns getCommonIds into a Binder
         * transaction.
         */
        private static class CommonIdProviderProxy implements CommonIdProvider {
            /**
             * Consulted only when transact returns false.
             */
            public static CommonIdProvider defaultImpl;

            private IBinder remote;

            CommonIdProviderProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public Bundle getCommonIds() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vk.commonid.ICommonIdProvider");
                    // Flags 0 makes this a two-way call that waits for the reply.
                    if (asBinder().transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0)) {
                        // Rethrows an exception that the remote side recorded. The stub writes
                        // writeNoException first, so a normal reply passes through.
                        _reply.readException();
                        // A flag int comes first: 0 means null, and any other value means a Bundle
                        // follows. This mirrors the stub's writeInt(1) or writeInt(0).
                        return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    }
                    if (CommonIdProviderStub.getDefaultImpl() != null) {
                        return CommonIdProviderStub.getDefaultImpl().getCommonIds();
                    }
                    _reply.readException();
                    return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    // Both parcels go back to the pool on every path, including thrown exceptions.
                    // They must not be touched after this point.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public CommonIdProviderStub() {
            attachInterface(this, "com.vk.commonid.ICommonIdProvider");
        }

        /**
         * A null binder gives null. A binder from the same process gives the stub itself, with no
         * marshalling. Any other binder is wrapped in a new proxy.
         */
        public static CommonIdProvider asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.vk.commonid.ICommonIdProvider");
            if (queryLocalInterface != null && (queryLocalInterface instanceof CommonIdProvider)) {
                return (CommonIdProvider) queryLocalInterface;
            }

            return new CommonIdProviderProxy(iBinder);
        }

        public static CommonIdProvider getDefaultImpl() {
            return CommonIdProviderProxy.defaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == IBinder.FIRST_CALL_TRANSACTION) {
                // Throws if the caller's interface token differs from the descriptor, so the
                // bundle is built only for matching callers.
                data.enforceInterface("com.vk.commonid.ICommonIdProvider");
                Bundle commonIds = getCommonIds();
                reply.writeNoException();
                if (commonIds != null) {
                    reply.writeInt(1);
                    // The flag marks the Bundle as a return value being written into a reply.
                    commonIds.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            // INTERFACE_TRANSACTION: answer with the interface descriptor
            if (code != IBinder.INTERFACE_TRANSACTION) {
                // Unknown codes fall through to Binder's default handling, which decides the
                // return value.
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("com.vk.commonid.ICommonIdProvider");
            return true;
        }
    }
}

/*
 * Client side of a Binder interface to an OAuth info service with three calls: account info,
 * account list and authorization. asInterface returns the local object when the binder lives in
 * this process and implements the interface; otherwise it returns a proxy that marshals each call
 * into Parcels. Each proxy call writes the interface descriptor and its arguments, makes a
 * blocking transaction with its own code, rethrows any remote exception, then reads a presence
 * flag and the result.
 */
package ru.pelraro.mailapp.service.oauth;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OAuthInfoService extends IInterface {

    public static abstract class OAuthInfoServiceStub extends Binder implements OAuthInfoService {
        public static OAuthInfoService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // This is the same descriptor every proxy call writes as its interface token; a local
            // object registered under it is used directly, with no Parcel marshalling.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("ru.pelraro.mailapp.service.oauth.IOAuthInfoService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof OAuthInfoService)) ? new OAuthInfoServiceProxy(iBinder) : (OAuthInfoService) queryLocalInterface;
        }

        /**
         * defaultImpl is consulted only when transact returns false; if it is null, the proxy goes
         * on to read the reply anyway.
         */
        public static OAuthInfoService getDefaultImpl() {
            return OAuthInfoServiceProxy.defaultImpl;
        }

        private static class OAuthInfoServiceProxy implements OAuthInfoService {
            public static OAuthInfoService defaultImpl;

            private IBinder remote;

            OAuthInfoServiceProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override // ru.pelraro.mailapp.service.oauth.OAuthInfoService
            public OAuthInfo getOAuthInfo(String str) throws RemoteException {
                OAuthInfo oAuthInfo;
                // obtain carries the request and obtain2 the reply; both come from the Parcel pool
                // and are recycled in finally, even when an exception escapes.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("ru.pelraro.mailapp.service.oauth.IOAuthInfoService");
                    obtain.writeString(str);
                    // Transaction code 1 is used for this call, 2 for getAccountList and 4 for
                    // authorize; flag 0 makes the call wait for the reply.
                    if (!this.remote.transact(1, obtain, obtain2, 0) && OAuthInfoServiceStub.getDefaultImpl() != null) {
                        return OAuthInfoServiceStub.getDefaultImpl().getOAuthInfo(str);
                    }
                    // readException throws any exception the service wrote into the reply, before
                    // the result is read.
                    obtain2.readException();
                    // A 0 flag means the service returned null; any other value means an OAuthInfo
                    // follows.
                    if (obtain2.readInt() != 0) {
                        oAuthInfo = OAuthInfo.CREATOR.createFromParcel(obtain2);
                    } else {
                        oAuthInfo = null;
                    }
                    return oAuthInfo;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Returns the remote binder, not the proxy, as IInterface requires.
             */
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // ru.pelraro.mailapp.service.oauth.OAuthInfoService
            public OAuthLoginResult authorize(Bundle bundle) throws RemoteException {
                OAuthLoginResult oAuthLoginResult;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("ru.pelraro.mailapp.service.oauth.IOAuthInfoService");
                    // The request follows the same presence rule: 1 followed by the Bundle, or 0
                    // alone for null.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.remote.transact(4, obtain, obtain2, 0) && OAuthInfoServiceStub.getDefaultImpl() != null) {
                        return OAuthInfoServiceStub.getDefaultImpl().authorize(bundle);
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        oAuthLoginResult = OAuthLoginResult.CREATOR.createFromParcel(obtain2);
                    } else {
                        oAuthLoginResult = null;
                    }
                    return oAuthLoginResult;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // ru.pelraro.mailapp.service.oauth.OAuthInfoService
            public Bundle getAccountList(String str) throws RemoteException {
                Bundle bundle;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("ru.pelraro.mailapp.service.oauth.IOAuthInfoService");
                    obtain.writeString(str);
                    if (!this.remote.transact(2, obtain, obtain2, 0) && OAuthInfoServiceStub.getDefaultImpl() != null) {
                        return OAuthInfoServiceStub.getDefaultImpl().getAccountList(str);
                    }
                    obtain2.readException();
                    // The Bundle is rebuilt from the reply; AccountListFetcher reads RESPONSE_CODE
                    // and ACCOUNT_LIST from it.
                    if (obtain2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(obtain2);
                    } else {
                        bundle = null;
                    }
                    return bundle;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

    }

    OAuthInfo getOAuthInfo(String str) throws RemoteException;

    Bundle getAccountList(String str) throws RemoteException;

    OAuthLoginResult authorize(Bundle bundle) throws RemoteException;
}

/*
 * Client-side base for binder proxies. Subclasses build each request with newRequestParcel, which
 * writes the interface token that BaseStub.onTransact checks. They then pass it to transactRemote,
 * which makes the call and hands back the reply.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    // Sends the request and returns the reply; the request parcel is always recycled.
    protected final Parcel transactRemote(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            // Flags 0 makes a two-way call, which blocks until the reply arrives.
            binder.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, so a remote error
            // surfaces here rather than as reply data.
            reply.readException();
        } catch (RuntimeException | RemoteException ex) {
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }

        // The caller owns the returned reply and must recycle it once it has read the result.
        return reply;
    }

    protected final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    protected BaseProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}

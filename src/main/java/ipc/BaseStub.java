/*
 * Server-side base for binder stubs. onTransact screens each incoming call and passes it to
 * handleTransaction, which subclasses override. attachInterface in the constructor links the
 * descriptor to this object.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub extends Binder implements IInterface {
    protected BaseStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    /**
     * Subclasses return true only for codes they handled; the default false tells Binder that no
     * code is understood.
     */
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    // Codes above the user call range are offered to Binder first; the rest must carry this interface's token.
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws if the request lacks this interface's token, so a request from a proxy built
            // with another descriptor never reaches handleTransaction.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return handleTransaction(code, data, reply, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}

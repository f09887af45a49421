/*
 * Pushes state changes and errors to a listener in another process. The Proxy writes the interface
 * token, then the parcelled VPNState or ExceptionContainer, and transacts one-way. It uses
 * FIRST_CALL_TRANSACTION for a state and the next code for an error. The Stub's onTransact checks
 * the token, rebuilds the object through its CREATOR and calls the matching method. asInterface
 * returns the local object in the same process and a Proxy otherwise.
 */
package app.vpn.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.vpnservice.ExceptionContainer;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

/**
 * Binder interface for the service's state changes and errors, sent one-way across processes.
 */
public interface RemoteVpnStateListener extends IInterface {

    String DESCRIPTOR = "com.anchorfree.hydrasdk.vpnservice.IRemoteVpnStateListener";

    void vpnStateChanged(VPNState state) throws RemoteException;

    void vpnError(ExceptionContainer container) throws RemoteException;

    abstract class Stub extends Binder implements RemoteVpnStateListener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Nullable
        public static RemoteVpnStateListener asInterface(@Nullable IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteVpnStateListener ? (RemoteVpnStateListener) local : new Proxy(binder);
        }

        @NonNull
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, @NonNull Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
            if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                // The state is read straight from the parcel with no presence flag before it, so
                // the bytes VPNState.writeToParcel produces in the Proxy must be exactly what
                // VPNState.CREATOR reads.
                vpnStateChanged(VPNState.CREATOR.createFromParcel(data));
                return true;
            } else if (code == FIRST_CALL_TRANSACTION + 1) {
                data.enforceInterface(DESCRIPTOR);
                // There is no flag here either: the container is read directly, matching the
                // Proxy's vpnError, which writes it with nothing before it.
                vpnError(ExceptionContainer.CREATOR.createFromParcel(data));
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    class Proxy implements RemoteVpnStateListener {
        @NonNull
        public final IBinder binder;

        public Proxy(@NonNull IBinder binder) {
            this.binder = binder;
        }

        @NonNull
        @Override
        public IBinder asBinder() {
            return binder;
        }

        @Override
        public void vpnStateChanged(VPNState state) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                state.writeToParcel(data, 0);
                // The call is one-way and returns without waiting, and the parcel is recycled in
                // finally even if transact throws.
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }

        @Override
        public void vpnError(ExceptionContainer container) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                container.writeToParcel(data, 0);
                // This is sent under the code after FIRST_CALL_TRANSACTION, which the Stub maps to
                // vpnError.
                binder.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}

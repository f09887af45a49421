/*
 * Carries traffic counters from the sending process to a listener in another one. The Proxy writes
 * the interface token and the two counts into a Parcel and transacts one-way. The Stub's
 * onTransact checks the token, reads the counts back and calls onTrafficUpdate in its own process.
 * asInterface returns the local object when both sides share a process and a Proxy otherwise.
 */
package app.vpn.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binder interface for the service's traffic counters (bytes sent, bytes received), sent one-way
 * across processes.
 */
public interface RemoteTrafficListener extends IInterface {

    /**
     * This must equal the token the other side checks, or enforceInterface refuses the call.
     */
    String DESCRIPTOR = "com.anchorfree.hydrasdk.vpnservice.IRemoteTrafficListener";

    void onTrafficUpdate(long bytesTx, long bytesRx) throws RemoteException;

    abstract class Stub extends Binder implements RemoteTrafficListener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Nullable
        public static RemoteTrafficListener asInterface(@Nullable IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteTrafficListener ? (RemoteTrafficListener) local : new Proxy(binder);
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
                // Java evaluates arguments left to right, so the first long read becomes bytesTx
                // and the second bytesRx, which matches the order the Proxy writes them.
                onTrafficUpdate(data.readLong(), data.readLong());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    class Proxy implements RemoteTrafficListener {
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
        public void onTrafficUpdate(long bytesTx, long bytesRx) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeLong(bytesTx);
                data.writeLong(bytesRx);
                // The call is one-way, so it returns without a reply parcel, and the parcel is
                // recycled in finally even if transact throws.
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}

/*
 * Carries the end of a service operation between processes. A Proxy call writes the interface
 * token and its arguments into a Parcel and transacts one-way under its own code. The Stub's
 * onTransact checks the token, reads the arguments in the same order and calls the method in its
 * own process. asInterface returns the local object when both sides share a process and a Proxy
 * otherwise.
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

/**
 * Binder interface for the end of a service operation sent back across processes: complete, or
 * the error in its container. Both calls are one-way.
 */
public interface RemoteErrorCallback extends IInterface {

    /**
     * Every Proxy call writes this token first, and enforceInterface in the Stub refuses a parcel
     * that carries a different one.
     */
    String DESCRIPTOR = "com.anchorfree.hydrasdk.vpnservice.IRemoteErrorCallback";

    void onError(ExceptionContainer container) throws RemoteException;

    void complete() throws RemoteException;

    abstract class Stub extends Binder implements RemoteErrorCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Nullable
        public static RemoteErrorCallback asInterface(@Nullable IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteErrorCallback ? (RemoteErrorCallback) local : new Proxy(binder);
        }

        @NonNull
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, @NonNull Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
            // onError arrives as FIRST_CALL_TRANSACTION and complete as the next code, which are
            // the codes the Proxy sends.
            if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                // A leading int says whether a container follows: the Proxy writes 1 when there is
                // one and 0 for null, and a 0 here gives null.
                onError(data.readInt() != 0 ? ExceptionContainer.CREATOR.createFromParcel(data) : null);
                return true;
            } else if (code == FIRST_CALL_TRANSACTION + 1) {
                data.enforceInterface(DESCRIPTOR);
                complete();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    class Proxy implements RemoteErrorCallback {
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
        public void onError(ExceptionContainer container) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(container != null ? 1 : 0);
                if (container != null) {
                    container.writeToParcel(data, 0);
                }
                // FLAG_ONEWAY does not wait for the receiver, so no reply parcel is passed.
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                // The parcel is recycled in finally, so the pooled parcel goes back even when
                // transact throws.
                data.recycle();
            }
        }

        @Override
        public void complete() throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                binder.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}

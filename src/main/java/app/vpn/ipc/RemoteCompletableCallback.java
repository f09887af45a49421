/*
 * Binder IPC contract for a one-shot callback that reports either completion or an error across
 * processes. The nested stub is the receiving side: it registers itself under an interface
 * descriptor, and onTransact turns incoming transaction codes back into onComplete or onError
 * calls on the subclass. The private proxy is the sending side: it writes the descriptor token and
 * any arguments into a Parcel and sends a one-way transaction through the wrapped IBinder.
 * asInterface chooses between the two, returning the local object when the binder lives in this
 * process and a proxy otherwise.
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

public interface RemoteCompletableCallback extends IInterface {
    public void onError(ExceptionContainer container) throws RemoteException;

    public void onComplete() throws RemoteException;

    abstract class RemoteCompletableCallbackStub extends Binder implements RemoteCompletableCallback {
        public RemoteCompletableCallbackStub() {
            // Attaching the descriptor lets queryLocalInterface on this binder return this object,
            // which is how asInterface avoids building a proxy within the same process.
            this.attachInterface(this, "com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
        }

        @Nullable
        public static RemoteCompletableCallback asInterface(@Nullable IBinder iBinder) {
            RemoteCompletableCallback remoteCompletableCallback;
            // A null binder maps to a null callback instead of to a proxy.
            if (iBinder == null) {
                return null;
            }
            // A same-process binder yields the stub itself here; a binder from another process
            // yields null and is wrapped in a proxy below.
            IInterface iInterface = iBinder.queryLocalInterface("com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
            if (iInterface != null && iInterface instanceof RemoteCompletableCallback) {
                remoteCompletableCallback = (RemoteCompletableCallback)iInterface;
            } else {
                remoteCompletableCallback = new RemoteCompletableCallbackProxy(iBinder);
            }
            return remoteCompletableCallback;
        }

        @Override
        public boolean onTransact(int code, @Nullable Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
            // The first call code is onComplete, the next onError.
            if (code != FIRST_CALL_TRANSACTION) {
                if (code != FIRST_CALL_TRANSACTION + 1) {
                    if (code != INTERFACE_TRANSACTION) {
                        // Any code other than the two calls and the descriptor query goes to
                        // Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                    } else {
                        // INTERFACE_TRANSACTION asks which interface this binder implements, so
                        // the descriptor is written into the reply.
                        reply.writeString("com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
                        return true;
                    }
                } else {
                    // enforceInterface checks the token that the proxy wrote first and throws
                    // SecurityException if it names another interface, so the descriptor strings
                    // on both sides must match exactly.
                    data.enforceInterface("com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
                    // A leading int flags whether a container follows: 0 yields null, and any
                    // other value makes the rest of the parcel be read as a container. Sender and
                    // receiver must use the same field order.
                    ExceptionContainer exceptionContainer = data.readInt() != 0 ? ExceptionContainer.CREATOR.createFromParcel(data) : null;
                    this.onError(exceptionContainer);
                    return true;
                }
            } else {
                data.enforceInterface("com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
                // onComplete has no arguments, so only the token is checked before dispatch.
                this.onComplete();
                return true;
            }
        }

        @NonNull
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Sending side used for a binder owned by another process; it holds no state except that
         * binder.
         */
        private static class RemoteCompletableCallbackProxy implements RemoteCompletableCallback {
            public IBinder binder;

            public RemoteCompletableCallbackProxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @NonNull
            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public void onError(ExceptionContainer exceptionContainer) throws RemoteException {
                // Parcels come from a pool, and the finally block returns this one even when
                // transact throws.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
                    // A flag of 1 followed by the exception marks a present container, and a flag
                    // of 0 alone marks null, so onError(null) arrives on the other side as null.
                    if (exceptionContainer != null) {
                        data.writeInt(1);
                        data.writeSerializable(exceptionContainer.exception);
                    } else {
                        data.writeInt(0);
                    }
                    // A one-way call: it does not block, and no reply parcel is used.
                    this.binder.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
                    // Sent one-way like onError, so the caller does not wait for the receiver to
                    // run onComplete.
                    this.binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}

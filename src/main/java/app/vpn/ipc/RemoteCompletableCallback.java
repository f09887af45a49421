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
 * Binder interface for a one-shot completion result sent between processes.
 */
public interface RemoteCompletableCallback extends IInterface {
    public void onError(ExceptionContainer parameter0) throws RemoteException;

    public void onComplete() throws RemoteException;

    abstract class RemoteCompletableCallbackStub extends Binder implements RemoteCompletableCallback {
        public RemoteCompletableCallbackStub() {
            // The descriptor string must match on both sides, or enforceInterface will reject the
            // call.
            this.attachInterface((IInterface)this, "com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
        }

        @Nullable
        public static RemoteCompletableCallback asInterface(@Nullable IBinder iBinder) {
            RemoteCompletableCallback remoteCompletableCallback;
            if (iBinder == null) {
                return null;
            }
            // For a binder in the same process the local object is returned directly; otherwise a
            // proxy is created.
            IInterface iInterface = iBinder.queryLocalInterface("com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
            if (iInterface != null && iInterface instanceof RemoteCompletableCallback) {
                remoteCompletableCallback = (RemoteCompletableCallback)iInterface;
            } else {
                IBinder iBinder2 = iBinder;
                remoteCompletableCallback = new RemoteCompletableCallbackProxy(iBinder2);
            }
            return remoteCompletableCallback;
        }

        @Override
        public boolean onTransact(int n, @Nullable Parcel parcel, @Nullable Parcel parcel2, int n2) throws RemoteException {
            // Codes are 1 for onComplete, 2 for onError, and 0x5F4E5446 for the interface
            // descriptor query.
            if (n != 1) {
                if (n != 2) {
                    if (n != 0x5F4E5446) {
                        return super.onTransact(n, parcel, parcel2, n2);
                    } else {
                        // The descriptor query writes its reply with no exception header.
                        parcel2.writeString("com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
                        return true;
                    }
                } else {
                    parcel.enforceInterface("com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
                    // A leading int of 0 means a null container; any other value means a container
                    // follows.
                    ExceptionContainer exceptionContainer = parcel.readInt() != 0 ? (ExceptionContainer)ExceptionContainer.CREATOR.createFromParcel(parcel) : null;
                    // No reply is written, which matches the one-way calls the proxy makes.
                    this.onError(exceptionContainer);
                    return true;
                }
            } else {
                parcel.enforceInterface("com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
                this.onComplete();
                return true;
            }
        }

        @NonNull
        @Override
        public IBinder asBinder() {
            return this;
        }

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

            /**
             * Writes a presence flag, then the wrapped exception as a Serializable. The stub reads
             * it back with ExceptionContainer.CREATOR, so both formats must agree.
             */
            @Override
            public void onError(ExceptionContainer exceptionContainer) throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
                    if (exceptionContainer != null) {
                        parcel2.writeInt(1);
                        parcel2.writeSerializable(exceptionContainer.exception);
                    } else {
                        parcel2.writeInt(0);
                    }
                    // Flag 1 makes the call one-way: it does not block, and no reply parcel is
                    // used.
                    this.binder.transact(2, parcel2, (Parcel)null, 1);
                } finally {
                    parcel2.recycle();
                }
            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.anchorfree.hydrasdk.vpnservice.IRemoteCompletableCallback");
                    // One-way, like onError, so the caller never waits on the remote peer.
                    this.binder.transact(1, parcel2, (Parcel)null, 1);
                } finally {
                    parcel2.recycle();
                }
            }
        }
    }
}

package app.vpn.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


/**
 * Binder interface for sending server messages as strings between processes.
 */
public interface RemoteServerMessageListener extends IInterface {
    public void onMessage(String parameter0) throws RemoteException;

    abstract class RemoteServerMessageListenerStub extends Binder implements RemoteServerMessageListener {
        public RemoteServerMessageListenerStub() {
            this.attachInterface((IInterface)this, "com.anchorfree.hydrasdk.vpnservice.IRemoteServerMessageListener");
        }

        @Nullable
        public static RemoteServerMessageListener asInterface(@Nullable IBinder iBinder) {
            RemoteServerMessageListener remoteServerMessageListener;
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.anchorfree.hydrasdk.vpnservice.IRemoteServerMessageListener");
            if (iInterface != null && iInterface instanceof RemoteServerMessageListener) {
                remoteServerMessageListener = (RemoteServerMessageListener)iInterface;
            } else {
                IBinder iBinder2 = iBinder;
                remoteServerMessageListener = new RemoteServerMessageListenerProxy(iBinder2);
            }
            return remoteServerMessageListener;
        }

        @Override
        public boolean onTransact(int n, @Nullable Parcel parcel, @Nullable Parcel parcel2, int n2) throws RemoteException {
            // Code 1 is onMessage and 0x5F4E5446 is the descriptor query; any other code goes to
            // Binder.
            if (n != 1) {
                if (n != 0x5F4E5446) {
                    return super.onTransact(n, parcel, parcel2, n2);
                } else {
                    parcel2.writeString("com.anchorfree.hydrasdk.vpnservice.IRemoteServerMessageListener");
                    return true;
                }
            } else {
                parcel.enforceInterface("com.anchorfree.hydrasdk.vpnservice.IRemoteServerMessageListener");
                String string2 = parcel.readString();
                this.onMessage(string2);
                // Unlike the completion callback, this call is two-way, so a reply header is
                // written.
                parcel2.writeNoException();
                return true;
            }
        }

        @NonNull
        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class RemoteServerMessageListenerProxy implements RemoteServerMessageListener {
            public IBinder binder;

            public RemoteServerMessageListenerProxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            /**
             * A synchronous transaction: the caller blocks until the remote side returns.
             */
            @Override
            public void onMessage(String string2) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.anchorfree.hydrasdk.vpnservice.IRemoteServerMessageListener");
                    parcel.writeString(string2);
                    this.binder.transact(1, parcel, parcel2, 0);
                    // Rethrows on this side any exception the remote side reported in the reply.
                    parcel2.readException();
                } finally {
                    // Both parcels are recycled in finally, even if the transaction throws.
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @NonNull
            @Override
            public IBinder asBinder() {
                return this.binder;
            }
        }
    }
}

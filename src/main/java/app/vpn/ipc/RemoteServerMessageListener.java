/*
 * Binder IPC contract for delivering text messages to a listener in another process. The nested
 * stub is the receiver: it registers its descriptor and unpacks each incoming transaction into an
 * onMessage call on the subclass. The private proxy is the sender: it writes the descriptor token
 * and then the message, makes a blocking transaction, and checks the reply for an exception.
 * asInterface returns the local stub for a same-process binder and a proxy otherwise.
 */
package app.vpn.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public interface RemoteServerMessageListener extends IInterface {
    public void onMessage(String message) throws RemoteException;

    abstract class RemoteServerMessageListenerStub extends Binder implements RemoteServerMessageListener {
        public RemoteServerMessageListenerStub() {
            // Attaching the descriptor is what lets queryLocalInterface in asInterface find this
            // object without going through a proxy.
            this.attachInterface(this, "com.anchorfree.hydrasdk.vpnservice.IRemoteServerMessageListener");
        }

        @Nullable
        public static RemoteServerMessageListener asInterface(@Nullable IBinder iBinder) {
            RemoteServerMessageListener remoteServerMessageListener;
            // A null binder gives a null listener.
            if (iBinder == null) {
                return null;
            }
            // The lookup returns this process's own stub when there is one; otherwise the binder
            // is treated as remote and wrapped.
            IInterface iInterface = iBinder.queryLocalInterface("com.anchorfree.hydrasdk.vpnservice.IRemoteServerMessageListener");
            if (iInterface != null && iInterface instanceof RemoteServerMessageListener) {
                remoteServerMessageListener = (RemoteServerMessageListener)iInterface;
            } else {
                remoteServerMessageListener = new RemoteServerMessageListenerProxy(iBinder);
            }
            return remoteServerMessageListener;
        }

        @Override
        public boolean onTransact(int code, @Nullable Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
            // The first call code is onMessage; any other code than the descriptor query goes to
            // Binder.
            if (code != FIRST_CALL_TRANSACTION) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString("com.anchorfree.hydrasdk.vpnservice.IRemoteServerMessageListener");
                    return true;
                }
            } else {
                // The token check throws SecurityException when the caller wrote a different
                // descriptor, so both sides must use the same string.
                data.enforceInterface("com.anchorfree.hydrasdk.vpnservice.IRemoteServerMessageListener");
                // The message is read back in the order the proxy wrote it, and a null string
                // written by the proxy reads back as null.
                String message = data.readString();
                this.onMessage(message);
                // The no-exception status is written only after onMessage returns normally, and
                // the proxy's readException reads that status.
                reply.writeNoException();
                return true;
            }
        }

        @NonNull
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Sending side for a binder in another process; unlike the completable callback, its call
         * waits for a reply.
         */
        private static class RemoteServerMessageListenerProxy implements RemoteServerMessageListener {
            public IBinder binder;

            public RemoteServerMessageListenerProxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public void onMessage(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                // A reply parcel is needed here because the receiver writes a status into it.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.hydrasdk.vpnservice.IRemoteServerMessageListener");
                    data.writeString(message);
                    // Flag 0 makes this a blocking call: the thread waits until the receiver has
                    // run onMessage and filled the reply.
                    this.binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // readException rethrows any exception that the receiver recorded in the
                    // reply, and returns quietly on the no-exception status.
                    reply.readException();
                } finally {
                    // Both pooled parcels are recycled in finally, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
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

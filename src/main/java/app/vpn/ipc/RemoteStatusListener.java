package app.vpn.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binder interface of a transport-status listener the service keeps; the service sends it nothing
 * yet, so it carries no calls.
 */
public interface RemoteStatusListener extends IInterface {

    String DESCRIPTOR = "com.anchorfree.hydrasdk.vpnservice.IRemoteStatusListener";

    abstract class Stub extends Binder implements RemoteStatusListener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Nullable
        public static RemoteStatusListener asInterface(@Nullable IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // IInterface declares only asBinder, so this lambda serves as the proxy for a binder
            // in another process. No onTransact is needed because the interface has no calls.
            return local instanceof RemoteStatusListener ? (RemoteStatusListener) local : () -> binder;
        }

        @NonNull
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

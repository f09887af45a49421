/*
 * Runnable that delivers one Parcelable to each listener in HydraSdk.parcelableListeners. It holds
 * the HydraSdk class lock for the whole loop, so other code locking that class waits until
 * delivery ends.
 */
package app.remote;

import android.os.Parcelable;

import com.anchorfree.hydrasdk.HydraSdk;

import app.remote.callback.ParcelableCallback;

public class ParcelableDispatch implements Runnable {
    public final Parcelable payload;

    public ParcelableDispatch(HydraSdk sdk, Parcelable payload) {
        this.payload = payload;
    }


    @Override
    public void run() {
        synchronized (HydraSdk.class) {
            for (ParcelableCallback listener : HydraSdk.parcelableListeners) {
                listener.onResult(this.payload);
            }

        }
    }
}

/*
 * Defines the binder protocol between the VPN service and its clients, and implements both ends by
 * hand. The Proxy turns each method into a transaction code plus a Parcel written in a fixed
 * order. The Stub's onTransact checks the interface token, reads the same fields in the same order
 * and calls the service's implementation. Calls that return data get a reply holding a
 * no-exception header and then the value, which the Proxy reads after readException. Codes and
 * field order must match on both sides, so a change to a method has to be made in the Proxy, the
 * Stub and its constant together.
 */
package app.vpn.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.reconnect.ReconnectSettings;
import com.anchorfree.hydrasdk.vpnservice.ConnectionStatus;
import com.anchorfree.hydrasdk.vpnservice.TrafficStats;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.anchorfree.hydrasdk.vpnservice.credentials.AppPolicy;
import com.anchorfree.hydrasdk.vpnservice.credentials.Credentials;

/**
 * Binder interface of the VPN service. The Stub reads each call from a Parcel and runs it on the
 * service side; the Proxy writes each call into a Parcel for a service in another process.
 * Listeners and callbacks travel as binders.
 */
public interface IVpnService extends IInterface {

    /**
     * Every Proxy call writes this as the interface token, and the Stub checks it with
     * enforceInterface. asInterface also looks up the local object under it, so both ends must use
     * the same string.
     */
    String DESCRIPTOR = "com.anchorfree.hydrasdk.vpnservice.IVpnService";

    /**
     * The variant without an app policy, sent as CONNECT.
     */
    void connect(String location, String reason, Bundle extras, RemoteCompletableCallback callback) throws RemoteException;

    /**
     * The variant with an app policy, sent as CONNECT_POLICY; the policy is written between the
     * reason and the extras.
     */
    void connect(String location, String reason, AppPolicy policy, Bundle extras, RemoteCompletableCallback callback) throws RemoteException;

    /**
     * The outcome arrives through the callback, not as a return value.
     */
    void disconnect(String reason, RemoteErrorCallback callback) throws RemoteException;

    void pause() throws RemoteException;

    void reset(RemoteCompletableCallback callback) throws RemoteException;

    /**
     * Parcelled into the reply with its own writeToParcel and read back with its CREATOR.
     */
    ConnectionStatus getConnectionStatus() throws RemoteException;

    /**
     * Sent with a presence flag, so a null answer can cross the binder.
     */
    Credentials getCredentials() throws RemoteException;

    TrafficStats getTrafficStats() throws RemoteException;

    VPNState getState() throws RemoteException;

    void setReconnectSettings(ReconnectSettings settings, String reconnectAction, String resultAction, String informationReceiver) throws RemoteException;

    /**
     * The answer crosses as an int, 1 for true and 0 for false.
     */
    boolean protectSocket(int socket) throws RemoteException;

    /**
     * Listeners cross as strong binders, and the service calls them back in the client's process.
     */
    void addTrafficListener(RemoteTrafficListener listener) throws RemoteException;

    void removeTrafficListener(RemoteTrafficListener listener) throws RemoteException;

    void addServerMessageListener(RemoteServerMessageListener listener) throws RemoteException;

    void removeServerMessageListener(RemoteServerMessageListener listener) throws RemoteException;

    void addStatusListener(RemoteStatusListener listener) throws RemoteException;

    void removeStatusListener(RemoteStatusListener listener) throws RemoteException;

    void addVpnStateListener(RemoteVpnStateListener listener) throws RemoteException;

    void removeVpnStateListener(RemoteVpnStateListener listener) throws RemoteException;

    /** Service side: reads calls from Parcels and runs them on this object. */
    abstract class Stub extends Binder implements IVpnService {
        /**
         * Transaction codes follow the order of the methods, starting at FIRST_CALL_TRANSACTION.
         * The Proxy sends these same constants, and onTransact handles everything from CONNECT to
         * REMOVE_VPN_STATE_LISTENER itself.
         */
        static final int CONNECT = FIRST_CALL_TRANSACTION;
        static final int CONNECT_POLICY = FIRST_CALL_TRANSACTION + 1;
        static final int DISCONNECT = FIRST_CALL_TRANSACTION + 2;
        static final int PAUSE = FIRST_CALL_TRANSACTION + 3;
        static final int RESET = FIRST_CALL_TRANSACTION + 4;
        static final int GET_CONNECTION_STATUS = FIRST_CALL_TRANSACTION + 5;
        static final int GET_CREDENTIALS = FIRST_CALL_TRANSACTION + 6;
        static final int GET_TRAFFIC_STATS = FIRST_CALL_TRANSACTION + 7;
        static final int GET_STATE = FIRST_CALL_TRANSACTION + 8;
        static final int SET_RECONNECT_SETTINGS = FIRST_CALL_TRANSACTION + 9;
        static final int PROTECT_SOCKET = FIRST_CALL_TRANSACTION + 10;
        static final int ADD_TRAFFIC_LISTENER = FIRST_CALL_TRANSACTION + 11;
        static final int REMOVE_TRAFFIC_LISTENER = FIRST_CALL_TRANSACTION + 12;
        static final int ADD_SERVER_MESSAGE_LISTENER = FIRST_CALL_TRANSACTION + 13;
        static final int REMOVE_SERVER_MESSAGE_LISTENER = FIRST_CALL_TRANSACTION + 14;
        static final int ADD_STATUS_LISTENER = FIRST_CALL_TRANSACTION + 15;
        static final int REMOVE_STATUS_LISTENER = FIRST_CALL_TRANSACTION + 16;
        static final int ADD_VPN_STATE_LISTENER = FIRST_CALL_TRANSACTION + 17;
        /**
         * This is the last code, and the range check in onTransact uses it as its upper bound. A
         * new method needs a code after it, and that bound has to move with it.
         */
        static final int REMOVE_VPN_STATE_LISTENER = FIRST_CALL_TRANSACTION + 18;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it when
            // client and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object for a binder of this process, otherwise a Proxy. */
        @Nullable
        public static IVpnService asInterface(@Nullable IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process the binder is this Stub itself, and calls skip parcelling. From
            // another process a Proxy is built around the binder.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IVpnService ? (IVpnService) local : new Proxy(binder);
        }

        @NonNull
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, @NonNull Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the descriptor; it is answered before the range check
            // and without enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface's range, such as the system's own transactions, go to
            // Binder's default handling.
            if (code < CONNECT || code > REMOVE_VPN_STATE_LISTENER) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws when the caller wrote a different interface token, before any field is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case CONNECT:
                    // Reads location, reason, extras and callback in the order Proxy.connect wrote
                    // them; the bundle is read with this class's loader so any Parcelables inside
                    // it can be created.
                    connect(data.readString(), data.readString(), data.readBundle(getClass().getClassLoader()),
                            RemoteCompletableCallback.RemoteCompletableCallbackStub.asInterface(data.readStrongBinder()));
                    break;
                case CONNECT_POLICY:
                    // Same as CONNECT, but the policy is read between the reason and the extras,
                    // matching the Proxy's write order.
                    connect(data.readString(), data.readString(), AppPolicy.CREATOR.createFromParcel(data),
                            data.readBundle(getClass().getClassLoader()),
                            RemoteCompletableCallback.RemoteCompletableCallbackStub.asInterface(data.readStrongBinder()));
                    break;
                case DISCONNECT:
                    disconnect(data.readString(), RemoteErrorCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case PAUSE:
                    pause();
                    break;
                case RESET:
                    reset(RemoteCompletableCallback.RemoteCompletableCallbackStub.asInterface(data.readStrongBinder()));
                    break;
                case GET_CONNECTION_STATUS:
                    // The header is written first because the Proxy calls readException before it
                    // reads the status.
                    reply.writeNoException();
                    getConnectionStatus().writeToParcel(reply, 0);
                    // Returns here so that the shared header at the end is not written after the
                    // value.
                    return true;
                case GET_CREDENTIALS:
                    reply.writeNoException();
                    Credentials credentials = getCredentials();
                    // A 1 or 0 flag comes before the fields, so a null answer is sent as just 0
                    // and the Proxy returns null.
                    reply.writeInt(credentials != null ? 1 : 0);
                    if (credentials != null) {
                        // Only config and extras are sent, in that order, and the Proxy rebuilds a
                        // Credentials from just these two.
                        reply.writeString(credentials.config);
                        reply.writeBundle(credentials.extras);
                    }
                    return true;
                case GET_TRAFFIC_STATS:
                    reply.writeNoException();
                    getTrafficStats().writeToParcel(reply, 0);
                    return true;
                case GET_STATE:
                    reply.writeNoException();
                    getState().writeToParcel(reply, 0);
                    return true;
                // The settings are read with their CREATOR first, then the three strings in the
                // order the Proxy wrote them.
                case SET_RECONNECT_SETTINGS:
                    setReconnectSettings(ReconnectSettings.CREATOR.createFromParcel(data), data.readString(),
                            data.readString(), data.readString());
                    break;
                case PROTECT_SOCKET:
                    // The service is called before the header is written, and the result follows
                    // the header as 1 or 0.
                    boolean protectedSocket = protectSocket(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(protectedSocket ? 1 : 0);
                    return true;
                case ADD_TRAFFIC_LISTENER:
                    addTrafficListener(RemoteTrafficListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case REMOVE_TRAFFIC_LISTENER:
                    removeTrafficListener(RemoteTrafficListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case ADD_SERVER_MESSAGE_LISTENER:
                    addServerMessageListener(RemoteServerMessageListener.RemoteServerMessageListenerStub.asInterface(data.readStrongBinder()));
                    break;
                case REMOVE_SERVER_MESSAGE_LISTENER:
                    removeServerMessageListener(RemoteServerMessageListener.RemoteServerMessageListenerStub.asInterface(data.readStrongBinder()));
                    break;
                case ADD_STATUS_LISTENER:
                    addStatusListener(RemoteStatusListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case REMOVE_STATUS_LISTENER:
                    removeStatusListener(RemoteStatusListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                // Only ADD_VPN_STATE_LISTENER and REMOVE_VPN_STATE_LISTENER reach this branch,
                // because the range check lets no other unlisted code through. Any code here that
                // is not the add is therefore the remove.
                default:
                    if (code == ADD_VPN_STATE_LISTENER) {
                        addVpnStateListener(RemoteVpnStateListener.Stub.asInterface(data.readStrongBinder()));
                    } else {
                        removeVpnStateListener(RemoteVpnStateListener.Stub.asInterface(data.readStrongBinder()));
                    }
                    break;
            }
            // Calls without a result get only the no-exception header; a call made without a reply
            // Parcel gets nothing, hence the null check.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }

    /** Client side of a service in another process: every call crosses a Parcel. */
    class Proxy implements IVpnService {
        /**
         * The remote service's binder; every call is a transaction on it.
         */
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

        /** Writes one call, runs it and hands back the reply, positioned after its header. */
        public Parcel call(int code, Parcel data) throws RemoteException {
            // On success the reply goes back to the caller, who must recycle it. On an exception
            // it is recycled here and the exception is rethrown.
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(code, data, reply, 0);
                // Reads the header and rethrows any exception recorded in it; after that the reply
                // is positioned at the result, if there is one.
                reply.readException();
                return reply;
            } catch (RemoteException | RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                // The request Parcel is recycled whether the call succeeded or threw, so callers
                // must not touch data afterwards.
                data.recycle();
            }
        }

        /**
         * Every request begins with the interface token that the Stub's enforceInterface checks.
         */
        public static Parcel start() {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            return data;
        }

        /**
         * For calls whose only argument is a listener or callback; a null listener writes a null
         * binder.
         */
        public static Parcel start(IInterface listener) {
            Parcel data = start();
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            return data;
        }

        @Override
        public void connect(String location, String reason, Bundle extras, RemoteCompletableCallback callback) throws RemoteException {
            Parcel data = start();
            data.writeString(location);
            data.writeString(reason);
            data.writeBundle(extras);
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            // The reply carries only the header, so it is recycled straight away.
            call(Stub.CONNECT, data).recycle();
        }

        @Override
        public void connect(String location, String reason, AppPolicy policy, Bundle extras, RemoteCompletableCallback callback) throws RemoteException {
            Parcel data = start();
            data.writeString(location);
            data.writeString(reason);
            // The policy writes itself between the reason and the extras, the place where
            // CONNECT_POLICY on the Stub reads it.
            policy.writeToParcel(data, 0);
            data.writeBundle(extras);
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            call(Stub.CONNECT_POLICY, data).recycle();
        }

        @Override
        public void disconnect(String reason, RemoteErrorCallback callback) throws RemoteException {
            Parcel data = start();
            data.writeString(reason);
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            call(Stub.DISCONNECT, data).recycle();
        }

        @Override
        public void pause() throws RemoteException {
            call(Stub.PAUSE, start()).recycle();
        }

        @Override
        public void reset(RemoteCompletableCallback callback) throws RemoteException {
            call(Stub.RESET, start(callback)).recycle();
        }

        @Override
        public ConnectionStatus getConnectionStatus() throws RemoteException {
            Parcel reply = call(Stub.GET_CONNECTION_STATUS, start());
            try {
                // Reads the status from the reply, which call has already moved past the header.
                return ConnectionStatus.CREATOR.createFromParcel(reply);
            } finally {
                reply.recycle();
            }
        }

        @Override
        public Credentials getCredentials() throws RemoteException {
            Parcel reply = call(Stub.GET_CREDENTIALS, start());
            try {
                // A 0 means the service had no credentials; otherwise config and extras follow in
                // the order the Stub wrote them.
                if (reply.readInt() == 0) {
                    return null;
                }
                Credentials credentials = new Credentials();
                credentials.config = reply.readString();
                // The extras are read with this class's loader so that Parcelables inside the
                // bundle can be created.
                credentials.extras = reply.readBundle(getClass().getClassLoader());
                return credentials;
            } finally {
                reply.recycle();
            }
        }

        @Override
        public TrafficStats getTrafficStats() throws RemoteException {
            Parcel reply = call(Stub.GET_TRAFFIC_STATS, start());
            try {
                return TrafficStats.CREATOR.createFromParcel(reply);
            } finally {
                reply.recycle();
            }
        }

        @Override
        public VPNState getState() throws RemoteException {
            Parcel reply = call(Stub.GET_STATE, start());
            try {
                return VPNState.CREATOR.createFromParcel(reply);
            } finally {
                reply.recycle();
            }
        }

        @Override
        public void setReconnectSettings(ReconnectSettings settings, String reconnectAction, String resultAction, String informationReceiver) throws RemoteException {
            Parcel data = start();
            // Settings first, then the three strings, matching the Stub's read order.
            settings.writeToParcel(data, 0);
            data.writeString(reconnectAction);
            data.writeString(resultAction);
            data.writeString(informationReceiver);
            call(Stub.SET_RECONNECT_SETTINGS, data).recycle();
        }

        @Override
        public boolean protectSocket(int socket) throws RemoteException {
            Parcel data = start();
            data.writeInt(socket);
            Parcel reply = call(Stub.PROTECT_SOCKET, data);
            try {
                // Any non-zero int counts as true, and the Stub writes 1 or 0.
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
            }
        }

        @Override
        public void addTrafficListener(RemoteTrafficListener listener) throws RemoteException {
            // Listener calls send only the binder and drop the reply, which holds just the header.
            call(Stub.ADD_TRAFFIC_LISTENER, start(listener)).recycle();
        }

        @Override
        public void removeTrafficListener(RemoteTrafficListener listener) throws RemoteException {
            call(Stub.REMOVE_TRAFFIC_LISTENER, start(listener)).recycle();
        }

        @Override
        public void addServerMessageListener(RemoteServerMessageListener listener) throws RemoteException {
            call(Stub.ADD_SERVER_MESSAGE_LISTENER, start(listener)).recycle();
        }

        @Override
        public void removeServerMessageListener(RemoteServerMessageListener listener) throws RemoteException {
            call(Stub.REMOVE_SERVER_MESSAGE_LISTENER, start(listener)).recycle();
        }

        @Override
        public void addStatusListener(RemoteStatusListener listener) throws RemoteException {
            call(Stub.ADD_STATUS_LISTENER, start(listener)).recycle();
        }

        @Override
        public void removeStatusListener(RemoteStatusListener listener) throws RemoteException {
            call(Stub.REMOVE_STATUS_LISTENER, start(listener)).recycle();
        }

        @Override
        public void addVpnStateListener(RemoteVpnStateListener listener) throws RemoteException {
            call(Stub.ADD_VPN_STATE_LISTENER, start(listener)).recycle();
        }

        @Override
        public void removeVpnStateListener(RemoteVpnStateListener listener) throws RemoteException {
            // Sends the REMOVE code, which the Stub handles in its default branch.
            call(Stub.REMOVE_VPN_STATE_LISTENER, start(listener)).recycle();
        }
    }
}

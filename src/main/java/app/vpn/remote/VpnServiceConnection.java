/*
 * Keeps three pieces of state under the object's monitor: the bound service, a binding flag and a
 * queue of waiting requests. execute runs a request on the bound service, or queues it and starts
 * a bind. onServiceConnected swaps the queue out under the lock, then runs onBound and each queued
 * request outside it. onServiceDisconnected clears the service and the flag, so the next execute
 * binds again. A RemoteException from any request becomes a VPNException with code -1, passed to
 * that request's onError.
 */
package app.vpn.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import java.util.ArrayList;
import java.util.List;

import app.vpn.ipc.IVpnService;

/**
 * The binding to the VPN service. Requests run at once while the service is bound; otherwise they
 * wait, the service is bound, and they run (after the onBound request) once it is connected, on
 * the main thread. If the service cannot be bound, the waiting requests fail.
 */
public class VpnServiceConnection implements ServiceConnection {

    /** One call to the bound service. */
    public interface Request {
        void run(@NonNull IVpnService service) throws RemoteException;

        void onError(@NonNull HydraException e);
    }

    @NonNull
    public final Context context;
    @NonNull
    public final Request onBound;
    public IVpnService service;
    /**
     * This stays true while a bind is in progress, so a second execute queues its request without
     * binding twice.
     */
    public boolean binding;
    public final List<Request> pending = new ArrayList<>();

    public VpnServiceConnection(@NonNull Context context, @NonNull Request onBound) {
        this.context = context;
        this.onBound = onBound;
    }

    public void execute(@NonNull Request request) {
        IVpnService bound;
        synchronized (this) {
            bound = service;
            if (bound == null) {
                pending.add(request);
                if (!binding) {
                    // bindService returns false when the service cannot be bound. binding then
                    // stays false, so after the queue is failed a later execute tries again.
                    binding = context.bindService(new Intent(context, AFVpnService.class), this, Context.BIND_AUTO_CREATE);
                    if (!binding) {
                        failPending("The VPN service cannot be bound");
                    }
                }
                return;
            }
        }
        // The request runs after the lock is released, so a slow remote call does not block other
        // callers.
        run(bound, request);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        IVpnService bound = IVpnService.Stub.asInterface(binder);
        List<Request> waiting;
        synchronized (this) {
            if (bound == null) {
                binding = false;
                failPending("The VPN service gave no binder");
                return;
            }
            service = bound;
            // The queue is copied and cleared under the lock, so later execute calls see the
            // service and run directly while the copies run here.
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        run(bound, onBound);
        for (Request request : waiting) {
            run(bound, request);
        }
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
        binding = false;
    }

    public void run(IVpnService bound, Request request) {
        try {
            request.run(bound);
        } catch (RemoteException e) {
            request.onError(new VPNException(-1, "VPN service call failed: " + e));
        }
    }

    public synchronized void failPending(String message) {
        List<Request> waiting = new ArrayList<>(pending);
        pending.clear();
        for (Request request : waiting) {
            request.onError(new VPNException(-1, message));
        }
    }
}

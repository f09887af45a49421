/*
 * Stand-in for the VPN SDK's invisible activity that asks the user for the VPN permission.
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;

/**
 * Shows the system's VPN-permission dialog (VpnService.prepare) and hands its answer to the
 * pending request. A request made while the permission is held is granted at once.
 */
public class StartVPNServiceShadowActivity extends Activity {

    public static final int REQUEST_PERMISSION = 1;

    @Nullable
    static VpnPermissionCallback pending;
    @NonNull
    static CountDownLatch answered = new CountDownLatch(0);

    public static synchronized void request(@NonNull Context context, @NonNull VpnPermissionCallback callback) {
        if (VpnService.prepare(context) == null) {
            callback.onResult(true);
            return;
        }
        pending = callback;
        answered = new CountDownLatch(1);
        context.startActivity(new Intent(context, StartVPNServiceShadowActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Waits, off the main thread, until the pending request has its answer. */
    public static void awaitPermission() {
        try {
            answered.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent prepare = VpnService.prepare(this);
        if (prepare == null) {
            answer(true);
        } else {
            startActivityForResult(prepare, REQUEST_PERMISSION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION) {
            answer(resultCode == RESULT_OK);
        }
    }

    private void answer(boolean granted) {
        VpnPermissionCallback callback;
        synchronized (StartVPNServiceShadowActivity.class) {
            callback = pending;
            pending = null;
        }
        if (callback != null) {
            callback.onResult(granted);
        }
        answered.countDown();
        finish();
    }
}

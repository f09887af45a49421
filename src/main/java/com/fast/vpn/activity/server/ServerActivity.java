package com.fast.vpn.activity.server;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * The server picker, opened for a result; the picked server comes back as ITEM_SERVER.
 */
public class ServerActivity extends AppCompatActivity {

    public Activity activity = this;

    public static void start(Activity activity, int requestCode, boolean isMainView, boolean showFree) {
        activity.startActivityForResult(new Intent(activity, ServerActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
    }
}

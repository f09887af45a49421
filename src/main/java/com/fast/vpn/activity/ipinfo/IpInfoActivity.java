package com.fast.vpn.activity.ipinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fast.vpn.model.IpLocalModel;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Shows where an IP address is located.
 */
public class IpInfoActivity extends AppCompatActivity {

    public static void start(Activity activity, IpLocalModel ipLocal) {
        activity.startActivity(new Intent(activity, IpInfoActivity.class).putExtra("ITEM_IP", ipLocal));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_info);
    }
}

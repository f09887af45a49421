package com.fast.vpn.activity.update;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.update.ui.CloseClickListener;
import app.update.ui.MarketClickListener;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Asks the user to update: one button opens the store page, the other closes the screen.
 */
public class UpdateActivity extends AppCompatActivity {

    /**
     * Refers to this same activity.
     */
    public Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // Both buttons must be in activity_update. Otherwise findViewById returns null and the
        // call throws.
        findViewById(R.id.btnUpdate).setOnClickListener(new MarketClickListener(this));
        findViewById(R.id.btnClose).setOnClickListener(new CloseClickListener(this));
    }
}

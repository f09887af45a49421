/*
 * Builds the screen through overridable factory methods, so a subclass can swap the hosted
 * fragment and every listener while onCreate and onBackPressed stay shared. A back press tries a
 * full-screen ad first and falls back to a confirm dialog, and either way leaving ends in exit,
 * which runs the default back handling. The fragment field keeps the hosted fragment so the server
 * picker's result can reach it later.
 */
package com.fast.vpn.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ServerModel;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;

import app.ads.DialogActionListener;
import app.ads.FullScreenAdManager;
import app.ads.loader.FeedbackDialog;
import app.common.AppPrefs;
import app.home.callbacks.MainActivityCallback;
import app.home.callbacks.MainConsentInfoListener;
import app.home.callbacks.MainExitDialogListener;
import app.home.callbacks.PremiumLongClickListener;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Hosts the home screen (HomeFragment: the own servers), asks for ad consent, confirms leaving
 * the app (after an ad when one shows) and hands a server picked in ServerActivity to the home
 * screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code the home screen passes when it opens ServerActivity; onActivityResult accepts
     * only results that carry it.
     */
    public static int requestCodeServer = 1001;

    public Activity context = this;
    public ConsentForm consentForm;
    /**
     * Set in onCreate; onActivityResult relies on it already being there.
     */
    public HomeFragmentFree fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Comes from createHomeFragment so MainActivityFree can host HomeFragmentFree instead.
        fragment = createHomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, fragment).commit();
        findViewById(R.id.tvTitle).setOnLongClickListener(createLongClickListener());
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(
                new String[]{"YOUR_ADMOB_PUBLISHER_ID"}, createConsentListener());
        // Asks once about the last session (SessionManager keeps it when a session connects).
        if (!AppPrefs.getString("PREF_LAST_SESSION", "").isEmpty()) {
            new FeedbackDialog().showFeedback(this, true);
            AppPrefs.putString("PREF_LAST_SESSION", "");
        }
    }

    public HomeFragmentFree createHomeFragment() {
        return new HomeFragment();
    }

    public View.OnLongClickListener createLongClickListener() {
        return new PremiumLongClickListener(this);
    }

    public ConsentInfoUpdateListener createConsentListener() {
        return new MainConsentInfoListener(this);
    }

    public FullScreenAdManager.ShowCallback createExitAdCallback() {
        return new MainExitDialogListener(this);
    }

    public DialogActionListener createExitDialogListener() {
        return new MainActivityCallback(this);
    }

    @Override
    public void onBackPressed() {
        // show reports whether an ad was shown. When it was, the callback from
        // createExitAdCallback takes over and no dialog appears.
        boolean isShow = FullScreenAdManager.getInstance(this).show(
                ItemAppSetting.getInstance().getMapFullScreeAds(getClass().getSimpleName(), 1), createExitAdCallback());
        if (!isShow) {
            AppPrefs.showDialog(this, "Exit App", "Do you want to exit App?", createExitDialogListener());
        }
    }

    /**
     * Calls the inherited back handling directly and skips the override above, so no second ad or
     * dialog is shown.
     */
    public void exit() {
        super.onBackPressed();
    }

    /**
     * Static entry points for the ad and dialog callbacks; both simply exit.
     */
    public static void exitAfterAd(MainActivity activity) {
        activity.exit();
    }

    public static void exitOnConfirm(MainActivity activity) {
        activity.exit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no OK result, so the current selection stays as it is. The
        // extra is the ServerModel that FreeFragment put as ITEM_SERVER.
        if (requestCode == requestCodeServer && resultCode == RESULT_OK && data != null) {
            fragment.selectServer((ServerModel) data.getSerializableExtra("ITEM_SERVER"));
        }
    }
}

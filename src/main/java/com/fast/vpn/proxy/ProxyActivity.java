/*
 * Reads the saved app list and mode from AppPrefs and wires the list, the mode radios, the search
 * and the save button to listener objects that each receive this activity. A background loader
 * then fills the lists, and the screen's state lives in these public fields.
 */
package com.fast.vpn.proxy;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.fast.vpn.model.AppInfoModel;
import com.fast.vpn.model.ProxyMode;
import com.google.gson.Gson;

import app.common.AppPrefs;
import app.proxy.AppItemClickListener;
import app.proxy.AppListToken;
import app.proxy.AppSearchCloseListener;
import app.proxy.AppSearchQueryListener;
import app.proxy.InstalledAppsLoader;
import app.proxy.ProxyModeChangeListener;
import app.proxy.ProxySaveClickListener;
import app.proxy.SearchButtonClickListener;

import java.util.ArrayList;
import java.util.List;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Per-app VPN screen: lists the installed apps that use the internet, lets the user pick some and
 * whether only they use the VPN (ON), they bypass it (BYPASS) or every app does (OFF), and saves
 * the choice.
 */
public class ProxyActivity extends AppCompatActivity {

    public AppListAdapter adapter;
    public boolean selectionChanged;
    /** The apps shown (the search result). */
    public List<AppInfoModel> shownApps = new ArrayList<>();
    /** Every listed app. */
    public List<AppInfoModel> listedApps = new ArrayList<>();
    public List<AppInfoModel> selectedApps;
    public RadioGroup radioGroup;
    public ProgressDialog progressDialog;
    public SearchView searchApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy);
        // With nothing saved, the default "[]" yields an empty list; AppListToken supplies the
        // generic list type Gson needs to build AppInfoModel items.
        selectedApps = new Gson().fromJson(AppPrefs.getString("PREF_LIST_APP_VPN_MODE", "[]"),
                new AppListToken(this).getType());

        // The adapter keeps this very list, so new rows reach the screen only when written into
        // shownApps itself; assigning a new list to the field would leave the adapter on the old
        // one.
        adapter = new AppListAdapter(shownApps, new AppItemClickListener(this));
        ((ListView) findViewById(R.id.listApps)).setAdapter(adapter);

        int mode = AppPrefs.getInt("PREF_APP_VPN_MODE", ProxyMode.OFF.getValues());
        radioGroup = findViewById(R.id.radioGroup);
        // Any stored value other than ON or BYPASS, including the OFF default, checks proxyOff.
        radioGroup.check(mode == ProxyMode.ON.getValues() ? R.id.proxyOn
                : mode == ProxyMode.BYPASS.getValues() ? R.id.proxyBypass : R.id.proxyOff);
        // Attached after the initial check, so restoring the saved mode does not fire the
        // listener.
        radioGroup.setOnCheckedChangeListener(new ProxyModeChangeListener(this));

        searchApp = findViewById(R.id.searchApp);
        searchApp.setOnQueryTextListener(new AppSearchQueryListener(this));
        searchApp.setOnCloseListener(new AppSearchCloseListener(this));
        findViewById(R.id.btnSearch).setOnClickListener(new SearchButtonClickListener(this));
        findViewById(R.id.btnSave).setOnClickListener(new ProxySaveClickListener(this));

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so back or an outside tap cannot dismiss it.
        progressDialog.setCancelable(false);
        // Started last, after every view and listener above is set.
        new InstalledAppsLoader(this).execute();
    }
}

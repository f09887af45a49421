/*
 * Runs the launch sequence. onCreate saves the carrier's country and network codes, starts the ad
 * SDK and both ad managers, and stops at a no-network dialog when offline. When online, it asks a
 * HomePresenter for the local IP and fetches remote config with a listener that is given this
 * activity. loadDomains sends the settings request to one domain at a time and keeps the untried
 * rest in domainList for its callback.
 */
package com.fast.vpn;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fast.vpn.data.BaseService;
import com.fast.vpn.data.server.ItemAppSettingRequest;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.ItemDomain;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import app.ads.FullScreenAdManager;
import app.ads.RewardAdManager;
import app.common.AppPrefs;
import app.remoteconfig.RemoteConfig;
import app.server.HomeCallback;
import app.server.HomePresenter;
import app.splash.InitCompleteListener;
import app.splash.RemoteConfigListener;
import app.splash.SplashNoNetworkListener;
import app.splash.SplashDomainListCallback;
import app.splash.SplashStartCallback;

import java.util.ArrayList;
import java.util.List;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Launcher: takes the API domain list from remote config, asks each domain in turn for the app
 * settings, then moves on to MainActivity (after an ad when one shows).
 */
public class SplashActivity extends AppCompatActivity {

    public Activity activity = this;
    public boolean appSettingLoaded;
    /** Domains not tried yet. */
    public List<ItemDomain> domainList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // These are saved first so loadDomains can read the country code back into the settings
        // request.
        AppPrefs.putString("PREF_CARRIER_COUNTRY_CODE", telephony.getNetworkCountryIso());
        AppPrefs.putString("PREF_CARRIER_CODE", telephony.getNetworkOperator());

        MobileAds.initialize(this, new InitCompleteListener(this));
        FullScreenAdManager.getInstance(this);
        RewardAdManager.getInstance(this);

        // When offline, neither the IP lookup nor the remote-config fetch runs.
        if (!AppPrefs.isNetworkAvailable(this)) {
            AppPrefs.showDialog(this, getString(R.string.no_network), getString(R.string.no_network_body), new SplashNoNetworkListener(this));
            return;
        }
        new HomePresenter(new SplashStartCallback(this)).loadIpLocal();

        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        remoteConfig.fetch().addOnCompleteListener(this, new RemoteConfigListener(this, remoteConfig));
    }

    /**
     * Returns whichever list loadDomains last stored, so its contents change with each attempt.
     */
    public static List getDomainList(SplashActivity activity) {
        return activity.domainList;
    }

    /**
     * Asks the first domain for the app settings; the callback comes back here with the rest when
     * it fails. With no domain left, the no-network dialog offers a restart.
     */
    public void loadDomains(List<ItemDomain> domains, boolean useServers) {
        if (domains == null || domains.isEmpty()) {
            AppPrefs.showDialog(this, getString(R.string.no_network), getString(R.string.no_network_body), new SplashNoNetworkListener(this));
            return;
        }
        // Keeps everything after the first domain for the next attempt, so [a, b, c] leaves [b,
        // c]. The copy detaches it from the caller's list, which subList only views.
        domainList = new ArrayList<>(domains.subList(1, domains.size()));
        AppPrefs.putString("PREF_DOMAIN_LAST", domains.get(0).getDomain());
        BaseService.resetInstance();

        ItemAppSettingRequest request = new ItemAppSettingRequest();
        request.setCountryCode(AppPrefs.getString("PREF_CARRIER_COUNTRY_CODE", ""));
        try {
            // If the package lookup fails, the version stays unset and the request still goes out.
            request.setAppVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        String ipLocal = AppPrefs.getString("PREF_IP_LOCAL", "");
        // The IP is added only when an earlier lookup stored its JSON; the query of the stored
        // IpLocalModel is what gets sent.
        if (!ipLocal.isEmpty()) {
            request.setIp(new Gson().fromJson(ipLocal, IpLocalModel.class).getQuery());
        }
        request.setAndroidBrand(Build.BRAND);
        request.setAndroidVersion(Build.VERSION.SDK_INT);
        // Domains that failed earlier in this run are sent along with the request.
        request.setListErrorDomain(FastVpnApplication.instance.domains);

        // With useServers, the callback gets the remaining domains to try next; otherwise a
        // SplashStartCallback handles the reply with no fallback list.
        HomeCallback callback = useServers ? new SplashDomainListCallback(this, domainList, true) : new SplashStartCallback(this);
        new HomePresenter(callback).requestAppSetting(request);
    }
}

/*
 * onCreate binds the views and wires a HomePresenter to an IpInfoViewImpl that wraps this
 * activity. It then starts two independent asynchronous steps: a single ping of the address, whose
 * PingFinishListener receives this activity and a one-item host list, and a Hydra SDK query for
 * the VPN state. The public view fields are filled by ButterKnife and read by the app.ipinfo
 * helpers.
 */
package com.fast.vpn.activity.ipinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.hydrasdk.HydraSdk;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.IpLocalModel;
import com.stealthcopter.networktools.Ping;

import app.common.AppPrefs;
import app.ipinfo.EmptyIpInfoBannerCallback;
import app.ipinfo.IpInfoViewImpl;
import app.ipinfo.PingFinishListener;
import app.ipinfo.VpnConnectListener;
import app.ipinfo.VpnStateCallback;
import app.server.HomePresenter;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Shows where an IP address is located: pings the address handed in as ITEM_IP, then looks it up
 * (the batch IP lookup) and fills the labels; the server row shows while the VPN is connected.
 */
public class IpInfoActivity extends AppCompatActivity {

    public HomePresenter presenter;
    public View progressLoading;
    public TextView tvIp1;
    public TextView tvCountryName1;
    public TextView tvCountryCode1;
    public TextView tvRegione1;
    public TextView tvTimezone1;
    public TextView tvZip1;
    public View lnlServer;
    public LinearLayout adView;

    /**
     * The model travels as a Serializable extra under ITEM_IP, which onCreate reads back.
     */
    public static void start(Activity activity, IpLocalModel ipLocal) {
        activity.startActivity(new Intent(activity, IpInfoActivity.class).putExtra("ITEM_IP", ipLocal));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_info);
        ButterKnife.bind(this);
        presenter = new HomePresenter(new IpInfoViewImpl(this));

        // The extra must be present, because a null here fails at getQuery just below.
        IpLocalModel ipLocal = (IpLocalModel) getIntent().getSerializableExtra("ITEM_IP");
        List<IpLocalModel> hosts = new ArrayList<>();
        hosts.add(ipLocal);
        // One attempt with a 1000 ms timeout; the result and the host list go to the listener.
        Ping.onAddress(ipLocal.getQuery()).setTimeOutMillis(1000).setTimes(1).doPing(new PingFinishListener(this, hosts));

        // The state comes back through VpnStateCallback, which is given a VpnConnectListener for
        // this activity.
        HydraSdk.requestVpnState(new VpnStateCallback(this, new VpnConnectListener(this)));
        AppPrefs.loadBanner(this, ItemAppSetting.getInstance().getMapBannerAds(IpInfoActivity.class.getSimpleName(), 1), adView, new EmptyIpInfoBannerCallback(this));
    }

    /**
     * Reached through the binding's listener, which is attached only to imgBack.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }
}

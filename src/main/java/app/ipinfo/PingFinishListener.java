/*
 * Ping listener for the IP info screen that waits for a ping run to finish. It then asks the
 * activity's presenter to look up location details for the stored host list. Per-result
 * notifications are ignored, and the error notification also does nothing here.
 */
package app.ipinfo;

import com.fast.vpn.activity.ipinfo.IpInfoActivity;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import app.server.HomePresenter;
import app.server.IpListCallback;

import java.util.List;

public class PingFinishListener implements Ping.PingListener {
    public final IpInfoActivity activity;
    public final List hosts;


    public PingFinishListener(IpInfoActivity activity, List hosts) {
        this.activity = activity;
        // Raw List of hosts, stored as given and passed to getListIpLocal when the ping run
        // finishes.
        this.hosts = hosts;
    }

    @Override
    public void onResult(PingResult pingResult) {

    }

    @Override
    public void onFinished(PingStats pingStats) {
        HomePresenter presenter = activity.presenter;
        // Loading is shown before the request is queued. IpListCallback, which is given the
        // presenter, handles the asynchronous reply.
        presenter.fragment.showLoading(true);
        presenter.ipService.getListIpLocal(hosts).enqueue(new IpListCallback(presenter));
    }

    @Override
    public void onError(Exception e) {

    }
}

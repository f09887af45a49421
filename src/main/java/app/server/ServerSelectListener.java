package app.server;

import android.view.View;

import com.fast.vpn.activity.premium.util.ItemBillingStatus;
import com.fast.vpn.activity.server.FreeFragment;
import com.fast.vpn.model.ServerModel;

import app.ads.VoucherHolder;
import app.ads.loader.ResultCallback;

/**
 * Handles a tap on a server row in the free list.
 */
public class ServerSelectListener implements ResultCallback {
    public final FreeFragment fragment;

    public ServerSelectListener(FreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int i, Object t) {
        // The result object must be a ServerModel.
        ServerModel item = ((ServerModel) t);
        // A premium server needs the pro version. Otherwise the premium screen opens and the
        // current selection stays unchanged.
        if (item.isPremium() && !ItemBillingStatus.getInstance(fragment.activity).isProVersion()) {
            VoucherHolder.showPremium(fragment.activity);
            return;
        }

        // Clears every server, shown or filtered out by the search, before marking the new one, so
        // at most one row is selected when redrawn.
        for (ServerModel detail : fragment.allServers) {
            detail.setSelect(false);
        }
        item.setSelect(true);
        fragment.adapter.notifyDataSetChanged();

        // The connect button becomes enabled and fully opaque only once a server is chosen.
        fragment.tvConnect.setEnabled(true);
        fragment.tvConnect.setAlpha(1.0f);

        fragment.selectedServer = item;
        fragment.cardConnect.setVisibility(View.VISIBLE);
    }
}

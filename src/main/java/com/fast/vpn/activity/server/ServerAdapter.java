/*
 * Turns a list of ServerModel into picker rows built from item_server, reusing a recycled row when
 * the list view offers one. Each row reads its server when it is bound, so the check mark and the
 * premium badge follow the model's current flags.
 */
package com.fast.vpn.activity.server;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.fast.vpn.model.ServerModel;

import java.util.List;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Rows of the picker's list: the country name, checked when selected, and a premium mark.
 */
public class ServerAdapter extends BaseAdapter {
    /**
     * Held as given, not copied; when the list or a server's selection changes,
     * notifyDataSetChanged is needed before the rows redraw.
     */
    public final List<ServerModel> servers;

    public ServerAdapter(List<ServerModel> servers) {
        this.servers = servers;
    }

    @Override
    public int getCount() {
        return servers.size();
    }

    @Override
    public ServerModel getItem(int position) {
        return servers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with attachToRoot false lets the list view add the row itself while the
        // parent's layout params still apply.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false);
        ServerModel server = servers.get(position);
        CheckedTextView tvName = row.findViewById(R.id.tvName);
        tvName.setText(server.getCountryName());
        tvName.setChecked(server.isSelect());
        row.findViewById(R.id.tvPro).setVisibility(server.isPremium() ? View.VISIBLE : View.GONE);
        return row;
    }
}

/*
 * Filters the free server list as the search text changes. After each edit it rebuilds the
 * fragment's filtered list from all servers whose country name contains the trimmed query,
 * ignoring case. It keeps one server per group and then refreshes the list. Only the after-edit
 * callback does any work.
 */
package app.server;

import android.text.Editable;
import android.text.TextWatcher;

import com.fast.vpn.activity.server.FreeFragment;
import com.fast.vpn.model.ServerModel;

public class ServerSearchWatcher implements TextWatcher {
    public final FreeFragment fragment;

    public ServerSearchWatcher(FreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both collections are cleared together, so the group map matches the filtered list
        // exactly.
        fragment.filteredServers.clear();
        fragment.groupIps.clear();
        for (ServerModel serverModel : fragment.allServers) {
            // The query is read again from the search field for each server, not taken from the
            // Editable passed in. An empty query matches every country name.
            if (serverModel.getCountryName()
                    .toLowerCase()
                    .contains(fragment.edtSearch.getText().toString().trim().toLowerCase())) {
                // Keeps only the first matching server of each group, in allServers order. If two
                // servers in one group match, only the first is added, and its IP is the one
                // recorded.
                if (!fragment.groupIps.containsKey(serverModel.getGroup())) {
                    fragment.filteredServers.add(serverModel);
                    fragment.groupIps.put(serverModel.getGroup(), serverModel.getIp());
                }
            }
        }
        FreeFragment.refreshList(fragment);
    }
}

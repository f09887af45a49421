package com.fast.vpn.activity.server;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.ServerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.RewardAdManager;
import app.ads.loader.RewardDialog;
import app.common.AppPrefs;
import app.server.FreeRewardDialogListener;
import app.server.EmptyFreeBannerCallback;
import app.server.HomeCallback;
import app.server.HomePresenter;
import app.server.ServerSearchWatcher;
import app.server.ServerSelectListener;
import butterknife.ButterKnife;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * The picker's server tab: the backend's servers, one per group, filtered by the search box. A
 * tap selects a server (premium ones only for paying users); the connect button returns it as
 * ITEM_SERVER, after a rewarded ad when one can be shown.
 */
public class FreeFragment extends Fragment implements HomeCallback {

    /** The server list's type, as the home screen asks for it. */
    public static final int LOCATION_OPTION = 1;

    public Activity activity;
    public HomePresenter presenter;
    public ServerAdapter adapter;
    /**
     * The full list from the backend; the search filters from this list.
     */
    public List<ServerModel> allServers = new ArrayList<>();
    /**
     * The adapter holds this very list, so it is changed in place (clear, add) and never replaced.
     * A new list would not show.
     */
    public List<ServerModel> filteredServers = new ArrayList<>();
    /** Group → IP of the group's first server in the filtered list. */
    public Map<String, String> groupIps = new HashMap<>();
    public ServerModel selectedServer;
    public ServerSearchWatcher searchWatcher;

    public EditText edtSearch;
    public ListView lvServer;
    public View tvConnect;
    public View cardConnect;
    public LinearLayout adView;

    /**
     * Redraws the rows. The adapter only reads the list when asked, so call this after
     * filteredServers or a server's selection changes.
     */
    public static void refreshList(FreeFragment fragment) {
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view.
        View view = inflater.inflate(R.layout.fragment_free, container, false);
        // Fills the view fields, which onViewCreated uses next.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        adapter = new ServerAdapter(filteredServers);
        lvServer.setAdapter(adapter);
        ServerSelectListener selectListener = new ServerSelectListener(this);
        // The position indexes filteredServers, not allServers.
        lvServer.setOnItemClickListener((parent, row, position, id) -> selectListener.onResult(position, filteredServers.get(position)));
        // Created before requestServers, because showCachedServers calls the watcher.
        searchWatcher = new ServerSearchWatcher(this);
        edtSearch.addTextChangedListener(searchWatcher);

        // Nothing to connect to until a server is picked.
        tvConnect.setEnabled(false);
        tvConnect.setAlpha(0.5f);
        cardConnect.setVisibility(View.GONE);

        presenter = new HomePresenter(this);
        // Without the extra this asks for the first page.
        presenter.requestServers(activity.getIntent().getBooleanExtra(ServerActivity.EXTRA_IS_MAIN_VIEW, true), LOCATION_OPTION);

        // The banner type comes from the settings' banner map, looked up by this class's simple
        // name.
        AppPrefs.loadBanner(activity, ItemAppSetting.getInstance().getMapBannerAds(FreeFragment.class.getSimpleName(), 1), adView, new EmptyFreeBannerCallback(this));
    }

    public void onClick(View v) {
        // Only the connect button is handled; other ids do nothing.
        if (v.getId() != R.id.tvConnect) {
            return;
        }
        // As on the home screen's connect: a rewarded ad first when one can be shown and none was
        // earned yet; FreeRewardDialogListener and RewardResultCallback then return the server.
        if (RewardAdManager.getInstance(activity).canShowReward(FreeFragment.class.getSimpleName())
                && AppPrefs.getInt("REWARDED_ADS", 0) == 0) {
            new RewardDialog(activity).showDialog(activity, new FreeRewardDialogListener(this));
        } else {
            // The caller reads the server from ITEM_SERVER when the result is RESULT_OK.
            Intent data = new Intent();
            data.putExtra("ITEM_SERVER", selectedServer);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    /**
     * The list, fresh or from the LIST_SERVER cache, goes through the search filter (one server
     * per group).
     */
    @Override
    public void showCachedServers(boolean forceRefresh, List<ServerModel> detail) {
        // allServers is filled in place, then the current search text is applied again. That
        // rebuilds the shown list from the new data.
        allServers.clear();
        allServers.addAll(detail);
        searchWatcher.afterTextChanged(edtSearch.getText());
    }

    /**
     * The remaining HomeCallback events leave this tab unchanged.
     */
    @Override
    public void showServers(boolean shuffleRecommend, List<ServerModel> serverModels) {
    }

    @Override
    public void showIpLocal(IpLocalModel ipLocalModel) {
    }

    @Override
    public void showLoading(boolean isLoading) {
    }

    @Override
    public void showIpInfo(List<IpLocalModel> ipLocals) {
    }

    @Override
    public void showAppSetting(ItemAppSetting setting) {
    }

    @Override
    public void showError(ErrorModel errorModel) {
    }

    @Override
    public void showServer(ServerModel item) {
    }

    @Override
    public void showServerError(ErrorModel errorModel) {
    }
}

package com.fast.vpn.activity.server;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.ads.loader.ForceUpdateActivity;
import app.server.ServerPagerAdapter;
import butterknife.ButterKnife;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * The server picker, opened for a result: a free tab (the backend's servers, FreeFragment) and a
 * premium tab (PremiumFragment) in a pager; the picked server comes back as ITEM_SERVER. Like
 * every ForceUpdateActivity it opens the update screen first when the settings force an update.
 */
public class ServerActivity extends ForceUpdateActivity {

    /** Which tab opens first: true the free tab, false the premium tab. */
    public static final String EXTRA_SHOW_FREE = "SHOW_FREE";
    /** Handed to HomePresenter.requestServers: true the first page (refreshes the cache), false the next. */
    public static final String EXTRA_IS_MAIN_VIEW = "IS_MAIN_VIEW";

    /**
     * Set by the binding before onCreate gives it an adapter.
     */
    public ViewPager viewPager;
    /**
     * Kept so that reloadServers can reach the free tab's presenter.
     */
    public FreeFragment freeFragment;

    /**
     * Asks for the first page of servers.
     */
    public static void start(Activity activity, int requestCode, boolean showFree) {
        start(activity, requestCode, showFree, true);
    }

    public static void start(Activity activity, int requestCode, boolean showFree, boolean isMainView) {
        Intent intent = new Intent(activity, ServerActivity.class);
        intent.putExtra(EXTRA_SHOW_FREE, showFree);
        intent.putExtra(EXTRA_IS_MAIN_VIEW, isMainView);
        // The picked server comes back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Asks the backend for the list again (the retry of a failed load).
     */
    public static void reloadServers(ServerActivity activity) {
        // presenter is set in the free tab's onViewCreated and is null before it. This call always
        // asks for the first page, whatever EXTRA_IS_MAIN_VIEW held.
        activity.freeFragment.presenter.requestServers(true, FreeFragment.LOCATION_OPTION);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        ButterKnife.bind(this);

        // List order fixes the tab indices: 0 is free, 1 is premium. The titles follow the same
        // order.
        freeFragment = new FreeFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(freeFragment);
        fragments.add(new PremiumFragment());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.tab_free));
        titles.add(getString(R.string.tab_premium));
        viewPager.setAdapter(new ServerPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A missing extra opens the free tab; index 1 is the premium tab.
        if (!getIntent().getBooleanExtra(EXTRA_SHOW_FREE, true)) {
            viewPager.setCurrentItem(1);
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }
}

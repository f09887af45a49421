package com.fast.vpn.activity.server;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.server.FreeFragmentClickListener;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Binds the search box, the list, the connect button and its card and the ad slot from
 * fragment_free. Each lookup throws if its id is missing from the layout.
 */
public class FreeFragment_ViewBinding implements Unbinder {
    /**
     * ButterKnife runs this from the fragment's bind in onCreateView. Every field is therefore set
     * before onViewCreated uses it.
     */
    @UiThread
    public FreeFragment_ViewBinding(final FreeFragment target, View source) {
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        target.lvServer = Utils.findRequiredViewAsType(source, R.id.lvServer, "field 'lvServer'", ListView.class);
        // The connect button is both stored and wired. FreeFragmentClickListener leads to onClick,
        // which acts only on this id.
        View view = Utils.findRequiredView(source, R.id.tvConnect, "field 'tvConnect' and method 'onClick'");
        target.tvConnect = view;
        view.setOnClickListener(new FreeFragmentClickListener(this, target));
        // A plain view; onViewCreated hides it.
        target.cardConnect = Utils.findRequiredView(source, R.id.cardConnect, "field 'cardConnect'");
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
    }

    /**
     * Clears nothing: the fields and the listener stay set.
     */
    @Override
    public void unbind() {
    }
}

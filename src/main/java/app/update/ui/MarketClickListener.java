/*
 * Click listener on the update screen that opens the store page for the package id taken from
 * ItemAppSetting's android market setting.
 */
package app.update.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fast.vpn.activity.update.UpdateActivity;
import com.fast.vpn.data.server.ItemAppSetting;

public class MarketClickListener implements View.OnClickListener
{
    public final UpdateActivity activity;

    public MarketClickListener(UpdateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        try {
            // A market: URI needs an installed store app; without one, ActivityNotFoundException
            // is thrown and the same id is opened as a Play Store web URL instead.
            activity.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ItemAppSetting.getInstance().getAndroidMarket())));
        } catch (ActivityNotFoundException anfe) {
            activity.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ItemAppSetting.getInstance().getAndroidMarket())));
        }
    }
}

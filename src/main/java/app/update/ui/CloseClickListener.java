/*
 * Click listener that finishes the given UpdateActivity, closing the update screen when the user
 * dismisses it.
 */
package app.update.ui;

import android.view.View;

import com.fast.vpn.activity.update.UpdateActivity;

public class CloseClickListener implements View.OnClickListener
{
    public final UpdateActivity activity;

    public CloseClickListener(UpdateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}

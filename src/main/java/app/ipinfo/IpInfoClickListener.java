/*
 * Debounced click listener that passes each click that gets through the debounce to the IP info
 * activity's onClick, which decides what the clicked view does.
 */
package app.ipinfo;

import android.view.View;

import com.fast.vpn.activity.ipinfo.IpInfoActivity;
import com.fast.vpn.activity.ipinfo.IpInfoActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class IpInfoClickListener extends DebouncingOnClickListener {
    public final IpInfoActivity activity;

    /**
     * The view binding argument is not kept; only the activity is stored as the click target.
     */
    public IpInfoClickListener(IpInfoActivity_ViewBinding viewBinding, IpInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View clicked) {
        activity.onClick(clicked);
    }
}

/*
 * Debounced click listener that forwards clicks to WebActivity.onClick. ButterKnife's
 * DebouncingOnClickListener calls doClick and drops rapid repeat clicks.
 */
package app.web.ui;

import android.view.View;

import com.fast.vpn.activity.web.WebActivity;
import com.fast.vpn.activity.web.WebActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class WebClickListener extends DebouncingOnClickListener {
    public final WebActivity activity;

    public WebClickListener(WebActivity_ViewBinding binding, WebActivity target) {
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

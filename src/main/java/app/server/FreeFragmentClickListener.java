/*
 * Debounced click listener that passes each click that gets through the debounce to the free
 * server fragment's onClick, which decides what the clicked view does.
 */
package app.server;

import android.view.View;

import com.fast.vpn.activity.server.FreeFragment;
import com.fast.vpn.activity.server.FreeFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class FreeFragmentClickListener extends DebouncingOnClickListener {
    public final FreeFragment fragment;

    /**
     * The view binding argument is not kept; only the fragment is stored as the click target.
     */
    public FreeFragmentClickListener(FreeFragment_ViewBinding viewBinding, FreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View clicked) {
        fragment.onClick(clicked);
    }
}

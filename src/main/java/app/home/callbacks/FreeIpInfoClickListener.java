/*
 * Passes clicks, after DebouncingOnClickListener has dropped rapid repeats, to
 * HomeFragmentFree.onClick with the clicked view; the binding argument is accepted but not stored.
 */
package app.home.callbacks;

import android.view.View;

import com.fast.vpn.activity.home.HomeFragmentFree;
import com.fast.vpn.activity.home.HomeFragmentFree_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class FreeIpInfoClickListener extends DebouncingOnClickListener {
  public final HomeFragmentFree fragment;

  public FreeIpInfoClickListener(HomeFragmentFree_ViewBinding binding, HomeFragmentFree homeFragment) {
    fragment = homeFragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}

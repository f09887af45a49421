/*
 * Forwards each debounced click to HomeFragment.onClick along with the clicked view.
 * DebouncingOnClickListener drops rapid repeats, and the binding parameter is never stored.
 */
package app.home.callbacks;

import android.view.View;

import com.fast.vpn.activity.home.HomeFragment;
import com.fast.vpn.activity.home.HomeFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class HomeProxyModeClickListener extends DebouncingOnClickListener {
  public final HomeFragment fragment;
  public HomeProxyModeClickListener(HomeFragment_ViewBinding binding, HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}

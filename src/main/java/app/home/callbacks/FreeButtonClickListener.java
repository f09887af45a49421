package app.home.callbacks;

import android.view.View;

import com.fast.vpn.activity.home.HomeFragmentFree;
import com.fast.vpn.activity.home.HomeFragmentFree_ViewBinding;

import app.binding.ViewClickListener;

/**
 * Passes view clicks to HomeFragmentFree.onClick. The binding argument is not stored.
 */
public class FreeButtonClickListener extends ViewClickListener {
  public final HomeFragmentFree fragment;
  public FreeButtonClickListener(HomeFragmentFree_ViewBinding binding, HomeFragmentFree homeFragment) {
    fragment = homeFragment;
  }

  @Override public void onViewClick(View view) {
    fragment.onClick(view);
  }
}

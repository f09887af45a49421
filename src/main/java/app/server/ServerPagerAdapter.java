/*
 * Supplies the server screen's pager with a list of fragments and matching tab titles. It stores
 * the references to the lists passed in.
 */
package app.server;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ServerPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;
    public final List<String> titles;


    public ServerPagerAdapter(FragmentManager supportFragmentManager, List<Fragment> fragmentList, List<String> tabs) {
        super(supportFragmentManager);
        this.fragments = fragmentList;
        this.titles = tabs;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, so getItem and getPageTitle are then never asked
        // for a position.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles use the same index as fragments. The titles list must be at least as long as the
        // fragment list, or this throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}

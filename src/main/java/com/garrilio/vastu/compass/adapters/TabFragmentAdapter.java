/*
 * Pager adapter of the interior screen's tabs: holds the fragments in the order they are added,
 * with their tab titles.
 */
package com.garrilio.vastu.compass.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments and titles are kept in two parallel lists that addFragment keeps in step, so page n is
 * the n-th added fragment with the n-th title.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragment_list = new ArrayList<>();
    private final List<String> title_list = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the page in view is resumed; the other created pages stay
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * getCount comes from the list size, so fragments added after the pager has read the adapter
     * need notifyDataSetChanged to show.
     */
    public void addFragment(Fragment fragment, String title) {
        fragment_list.add(fragment);
        title_list.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragment_list.get(position);
    }

    @Override
    public int getCount() {
        return fragment_list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title_list.get(position);
    }
}

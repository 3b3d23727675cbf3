/*
 * Page adapter for the main screen's ViewPager2 that serves fragments from a list, in the order
 * they were added.
 */
package com.elbeza.qabas;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class PagerViewNavAdapter extends FragmentStateAdapter {
    private final ArrayList<Fragment> arrayListNav;
    public PagerViewNavAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        arrayListNav = new ArrayList<>();
    }
    /**
     * Fragments must be added before the adapter is attached, because the pager reads its count
     * from the list size.
     */
    public void addFragment(Fragment fragment){
        arrayListNav.add(fragment);
    }
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one; the pager passes positions below
        // getItemCount.
        return arrayListNav.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayListNav.size();
    }
}

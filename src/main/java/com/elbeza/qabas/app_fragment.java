/*
 * FragmentStateAdapter that serves fragments from a list in the order addFragment received them;
 * it works like PagerViewNavAdapter except that its list field is not final.
 */
package com.elbeza.qabas;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class app_fragment extends FragmentStateAdapter {
    private ArrayList<Fragment> arrayList;

    public app_fragment(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        arrayList = new ArrayList<>();

    }
    public void addFragment(Fragment fragment){
        arrayList.add(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance for the pager position, so each position shows the fragment
        // added at that index.
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();

    }
}

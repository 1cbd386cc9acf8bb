/*
 * Pager adapter over a fixed list of fragments given by the caller. The page position indexes the
 * list directly, and the page count is the list's size.
 */
package cmt.chinaway.com.lite.module.task.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TaskFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The constructor keeps the caller's list reference, so the list's order is the page order.
     */
    private List<Fragment> fragments;

    public TaskFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

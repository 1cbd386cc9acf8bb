package cmt.chinaway.com.lite.module.q.c;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cmt.chinaway.com.lite.module.guide.fragment.WelcomeGuideFragment1;
import cmt.chinaway.com.lite.module.guide.fragment.WelcomeGuideFragment2;
import cmt.chinaway.com.lite.module.guide.fragment.WelcomeGuideFragment3;
import cmt.chinaway.com.lite.module.guide.fragment.WelcomeGuideFragment4;

public class GuidePagerAdapter extends FragmentStateAdapter {
    /**
     * The four pages are built once with the adapter, and createFragment returns the same
     * instances each time.
     */
    Fragment[] fragments = new Fragment[]{new WelcomeGuideFragment1(), new WelcomeGuideFragment2(), new WelcomeGuideFragment3(), new WelcomeGuideFragment4()};

    public GuidePagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        // position runs from 0 to 3, bounded by getItemCount.
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }
}

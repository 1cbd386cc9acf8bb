/*
 * Supplies the four welcome guide pages to a ViewPager2 through FragmentStateAdapter. getItemCount
 * reports the length of the fragments array, and createFragment maps positions 0 to 2 to the first
 * three pages.
 */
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
     * The four pages are built once with the adapter to set the page count, and createFragment
     * builds a fresh instance each time.
     */
    Fragment[] fragments = new Fragment[]{new WelcomeGuideFragment1(), new WelcomeGuideFragment2(), new WelcomeGuideFragment3(), new WelcomeGuideFragment4()};

    public GuidePagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new WelcomeGuideFragment1();
            case 1:
                return new WelcomeGuideFragment2();
            case 2:
                return new WelcomeGuideFragment3();
            // Any position from 3 upward lands here, so the last page is also the fallback; with a
            // count of four, only 3 is requested.
            default:
                return new WelcomeGuideFragment4();
        }
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }
}

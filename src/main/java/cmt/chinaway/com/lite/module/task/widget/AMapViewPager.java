/*
 * Makes a ViewPager leave horizontal drags to embedded map views and view flippers: reporting them
 * as scrollable stops the pager from intercepting the swipe. Every other child falls back to the
 * default scroll check.
 */
package cmt.chinaway.com.lite.module.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AMapViewPager extends ViewPager {
  public AMapViewPager(Context context) {
    super(context);
  }

  @Override protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    // Matching is on the class name string, so any class under that package prefix qualifies, but
    // only the exact ViewFlipper class and not its subclasses.
    if (v.getClass().getName().startsWith("com.amap.api.maps.")||
        v.getClass().getName().equals("android.widget.ViewFlipper")) {
      return true;
    } else {
      return super.canScroll(v, checkV, dx, x, y);
    }
  }

  public AMapViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

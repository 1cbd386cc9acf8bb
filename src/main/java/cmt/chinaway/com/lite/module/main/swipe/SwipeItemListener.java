/*
 * Callbacks for a swipeable list row: a tap on the row itself, and a tap on its right-side menu,
 * which also passes the row position.
 */
package cmt.chinaway.com.lite.module.main.swipe;

import com.aitsuki.swipe.SwipeItemLayout;

public interface SwipeItemListener<T> {

    void onItemClick(SwipeItemLayout layout, T model);

    void onRightMenuClick(SwipeItemLayout layout, T model, int position);
}

/*
 * A guide-overlay component that inflates a given layout and asks the guide library to place it at
 * the bottom of its anchor, fitted to the end, shifted by fixed x and y offsets.
 */
package cmt.chinaway.com.lite.module.main.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;

public class GuideLayoutItem implements Component {

  private int layoutId;
  private int offsetX;
  private int offsetY;

  public GuideLayoutItem(int layoutId, int offsetX, int offsetY){
    this.layoutId=layoutId;
    this.offsetX=offsetX;
    this.offsetY=offsetY;
  }

  @Override
  public int getAnchor() {
    return Component.ANCHOR_BOTTOM;
  }

  @Override
  public int getXOffset() {
    return offsetX;
  }

  @Override
  public int getYOffset() {
    return offsetY;
  }

  @Override
  public View getView(LayoutInflater inflater) {
    // With a null root the inflated view has no parent layout params, and the cast requires the
    // layout's root element to be a LinearLayout.
    LinearLayout layout = (LinearLayout)inflater.inflate(layoutId, null);
    return layout;
  }

  @Override
  public int getFitPosition() {
    return Component.FIT_END;
  }
}

package cmt.chinaway.com.lite.module.main.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blog.www.guideview.c_2;

public class GuideLayoutItem implements c_2 {

  private int layoutId;
  private int offsetX;
  private int offsetY;

  public GuideLayoutItem(int layoutId, int offsetX, int offsetY){
    this.layoutId=layoutId;
    this.offsetX=offsetX;
    this.offsetY=offsetY;
  }

  @Override
  public int a() {
    return 4;
  }

  @Override
  public int b() {
    return offsetX;
  }

  @Override
  public int c() {
    return offsetY;
  }

  @Override
  public View d(LayoutInflater inflater) {
    // Inflated with no parent, so the root's XML layout params are not applied. A root other than
    // LinearLayout throws ClassCastException.
    LinearLayout layout = (LinearLayout)inflater.inflate(layoutId, null);
    return layout;
  }

  @Override
  public int e() {
    return 0x20;
  }
}

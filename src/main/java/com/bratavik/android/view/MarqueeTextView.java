/*
 * Scrolls the text across the view as a marquee. onDraw measures the text width and the view width
 * once per text change. run(), once placed on the view's message queue, rechecks every 15 ms until
 * that measurement exists. It then starts an endless linear slide, but only when the text is
 * narrower than the view. setText clears the measured flag so the next draw measures again.
 */
package com.bratavik.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView implements Runnable {

    private boolean stopped = false;//是否暂停滚动
    private int textWidth;//文本宽度
    private boolean measured;//是否测量了文本的宽
    private int viewWidth;
    
    public MarqueeTextView(Context context) {
        super(context);
    }
    
    private void measureTextWidth() {
        Paint paint = this.getPaint();
        String text = this.getText().toString();
        // measureText returns the pixel width as a float for the current paint, so the font size
        // and typeface affect it; the cast drops the fraction.
        textWidth = (int) paint.measureText(text);
        
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!measured) {
            // 文本宽度只需要测量一次就可以了
            measureTextWidth();
            measured = true;
            // By the time onDraw runs, layout has already measured the view, so the measured width
            // is valid here and can be cached with the text width.
            viewWidth = getMeasuredWidth();
        }
        
        
    }
    
    @Override
    public void run() {
        if(stopped){
            removeCallbacks(this);
            return;
        }
        
        if(measured && textWidth < viewWidth) {
            // The slide runs from the view's right edge until the text is fully past the left
            // edge; for a 300 px view and 120 px text it moves from x=300 to x=-120, 420 px over 8
            // seconds.
            Animation translateAnimation = new TranslateAnimation(viewWidth, -textWidth, 0, 0);
            translateAnimation.setDuration(8*1000);
            translateAnimation.setFillBefore(true);
            translateAnimation.setInterpolator(new LinearInterpolator());
            translateAnimation.setRepeatMode(Animation.RESTART);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            startAnimation(translateAnimation);
            // Once the animation owns the scrolling, any queued run() is removed so polling stops.
            removeCallbacks(this);
            
            return;
        }
        
        // Reached while the widths are not yet measured, or when the text is not narrower than the
        // view; either way run() repeats 15 ms later.
        postDelayed(this, 15);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Forces a new width measurement on the next draw; until then run() keeps waiting, because
        // measured is false.
        measured = false;
    }
}

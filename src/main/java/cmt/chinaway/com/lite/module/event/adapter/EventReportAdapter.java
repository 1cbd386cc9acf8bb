/*
 * Shows event menu entries from a list of EventItem, each as an icon and a label. It forces every
 * item root to one shared height and shrinks an item slightly while it is pressed. Clicks go to an
 * optional OnItemClickListener with the item's adapter position. onBindViewHolder stores that
 * position in the holder through setPosition, and onClick reads it back. setItemHeight changes the
 * height that each holder's global-layout listener enforces, and it rebinds so the new value is
 * applied.
 */
package cmt.chinaway.com.lite.module.event.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.EventItem;

import java.util.List;

public class EventReportAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<EventItem> items;
    private int itemHeight;


    /**
     * On API 11 and later this uses setScaleX/Y, which changes only how the view is drawn and
     * leaves its layout alone. Below that, the view's layout width and height are resized instead.
     */
    public static void scaleView(View v, float scale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            v.setScaleX(scale);
            v.setScaleY(scale);
        } else {
            // Without setScaleX/Y, resize the layout params; the previous scale is kept in a tag
            float lastScale = 1.0f;
            // The tag key Integer.MIN_VALUE holds the last applied scale as a Float. If no tag is
            // present the view is taken to be at 1.0.
            if (v.getTag(Integer.MIN_VALUE) != null) {
                lastScale = (Float) v.getTag(Integer.MIN_VALUE);
            }
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            // Dividing by the last scale returns to the unscaled size before the new scale is
            // applied. For example, width 200 pressed to 0.95 becomes 190, and released back to
            // 1.0 gives 190 / 0.95 * 1.0 = 200.
            layoutParams.width = (int) (layoutParams.width / lastScale * scale);
            layoutParams.height = (int) (layoutParams.height / lastScale * scale);
            v.setTag(Integer.MIN_VALUE, scale);
        }
    }

    public EventReportAdapter(Context context, List<EventItem> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
    }

    /**
     * Each holder's layout listener reads itemHeight. notifyDataSetChanged rebinds and lays out
     * the items again, so attached items pick up the new height.
     */
    public void setItemHeight(int height) {
        this.itemHeight = height;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private EventReportAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(EventReportAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast works because onCreateViewHolder only ever creates EventReportViewHolder.
        EventReportViewHolder eventHolder = (EventReportViewHolder) holder;
        EventItem data = items.get(position);
        eventHolder.label.setText(data.getName());
        eventHolder.icon.setImageResource(data.getImageRes());
        // This must run on every bind because holders are recycled between positions. onClick
        // reports the last position stored here.
        eventHolder.setPosition(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // With a null parent the root's layout_ attributes from the XML are not applied. The
        // item's height is then set by the holder's layout listener.
        View view = layoutInflater.inflate(R.layout.event_report_item, null);
        return new EventReportViewHolder(view);
    }

    class EventReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private TextView label;

        private View rootView;
        private int position;

        public EventReportViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            icon = itemView.findViewById(R.id.event_menu_item_icon);
            label = itemView.findViewById(R.id.event_menu_item_text);
            label.setTag(position);
            // The height is changed and a layout requested only when it differs from itemHeight.
            // Once the height matches, later layout passes do nothing, so the listener does not
            // keep triggering layouts.
            final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (rootView.getLayoutParams().height != itemHeight) {
                        rootView.getLayoutParams().height = itemHeight;
                        rootView.requestLayout();
                    }
                }
            };
            // The listener is added to the view tree observer on attach and removed on detach. A
            // detached or recycled item therefore does not stay registered with a window's
            // observer.
            this.rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                }
            });
            itemView.setOnClickListener(EventReportViewHolder.this);
            // The item shrinks to 0.95 on press and returns to 1.0 on release or cancel. If the
            // finger leaves the item's bounds first, it returns to 1.0 at that moment instead.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                // mRect is filled lazily on the first move from the view's drawing rect, in the
                // same local coordinates as event.getX/Y. It is kept for the life of this
                // listener.
                Rect mRect = new Rect();
                boolean move;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            scaleView(v, 0.95f);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // If the item was already restored when the finger left it, release
                            // only clears the flag so the next gesture starts fresh.
                            if (!move) {
                                scaleView(v, 1.0f);
                            } else {
                                move = false;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (mRect.isEmpty()) {
                                v.getDrawingRect(mRect);
                            }
                            // Leaving the bounds restores the scale early and records that the
                            // restore has already been done.
                            if (!mRect.contains((int) event.getX(), (int) event.getY())) {
                                scaleView(v, 1.0f);
                                move = true;
                            }
                            break;
                        default:
                            break;

                    }
                    // Returning false lets the view's own touch handling run, which is what
                    // delivers onClick.
                    return false;
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
            rootView.setTag(position);
        }

        @Override
        public void onClick(View v) {

            // A listener is optional, so clicks are ignored until one is set.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int menuPosition);
    }
}

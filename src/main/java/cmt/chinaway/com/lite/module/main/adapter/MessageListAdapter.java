/*
 * Binds G7Message rows into swipeable list items: title, sent time, a subtitle that may gain a
 * content line parsed from the message's JSON, and a new-message dot. Row clicks and right-menu
 * clicks are forwarded to the SwipeItemListener given at construction. Type 6 messages get no dot
 * and cannot be swiped.
 */
package cmt.chinaway.com.lite.module.main.adapter;

import android.text.TextUtils;
import android.view.View;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.G7Message;
import cmt.chinaway.com.lite.module.main.entity.MessageContentEntity;
import cmt.chinaway.com.lite.module.main.swipe.SwipeItemListener;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.PrefUtils;

import com.aitsuki.swipe.SwipeItemLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.List;

/**
 * 消息列表Adapter
 */
public class MessageListAdapter extends BaseQuickAdapter<G7Message, BaseViewHolder> {

    /**
     * When false, convert leaves the isNew view's visibility untouched.
     */
    private boolean showNewFlag = true;

    private SwipeItemListener<G7Message> listener;

    public MessageListAdapter(List<G7Message> data, SwipeItemListener itemClick) {
        super(R.layout.layout_message_list_swipe_item, data);
        this.listener = itemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, G7Message item) {
        helper.setText(cmt.chinaway.com.jiedanbao.R.id.title, item.getTitle());
        // The sent time string is reformatted from DateUtils.SOURCE_PATTERN to DISPLAY_PATTERN.
        helper.setText(R.id.msgTime, DateUtils.convertFormat(DateUtils.SOURCE_PATTERN, DateUtils.DISPLAY_PATTERN, item.getSentTime()));

        String subTitle = item.getSubTitle();
        String msgContent = item.getMsgContent();

        if (!TextUtils.isEmpty(msgContent)) {
            try {
                MessageContentEntity messageContent = JsonUtils.fromJson(msgContent, MessageContentEntity.class);

                // A non-empty content goes on its own line: subtitle "A" and content "B" give
                // "A\nB". A parse failure leaves the subtitle as it was.
                if (!TextUtils.isEmpty(messageContent.content)) {
                    subTitle += ("\n" + messageContent.content);
                }

            } catch (IOException e) {
                // ignore
            }

        }

        helper.setText(cmt.chinaway.com.jiedanbao.R.id.content, subTitle);
        final SwipeItemLayout swipeLayout = helper.getView(R.id.swipe_layout);

        // Listeners are set on every bind because views are reused; the listener itself is checked
        // at click time.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(swipeLayout, item);
                }
            }
        });

        if (item.getMsgType() == 6) {
            if (showNewFlag) {
                helper.setVisible(R.id.isNew, false);
            }

            swipeLayout.setSwipeEnable(false);
        } else {
            if (showNewFlag) {
                // The dot is shown only for status 0 messages, and only if the preference allows
                // red-dot hints.
                helper.setVisible(R.id.isNew, (item.getStatus() == 0) && PrefUtils.isShowMsgRedDotHint(mContext));
            }

            swipeLayout.setSwipeEnable(true);

            View rightView = helper.getView(R.id.right_menu);

            // The layout may have no right_menu view, in which case no menu click is wired.
            if (rightView != null) {
                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRightMenuClick(swipeLayout, item, 0);
                        }
                    }
                });
            }
        }
    }

    public MessageListAdapter setShowNewFlag(boolean showNewFlag) {
        this.showNewFlag = showNewFlag;

        return this;
    }
}

/*
 * Binds a list of photo strings to draggable list cells and loads each one into the item's photo
 * ImageView through Glide. Every bind uses the same request options, so all cells share the centre
 * crop, high priority and rounded corners. An empty entry is drawn as the add-photo placeholder
 * resource instead of being loaded as a path, which lets the list hold an "add" slot next to real
 * photos.
 */
package cmt.chinaway.com.lite.module.event.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.util.RoundCornerTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EventPhotoAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

    /**
     * Built once per adapter and reused by both branches of convert, so placeholder and photo
     * cells look the same.
     */
    RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).transform(new RoundCornerTransformation(12, 0));

    public EventPhotoAdapter(List<String> entityList) {
        super(R.layout.event_photo_item_view, entityList);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // TextUtils.isEmpty is true for both null and "", so either value gives the placeholder
        // instead of a Glide load of a missing path.
        if (TextUtils.isEmpty(item)) {
            Glide.with(mContext)
                    .load(R.mipmap.ic_add_photo).apply(requestOptions)
                    .into(((ImageView) helper.getView(R.id.photo)));
        } else {
            Glide.with(mContext).
                    load(item)
                    .apply(requestOptions)
                    .into(((ImageView) helper.getView(R.id.photo)));
        }
    }
}

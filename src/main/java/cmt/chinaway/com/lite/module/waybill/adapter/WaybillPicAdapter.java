/*
 * Holds waybill picture paths, plus a trailing "placeholder_add" entry that serves as the
 * add-picture slot while there are fewer than three entries. setData and appendPics rebuild the
 * list and re-add the placeholder only when room remains and the placeholder is enabled. Each row
 * shows an OSS image, a local file, or the layout's own drawable for the placeholder. Taps are
 * forwarded with the adapter position to whichever listener is set at that moment.
 */
package cmt.chinaway.com.lite.module.waybill.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.oss.OssImageLoader;
import cmt.chinaway.com.lite.util.BitmapUtils;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class WaybillPicAdapter extends RecyclerView.Adapter<WaybillPicAdapter.PicViewHolder> {

    private List<String> pics;
    /**
     * Read only when the list is rebuilt. Changing it neither adds nor drops a placeholder already
     * in the list.
     */
    private boolean addPlaceholderEnabled;
    /**
     * 点击事件
     */
    private OnItemClickListener listener;

    public WaybillPicAdapter() {
        pics = new ArrayList<>();
        addPlaceholderEnabled = true;
        pics.add("placeholder_add");
    }

    public void appendPics(List<String> newPics) {
        // Drops the last entry before appending, then re-adds the placeholder if room remains. For
        // example, ["a", placeholder] plus ["b"] gives ["a", "b", placeholder]. Plus ["b", "c",
        // "d"] gives four pictures and no placeholder, since newPics is not trimmed.
        pics.remove(pics.size() - 1);
        pics.addAll(newPics);
        if (pics.size() < 3 && addPlaceholderEnabled) {
            pics.add("placeholder_add");
        }
        notifyDataSetChanged();
    }

    public String getPic(int position) {
        return pics.get(position);
    }

    /**
     * Counts only real pictures: the item count minus one when the last entry is the placeholder.
     */
    public int getRealItemCount() {
        int itemCount = getItemCount();
        if ("placeholder_add".equals(getPic(itemCount - 1))) {
            return itemCount - 1;
        } else {
            return itemCount;
        }
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {
        String pic = getPic(position);
        // Placeholder rows load no image and show the image the item layout was inflated with.
        if (!"placeholder_add".equals(pic)) {
            // Local files are loaded directly, everything else comes from OSS
            if (!pic.contains("/storage")) {
                OssImageLoader.display(holder.picView, pic);
            } else {
                // Paths containing /storage are wrapped as file URIs for the image loader, and the
                // camera icon shows while the file loads.
                BitmapUtils.displayImageWithPlaceholder(holder.picView, ImageDownloader.Scheme.FILE.wrap(pic), R.mipmap.ic_camera);
            }
        } else {
            // Restoring the captured drawable matters because a recycled holder may still show a
            // picture loaded for another row.
            holder.picView.setImageDrawable(holder.addDrawable);
        }
    }


    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waybill_pic, parent, false);
        PicViewHolder holder = new PicViewHolder(view);
        holder.picView = view.findViewById(R.id.pic_iv);
        // Captured before any image is loaded, so it is the drawable the layout was inflated with.
        holder.addDrawable = holder.picView.getDrawable();
        holder.picView.setOnClickListener(v -> {
            // The listener is read at tap time, so a listener set after the rows exist still
            // receives taps. getAdapterPosition can return RecyclerView.NO_POSITION while the item
            // is being removed.
            OnItemClickListener current = listener;
            if (current != null) {
                current.onItemClick(holder.picView, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    /**
     * @param enabled 是否需要添加“+”按钮 默认为可用状态
     */
    public void setAddPlaceholderEnabled(boolean enabled) {
        this.addPlaceholderEnabled = enabled;
    }

    public void replacePic(int pos, String newPicPath) {
        // Overwrites whatever is at pos. Replacing the placeholder's slot turns it into a picture,
        // and no new placeholder is added.
        pics.set(pos, newPicPath);
        notifyDataSetChanged();
    }

    /**
     * set item 点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 重置图像列表
     */
    public void setData(List<String> picList) {
        // Copies the entries into the adapter's own list, so the caller's list is not kept.
        pics.clear();
        pics.addAll(picList);
        if (pics.size() < 3 && addPlaceholderEnabled) {
            pics.add("placeholder_add");
        }
        notifyDataSetChanged();
    }

    class PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView picView;
        public Drawable addDrawable;

        public PicViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int pos);
    }
}

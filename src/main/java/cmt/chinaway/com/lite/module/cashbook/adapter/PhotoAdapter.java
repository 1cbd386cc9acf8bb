/*
 * Shows photo thumbnails from a list of URI strings in a RecyclerView, loaded with Glide. In
 * editable mode with fewer than three photos, an extra trailing cell shows a placeholder icon that
 * acts as an add button. Each view holder remembers the position it was last bound to and routes
 * taps from there. A tap on the photo goes either to the add callback or to the item-click
 * listener, and a tap on the delete badge goes to the delete callback.
 */
package cmt.chinaway.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cmt.chinaway.com.jiedanbao.R;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {
    /**
     * Editing callbacks: add fires from the trailing placeholder cell, and delete fires from a
     * photo's delete badge with that photo's index.
     */
    public interface OnPhotoActionListener {
        void onAddClick();
        void onDeleteClick(int position);
    }

    public interface OnPhotoClickListener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private List<String> photos;
    private boolean editable;
    private OnPhotoActionListener listener;
    private OnPhotoClickListener itemClickListener;
    /**
     * Cached cell count, computed only in the constructor and setPhotos, so changing the photos
     * list in place needs a setPhotos call to update it.
     */
    private int itemCount;

    public PhotoAdapter(Context context, List<String> photos, boolean editable) {
        this.context = context;
        this.photos = photos;
        this.editable = editable;
        // When editable and below 3 photos, an extra "add" slot is shown at the end.
        this.itemCount = (editable && photos.size() < 3) ? photos.size() + 1 : photos.size();
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    public void setItemClickListener(OnPhotoClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
        // Same rule as the constructor: 2 photos while editable gives 3 cells, 3 photos gives 3
        // with no add cell, and when not editable the count equals the photo count.
        this.itemCount = (editable && photos.size() < 3) ? photos.size() + 1 : photos.size();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder)viewHolder;
        holder.bindPosition(position);
        // A position past the last photo can only be the add cell, which gets the placeholder
        // icon, centred without cropping, and no delete badge.
        if(position < this.photos.size()) {
            final String uri = photos.get(position);
            Glide.with(this.context).load(uri).into(holder.photoView);
            holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.deleteView.setVisibility(View.VISIBLE);
        }else {
            holder.photoView.setImageResource(R.mipmap.ic_phont);
            holder.photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.deleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply layout params from the item
        // XML root.
        View v = LayoutInflater.from(context).inflate(R.layout.cashbook_photo_item, null);
        return new PhotoViewHolder(v);
    }


    class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View itemView;
        private ImageView photoView;
        private View deleteView;
        /**
         * Position from the last bind, also stored as the row view's tag; the click handler uses
         * it rather than asking the RecyclerView.
         */
        private int position;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.photoView = itemView.findViewById(R.id.cashbook_item_photo);
            this.deleteView = itemView.findViewById(R.id.cashbook_item_photo_delete);

            this.photoView.setOnClickListener(this);
            this.deleteView.setOnClickListener(this);
        }

        public void bindPosition(int position) {
            this.position = position;
            this.itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cashbook_item_photo:
                    // A photo tap counts as add only when editing, a listener exists and this is
                    // the slot just past the last photo. Any other tap, including one on the add
                    // cell when no listener is set, goes to the item-click listener.
                    if(PhotoAdapter.this.editable &&
                            PhotoAdapter.this.listener != null && this.position == photos.size()) {
                        PhotoAdapter.this.listener.onAddClick();
                    } else if(PhotoAdapter.this.itemClickListener != null) {
                        PhotoAdapter.this.itemClickListener.onItemClick(v, this.position);
                    }
                    break;
                case R.id.cashbook_item_photo_delete:
                    // The badge is hidden on the add cell, so this carries the index of a shown
                    // photo.
                    if(PhotoAdapter.this.listener != null) {
                        PhotoAdapter.this.listener.onDeleteClick(this.position);
                    }
                    break;
            }
        }
    }
};

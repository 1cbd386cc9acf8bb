/*
 * Feeds VoiceRecords into a RecyclerView. onCreateViewHolder inflates item_voice_record, and the
 * holder binds its three TextViews through ButterKnife. onBindViewHolder fills the place and
 * description text and wires the row button to open the goods detail page in WebAppActivity. The
 * list and context passed to the constructor are held for the adapter's lifetime, and the row
 * count follows that list's size.
 */
package cmt.chinaway.com.lite.module.voice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.debounce.DebouncedClickListener;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.voice.entity.VoiceRecord;

import java.util.ArrayList;

public class VoiceRecordAdapter extends RecyclerView.Adapter<VoiceRecordAdapter.VoiceRecordViewHolder> {

    private final ArrayList<VoiceRecord> records;
    private final Context context;

    public VoiceRecordAdapter(Context context, ArrayList<VoiceRecord> records) {
        this.records = records;
        this.context = context;
    }

    /**
     * Returns null for a null list or a position at or beyond the size, so callers must handle a
     * missing record.
     */
    public VoiceRecord getRecord(int position) {
        if (records != null && position < records.size()) {
            return records.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(VoiceRecordViewHolder holder, int position) {
        final VoiceRecord record = getRecord(position);
        // When no record is found the holder is left as it was, so a recycled row keeps its old
        // text and listener.
        if (record == null) {
            return;
        }
        holder.placeText.setText(record.getPlaceStr());
        holder.descText.setText(record.getDescStr());
        // The listener is replaced on every bind, so a recycled holder's button always refers to
        // the record now shown.
        holder.createOrderBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The URL is the configured web base URL, then a fixed detail path, then the
                // record's goods number as the id query parameter.
                String url = EnvConfigLoader.getConfig().webBaseUrl + "app/ntocc-acms-app/goods/actualDetail?inner=true&id=" + record.getGoodsNo();
                WebAppActivity.start(context, url, "货源详情");
            }
        });
    }

    @Override
    public VoiceRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_record, parent, false);
        return new VoiceRecordViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return records == null ? 0 : records.size();
    }

    /**
     * The bound fields are package-visible so that the generated binding class can assign them
     * directly.
     */
    public class VoiceRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.create_order_btn)
        TextView createOrderBtn;
        @BindView(R.id.place_text)
        TextView placeText;
        @BindView(R.id.desc_text)
        TextView descText;

        public VoiceRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

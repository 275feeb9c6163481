/*
 * Shows saved translation entries in a RecyclerView, one row per history item with its source
 * text, its result and an optional check icon. The caller supplies data through setData and
 * switches selectionMode to show the icons. Taps reach the registered listener with the tapped
 * position and the whole shared data object, so the caller can act on that entry.
 */
package com.drarotix.translate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.translate.R;
import com.drarotix.translate.model.CollectData;

public class CollectAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_ITEM = 0;
    private Context context;
    private CollectData data;
    private OnItemClickListener listener;
    int selectionMode = 0;

    private int position = 0;
    private String searchText = "";

    public CollectAdapter(Context context) {
        this.context = context;
    }

    /**
     * When isSelectAll is true the stored data is kept and only a full redraw is requested, so
     * rows rebind from the object already held. When it is false the argument replaces the stored
     * data, even if it is null.
     */
    public void setData(CollectData data, boolean isSelectAll) {
        if (!isSelectAll) {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Creates and keeps an empty CollectData on first use, so callers always get a non-null
     * object.
     */
    public CollectData getData() {
        if (data == null) {
            data = new CollectData();
        }
        return data;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collect_history, parent, false);

        return new ViewHolder(convertView);
    }

    @Override
    public int getItemCount() {
        // Null data or a null list counts as zero rows, so the list can be shown before setData is
        // called.
        if(data == null || data.getHistoryDataList()==null)
            return 0;
        return data.getHistoryDataList().size();
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        // The item is looked up by the holder's current adapter position, not by the position
        // argument.
        final CollectData.HistoryData item = data.getHistoryDataList().get(holder.getAdapterPosition());
        holder.mTvTitle.setText(item.getBefore());
        holder.mTvSource.setText(item.getResult());
        // Mode 0 hides the icon. Any other value shows it, checked or unchecked according to the
        // item's select flag. For example, mode 1 with isSelect true shows ic_checked.
        if (selectionMode == 0) {
            holder.mCheckBox.setVisibility(View.GONE);
        } else {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            if (item.isSelect()) {
                holder.mCheckBox.setImageResource(R.mipmap.ic_checked);
            } else {
                holder.mCheckBox.setImageResource(R.mipmap.ic_uncheck);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any row is tapped. It receives the position at
                // tap time, which can differ from the bind-time position after items move.
                listener.onItemClick(holder.getAdapterPosition(), CollectAdapter.this.data);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.history_before)
        TextView mTvTitle;
        @BindView(R.id.history_result)
        TextView mTvSource;
        @BindView(R.id.check_box)
        ImageView mCheckBox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position, CollectData data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    /**
     * Changing the mode rebinds every row, so the icons appear or disappear at once.
     */
    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}

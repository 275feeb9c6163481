/*
 * Row of view type 1 that shows a history entry's before and result texts in
 * R.layout.item_translate_history.
 */
package home.items;

import widget.recycler.BaseItem;
import widget.recycler.ItemViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drarotix.translate.R;
import com.drarotix.translate.model.TranslateHistoryData;

public class TranslateHistoryItem extends BaseItem<TranslateHistoryData.HistoryData> {

    public TranslateHistoryItem(Context context, TranslateHistoryData.HistoryData bean) {
        super(bean);
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_translate_history, parent, false));
    }

    @Override
    public void bindViewHolder(final ItemViewHolder holder, int position) {
        // setText2 makes a view visible only for non-empty text. A null or empty value clears the
        // text but leaves the visibility as it was.
        holder.setText2(R.id.history_before, data.getBefore());
        holder.setText2(R.id.history_result, data.getResult());

    }

    @Override
    public int getViewType() {
        return 1;
    }


}

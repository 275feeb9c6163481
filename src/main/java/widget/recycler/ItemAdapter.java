/*
 * Adapts a list of BaseItem rows to a RecyclerView by handing each step to a row. getItemViewType
 * asks the item at the position, onCreateViewHolder lets the first item of that type inflate the
 * holder, and onBindViewHolder lets the item at the position bind it. Each mutator changes the
 * list and then sends the matching notify call, so RecyclerView can track the change.
 * onViewDetachedFromWindow forwards to the row's onDetached.
 */
package widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<C extends BaseItem> extends RecyclerView
        .Adapter {

    /**
     * Subclasses such as SlotAdapter also edit this list directly.
     */
    protected List<C> items;

    public ItemAdapter() {
        items = new ArrayList<>();
    }

    protected abstract void onBindItem(ItemViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int
            position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachViewHolder((ItemViewHolder) holder);
    }

    /**
     * Appends rather than replaces, so existing rows stay. The full notifyDataSetChanged follows
     * the range notice already sent by appendItems.
     */
    public void setItems(List<C> items) {
        appendItems(items);
        notifyDataSetChanged();
    }

    public List<C> getItems() {
        return items;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Holders are chosen by type alone, so all items sharing a view type must fit the holder
        // built by the first one. A type with no item left in the list throws.
        for (int i = 0; i < getItemCount(); i++) {
            if (viewType == items.get(i).getViewType()) {
                return items.get(i).createViewHolder(parent, viewType);
            }
        }
        throw new RuntimeException("wrong viewType");
    }

    public void bindViewHolder(ItemViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder, position);
    }

    public void detachViewHolder(ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // getAdapterPosition gives -1 for a row that is no longer in the adapter, and the bounds
        // check skips such holders.
        final int pos = holder.getAdapterPosition();
        if (pos < 0 || pos >= items.size())
            return;
        items.get(pos).onDetached();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public void addItem(C item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addItem(int index, C item) {
        items.add(index, item);
        notifyItemInserted(index);
    }

    public void removeItem(C item) {
        // The item must be in the list. Otherwise indexOf returns -1 and the removal throws
        // IndexOutOfBoundsException.
        removeItemAt(items.indexOf(item));
    }

    public void removeItemAt(int index) {
        items.remove(index);
        notifyItemRemoved(index);
    }

    public void removeRange(int start, int count) {
        int end = start + count;
        // A range that runs past the end is ignored as a whole. For example, start 2 with count 3
        // on 4 items gives end 5, and nothing is removed.
        if (end > items.size()) return;
        // Clearing the subList view removes those rows from items in place.
        items.subList(start, end).clear();
        notifyItemRangeRemoved(start, count);
    }

    public void appendItems(List<C> items) {
        if (items == null || items.size() == 0) return;
        this.items.addAll(items);
        // For example, appending 3 to 5 items reports 3 inserted at position 5.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void insertItems(int insertPos, List<C> items) {
        if (items == null || items.size() == 0) return;
        // insertPos must lie in 0..size, as List.addAll requires.
        this.items.addAll(insertPos, items);
        notifyItemRangeInserted(insertPos, items.size());
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

}

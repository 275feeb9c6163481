/*
 * A SlotItem row of type SlotAdapter.TYPE_HEADER that, when bound, forces its item view to the
 * height given through setHeight.
 */
package slots;

import widget.recycler.ItemViewHolder;
import widget.recycler.SlotAdapter;

import android.view.ViewGroup;

/**
 * The header row of SlotAdapter, shown at the height it was given.
 */
public class HeaderSlotItem extends SlotItem {

    /**
     * Zero, the default, or a negative value leaves the view's own height untouched at bind time.
     */
    private int height;

    public HeaderSlotItem(Object bean) {
        super(bean);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getViewType() {
        return SlotAdapter.TYPE_HEADER;
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        if (height > 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // A view with no layout params gets new ones at the full parent width and the set
            // height; otherwise only the height of the existing params changes.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                params.height = height;
            }
            holder.itemView.setLayoutParams(params);
        }
    }

}

/*
 * A SlotItem row whose view type is SlotAdapter.TYPE_ERROR; view creation and binding are left to
 * SlotItem.
 */
package slots;

import widget.recycler.SlotAdapter;

/**
 * The row SlotAdapter shows when there is nothing to list.
 */
public class EmptySlotItem extends SlotItem {

    public EmptySlotItem(Object bean) {
        super(bean);
    }

    @Override
    public int getViewType() {
        return SlotAdapter.TYPE_ERROR;
    }

}

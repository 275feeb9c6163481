/*
 * A SlotItem row that reports SlotAdapter.TYPE_PLACEHOLDER as its view type and keeps SlotItem's
 * view creation and empty binding.
 */
package slots;

import widget.recycler.SlotAdapter;

/**
 * The content row of SlotAdapter, standing in the list for a whole content view.
 */
public class ContentSlotItem extends SlotItem {

    public ContentSlotItem(Object bean) {
        super(bean);
    }

    @Override
    public int getViewType() {
        return SlotAdapter.TYPE_PLACEHOLDER;
    }

}

/*
 * A SlotItem row whose view type is SlotAdapter.TYPE_FOOTER; it inherits SlotItem's view creation
 * and does nothing on bind.
 */
package slots;

import widget.recycler.SlotAdapter;

/**
 * The loading row of SlotAdapter, shown below the rows already loaded.
 */
public class LoadingSlotItem extends SlotItem {

    public LoadingSlotItem(Object bean) {
        super(bean);
    }

    @Override
    public int getViewType() {
        return SlotAdapter.TYPE_FOOTER;
    }

}

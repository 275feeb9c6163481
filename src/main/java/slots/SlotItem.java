/*
 * Subclasses supply only getViewType. The view source set here through setView or setLayoutRes
 * decides what createViewHolder builds, and bindViewHolder does nothing unless a subclass
 * overrides it.
 */
package slots;

import widget.recycler.BaseItem;
import widget.recycler.ItemViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A placeholder row of SlotAdapter. It shows the view it was given, else inflates its layout;
 * with neither it is an empty row.
 */
public abstract class SlotItem extends BaseItem<Object> {

    private View view;
    private int layoutRes;

    public SlotItem(Object bean) {
        super(bean);
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // A set view wins over a layout resource, and each call wraps that same View instance in a
        // new holder.
        if (view != null) {
            return new ItemViewHolder(view);
        }
        // A layoutRes of zero means no layout was set. Inflating with attachToRoot false applies
        // the parent's layout params without attaching the view.
        if (layoutRes != 0) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(layoutRes, parent, false));
        }
        return new ItemViewHolder(new View(parent.getContext()));
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {

    }

}

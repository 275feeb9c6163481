/*
 * Contract each ItemAdapter row implements: view type, holder creation, binding and a detach
 * callback.
 */
package widget.recycler;

import android.view.ViewGroup;

public interface AdapterItem {

    int getViewType();

    ItemViewHolder createViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(ItemViewHolder holder, int position);

    void onDetached();

}

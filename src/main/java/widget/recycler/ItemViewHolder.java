/*
 * Holds one row's root view and caches child views by id, so findViewById runs once per id for
 * each holder. The typed finders and setText2 all go through findCachedView.
 */
package widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    private View rootView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        views = new SparseArray<>();
    }

    public View getRootView() {
        return rootView;
    }

    public View findView(int id) {
        return findCachedView(id);
    }


    public TextView findTextView(int id) {
        return findCachedView(id);
    }

    public ImageView findImageView(int id) {
        return findCachedView(id);
    }

    protected <V extends View> V findCachedView(int resId) {
        View view = views.get(resId);
        // A missing id is cached as null, which reads as absent, so it is looked up again on every
        // call.
        if (view == null) {
            view = rootView.findViewById(resId);
            views.put(resId, view);
        }
        // Unchecked cast: the type the caller expects must match the view, or the caller gets a
        // ClassCastException.
        return (V) view;
    }

    public void setText2(int resId, CharSequence s) {
        findTextView(resId).setText(s);
        // Visibility is only ever raised. Non-empty text makes the view VISIBLE, while null or
        // empty text leaves it as it was.
        if (!(s == null || s.length() <= 0)) {
            findTextView(resId).setVisibility(View.VISIBLE);
        }
    }

}

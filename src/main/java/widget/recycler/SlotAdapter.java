/*
 * Lets a list switch between four reused slot rows (loading, content, header and empty) alongside
 * ordinary items. Each slot has a boolean that follows whether it is in the list. The show methods
 * first drop the other slots, then append their own slot at the end. showContent, showLoading and
 * their View variants do this by clearing the whole list. showHeader, showHeaderView, showEmpty
 * and the replace methods instead remove only the slots, with clearSlots. clearSlots and
 * clearItems reset the flags, and ViewUtils.isIdle reads them.
 */
package widget.recycler;

import slots.ContentSlotItem;
import slots.EmptySlotItem;
import slots.HeaderSlotItem;
import slots.LoadingSlotItem;
import util.view.ViewUtils;

import android.view.View;

public class SlotAdapter extends ItemAdapter {

    /**
     * View-type values counted down from Integer.MAX_VALUE; for example, TYPE_HEADER is
     * 2147483646.
     */
    public static final int TYPE_HEADER = Integer.MAX_VALUE - 1;
    public static final int TYPE_FOOTER = Integer.MAX_VALUE - 2;
    public static final int TYPE_PLACEHOLDER = Integer.MAX_VALUE - 3;
    public static final int TYPE_ERROR = Integer.MAX_VALUE - 4;

    /**
     * The show, hide and clear methods set these flags alongside adding or removing the matching
     * slot.
     */
    private boolean headerShown = false;
    private boolean contentShown = false;
    private boolean loadingShown = false;
    private boolean emptyShown = false;

    /**
     * Each slot is one instance built with a null bean and reused across shows, so a view or
     * layout set on it stays until it is replaced.
     */
    private LoadingSlotItem loadingSlot = new LoadingSlotItem(null);
    private ContentSlotItem contentSlot = new ContentSlotItem(null);
    private HeaderSlotItem headerSlot = new HeaderSlotItem(null);
    private EmptySlotItem emptySlot = new EmptySlotItem(null);


    @Override
    protected void onBindItem(ItemViewHolder holder, int position) {

    }

    public void showContent() {
        // Clears every row, ordinary items included, before adding the content slot.
        clearItems();
        contentShown = true;
        addItem(contentSlot);
    }

    public void replaceContentAt(int pos) {
        replaceContentAt(pos, 0);
    }

    public void replaceContentAt(int pos, int layoutRes) {
        replaceContentAt(pos, layoutRes, null);
    }

    public void replaceContentAt(int pos, int layoutRes, View contentView) {
        // pos may equal size, in which case nothing is truncated. For example, with 5 rows, pos 3
        // removes rows 3 and 4, then any slot still before pos, and then appends the content slot.
        if (pos < 0 || pos > items.size()) return;
        removeRange(pos, items.size() - pos);
        clearSlots();
        contentShown = true;
        // A null contentView keeps the slot's previous view, but layoutRes is always overwritten,
        // with 0 from the shorter overloads.
        if (contentView != null) contentSlot.setView(contentView);
        contentSlot.setLayoutRes(layoutRes);
        addItem(contentSlot);
    }

    public void showContentView(View contentView) {
        showContentView(contentView, 0);
    }

    public void showContentView(View contentView, int layoutRes) {
        // A null view falls back to showContent, which keeps whatever view and layout the slot
        // already had.
        if (contentView == null) {
            showContent();
            return;
        }
        clearItems();
        contentShown = true;
        contentSlot.setLayoutRes(layoutRes);
        contentSlot.setView(contentView);
        addItem(contentSlot);
    }

    public void hideContent() {
        // The flag changes only when the slot was present.
        if (items.contains(contentSlot)) {
            removeItem(contentSlot);
            contentShown = false;
        }
    }

    public void showHeader() {
        // Returns early if the header is already in the list, leaving the flags and the other
        // slots as they are.
        if (items.contains(headerSlot)) return;
        clearSlots();
        addItem(headerSlot);
        headerShown = true;
    }

    public void showEmpty() {
        if (items.contains(emptySlot)) return;
        clearSlots();
        addItem(emptySlot);
        emptyShown = true;
    }

    public void hideEmpty() {
        if (items.contains(emptySlot)) {
            removeItem(emptySlot);
            emptyShown = false;
        }
    }

    public void showHeaderView(View headerView) {
        showHeaderView(headerView, 0);
    }

    public void showHeaderView(View headerView, int height) {
        if (headerView == null) return;
        // Unlike showHeader, there is no presence check here: clearSlots takes out any existing
        // header, so it is re-added at the end.
        clearSlots();
        // A height of 0 means the 80dp default, which is 160px at density 2. Any other value is
        // used as pixels.
        if (height == 0) {
            headerSlot.setHeight(ViewUtils.dpToPx(headerView.getContext(), 80));
        } else headerSlot.setHeight(height);
        headerSlot.setView(headerView);
        headerShown = true;
        addItem(headerSlot);
    }

    public void hideHeader() {
        if (items.contains(headerSlot)) {
            removeItem(headerSlot);
            headerShown = false;
        }
    }

    public boolean isHeaderShown() {
        return headerShown;
    }

    public void replaceLoadingAt(int pos) {
        replaceLoadingAt(pos, 0);
    }

    public void replaceLoadingAt(int pos, int layoutRes) {
        replaceLoadingAt(pos, layoutRes, null);
    }

    public void replaceLoadingAt(int pos, int layoutRes, View loadingView) {
        // Same range rules as replaceContentAt; rows from pos onward are removed before the slots.
        if (pos < 0 || pos > items.size()) return;
        removeRange(pos, items.size() - pos);
        clearSlots();
        loadingShown = true;
        // A null loadingView keeps the slot's previous view, while layoutRes is always replaced.
        if (loadingView != null) loadingSlot.setView(loadingView);
        loadingSlot.setLayoutRes(layoutRes);
        addItem(loadingSlot);
    }

    public void showLoadingView(View loadingView) {
        showLoadingView(loadingView, 0);
    }

    public void showLoadingView(View loadingView, int layoutRes) {
        // A null view falls back to showLoading, which keeps the slot's existing view.
        if (loadingView == null) {
            showLoading();
            return;
        }
        clearItems();
        loadingShown = true;
        loadingSlot.setView(loadingView);
        loadingSlot.setLayoutRes(layoutRes);
        addItem(loadingSlot);
    }

    public void showLoading() {
        clearItems();
        loadingShown = true;
        addItem(loadingSlot);
    }

    public void hideLoading() {
        if (items.contains(loadingSlot)) {
            removeItem(loadingSlot);
            loadingShown = false;
        }
    }

    public boolean isLoadingShown() {
        return loadingShown;
    }

    public boolean isContentShown() {
        return contentShown;
    }

    public boolean isEmptyShown() {
        return emptyShown;
    }

    // Removes every slot item without notifying the adapter.
    private void clearSlots() {
        // Each remove is guarded by contains, and List.remove(Object) takes out only the first
        // occurrence.
        if (items.contains(loadingSlot)) items.remove(loadingSlot);
        if (items.contains(contentSlot)) items.remove(contentSlot);
        if (items.contains(headerSlot)) items.remove(headerSlot);
        if (items.contains(emptySlot)) items.remove(emptySlot);
        // Resets all four flags at once, since none of the slots remains in the list.
        loadingShown = contentShown = headerShown = emptyShown = false;
    }

    @Override
    public void clearItems() {
        // The flags are reset before super clears the list and calls notifyDataSetChanged.
        contentShown = false;
        loadingShown = false;
        headerShown = false;
        emptyShown = false;
        super.clearItems();
    }
}

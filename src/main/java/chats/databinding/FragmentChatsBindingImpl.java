/*
 * Fills FragmentChatsBinding's view fields for R.layout.fragment_chats. The constructor walks the
 * root with mapBindings, which puts each view into a 14-slot array at the index sViewsWithIds
 * gives its id, with the root LinearLayout at index 0. The layout declares no variables or
 * observed fields, so setVariable, onFieldChange and executeBindings have nothing to apply. The
 * only state is mDirtyFlags: invalidateAll() sets it, executeBindings() clears it under the same
 * lock, and hasPendingBindings() reports it.
 */
package chats.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.drarotix.translate.R;

public class FragmentChatsBindingImpl extends FragmentChatsBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array. Each index from 1 to 13
        // appears once, and index 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hands_sp_left, 1);
        sViewsWithIds.put(R.id.hands_go_back, 2);
        sViewsWithIds.put(R.id.hands_sp_right, 3);
        sViewsWithIds.put(R.id.hands_user_center, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.iv_keyboard_cn, 6);
        sViewsWithIds.put(R.id.left_flag, 7);
        sViewsWithIds.put(R.id.iv_huatong_cn, 8);
        sViewsWithIds.put(R.id.left_name, 9);
        sViewsWithIds.put(R.id.iv_keyboard_en, 10);
        sViewsWithIds.put(R.id.right_flag, 11);
        sViewsWithIds.put(R.id.iv_huatong_en, 12);
        sViewsWithIds.put(R.id.right_name, 13);
    }
    /**
     * -1 starts with every bit set, until invalidateAll() narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    public FragmentChatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root plus the 13 mapped views. sIncludes is null, so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentChatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not array order, so each index must
        // match the id mapped in sViewsWithIds. For example, goBackButton takes bindings[2]
        // because R.id.hands_go_back maps to 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.support.v7.widget.AppCompatSpinner) bindings[1]
            , (android.support.v7.widget.AppCompatSpinner) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the layout's root, cast to LinearLayout, so the layout's top view must be one.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so a later bind() on the same view can return it
        // instead of mapping again.
        setRootTag(root);
        // A new binding starts dirty and schedules a rebind, so it reports pending work until its
        // first executeBindings().
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set. hasPendingBindings() reports pending work while any bit
                // remains set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind was requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id is not checked, so every variableId, known or not, reports success and the value
        // is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports no change, which fits a binding constructed with zero local
        // fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is updated from these flags. Clearing mDirtyFlags is what makes
        // hasPendingBindings() return false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock as invalidateAll(), so a
            // concurrent reset is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

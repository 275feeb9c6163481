/*
 * Maps layout ids to data binding classes and back: getDataBinder turns the inflated root of
 * fragment_chats into a FragmentChatsBindingImpl, getLayoutId maps a root tag to its layout, and
 * every other layout or tag gets null or 0.
 */
package android.databinding;

import android.view.View;

import chats.databinding.FragmentChatsBindingImpl;

import com.drarotix.translate.R;

/**
 * The layout-to-binding map the data binding compiler generates for each app, as DataBindingUtil
 * of library 1.3.1 calls it. The only binding layout is R.layout.fragment_chats, whose root
 * carries the tag "layout/fragment_chats_0".
 */
class DataBinderMapper {

    /**
     * The app's minSdkVersion; ViewDataBinding keeps its binding in a view tag id from 14 up.
     */
    static final int TARGET_MIN_SDK = 19;

    /**
     * One constant serves both lookups, so getDataBinder and getLayoutId always agree on the tag.
     */
    private static final String FRAGMENT_CHATS_TAG = "layout/fragment_chats_0";

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_chats) {
            Object tag = view.getTag();
            if (FRAGMENT_CHATS_TAG.equals(tag)) {
                return new FragmentChatsBindingImpl(bindingComponent, view);
            }
            // Any other tag, null included, throws here instead of returning null, so a wrong root
            // fails at once.
            throw new IllegalArgumentException("The tag for fragment_chats is invalid. Received: " + tag);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Always null, so no layout is bound from several root views.
        return null;
    }

    int getLayoutId(String tag) {
        if (FRAGMENT_CHATS_TAG.equals(tag)) {
            return R.layout.fragment_chats;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // BR holds only _all (0): no layout declares variables.
        return id == 0 ? "_all" : null;
    }

}

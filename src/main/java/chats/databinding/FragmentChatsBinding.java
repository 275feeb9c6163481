/*
 * Holds typed references to the thirteen views of R.layout.fragment_chats, so callers reach them
 * as fields instead of calling findViewById. The views are two spinners, the go-back and
 * user-center buttons, a RecyclerView for the chat rows, and for each side a flag, a name, a
 * huatong icon and a keyboard icon. The static inflate overloads inflate that layout through
 * DataBindingUtil, and bind wraps a view that already holds it. Overloads without a
 * DataBindingComponent fall back to DataBindingUtil.getDefaultComponent(). The class is abstract:
 * FragmentChatsBindingImpl maps the views and passes them to the constructor.
 */
package chats.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotix.translate.R;

public abstract class FragmentChatsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView goBackButton;
    @NonNull
    public final AppCompatSpinner leftSpinner;
    @NonNull
    public final AppCompatSpinner rightSpinner;
    @NonNull
    public final ImageView userCenterButton;
    @NonNull
    public final ImageView huatongCnIcon;
    @NonNull
    public final ImageView huatongEnIcon;
    @NonNull
    public final ImageView keyboardCnIcon;
    @NonNull
    public final ImageView keyboardEnIcon;
    @NonNull
    public final ImageView leftFlag;
    @NonNull
    public final TextView leftName;
    @NonNull
    public final RecyclerView chatRecyclerView;
    @NonNull
    public final ImageView rightFlag;
    @NonNull
    public final TextView rightName;
    /**
     * _localFieldCount is the number of observable fields the binding watches, and the subclass
     * passes 0. Each view argument is stored as given into a final field, so the references are
     * set once and never change.
     */
    protected FragmentChatsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView goBackButton, AppCompatSpinner leftSpinner, AppCompatSpinner rightSpinner
        , ImageView userCenterButton, ImageView huatongCnIcon, ImageView huatongEnIcon
        , ImageView keyboardCnIcon, ImageView keyboardEnIcon, ImageView leftFlag, TextView leftName
        , RecyclerView chatRecyclerView, ImageView rightFlag, TextView rightName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goBackButton = goBackButton;
        this.leftSpinner = leftSpinner;
        this.rightSpinner = rightSpinner;
        this.userCenterButton = userCenterButton;
        this.huatongCnIcon = huatongCnIcon;
        this.huatongEnIcon = huatongEnIcon;
        this.keyboardCnIcon = keyboardCnIcon;
        this.keyboardEnIcon = keyboardEnIcon;
        this.leftFlag = leftFlag;
        this.leftName = leftName;
        this.chatRecyclerView = chatRecyclerView;
        this.rightFlag = rightFlag;
        this.rightName = rightName;
    }
    @NonNull
    public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // DataBindingUtil picks the binding class by the layout id, which is why the result can be
        // cast to this type.
        return (FragmentChatsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_chats, null, false, component);
    }
    @NonNull
    public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentChatsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_chats, root, attachToRoot, component);
    }
    public static FragmentChatsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects a view inflated from R.layout.fragment_chats. The layout id passed to bind tells
     * DataBindingUtil which binding to build for it.
     */
    public static FragmentChatsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentChatsBinding)bind(component, view, R.layout.fragment_chats);
    }
}

/*
 * ButterKnife view binder for ShareDialog. The constructor finds five required views in the source
 * view by id. It gives each one a debouncing click listener that forwards to target.onViewClicked
 * and keeps a reference to it. unbind clears those listeners and references once, and a second
 * call throws.
 */
package com.drarotix.translate.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
    protected T target;

    private View wxView;

    private View momentView;

    private View weiboView;

    private View urlView;

    private View closeView;

    @UiThread
    public ShareDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found in source, using this description in
        // the message.
        view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onViewClicked'");
        wxView = view;
        // The debouncing listener ignores repeated clicks until the main loop runs again, so a
        // double tap cannot start two shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_moment, "method 'onViewClicked'");
        momentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_wb, "method 'onViewClicked'");
        weiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_url, "method 'onViewClicked'");
        urlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so this guard turns a second call into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing each listener drops the anonymous class that holds target, so the views no
        // longer keep the dialog reachable.
        wxView.setOnClickListener(null);
        wxView = null;
        momentView.setOnClickListener(null);
        momentView = null;
        weiboView.setOnClickListener(null);
        weiboView = null;
        urlView.setOnClickListener(null);
        urlView = null;
        closeView.setOnClickListener(null);
        closeView = null;


        this.target = null;
    }
}

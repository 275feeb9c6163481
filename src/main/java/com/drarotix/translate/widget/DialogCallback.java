/*
 * Lifecycle hooks for a dialog: shown, dismissed, and returning a string input.
 */
package com.drarotix.translate.widget;

public interface DialogCallback {

    void onShow();

    void onDismiss();

    void onResult(String input);

}

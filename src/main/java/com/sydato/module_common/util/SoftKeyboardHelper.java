/*
 * Watches layout passes of a root view and tells a listener when the soft keyboard appears or
 * disappears, inferred from how much of the root lies below the visible window frame.
 */
package com.sydato.module_common.util;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * This class is used to watch the keyboard state of a given activity, given the root content layout
 *
 */
public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Listener {

        void onKeyboardDeployed();

        void onKeyboardDismissed();

    }

    protected final Listener listener;

    Integer lastKeyboardHeight = null;

    final ViewGroup rootLayout;

    public SoftKeyboardHelper(ViewGroup rootLayout, Listener listener) {
        this.rootLayout = rootLayout;
        this.listener = listener;

        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(r);

        // For example, a root 1920 px tall with a visible frame ending at 1200 gives 720, read as
        // deployed; 0 or less reads as dismissed.
        int keyboardHeight = rootLayout.getHeight() - r.bottom;

        // The first layout only records a baseline, so no callback fires for the initial state.
        if (lastKeyboardHeight == null) {
            lastKeyboardHeight = keyboardHeight;
            return;
        }

        if (lastKeyboardHeight == keyboardHeight) {
            return;
        }

        lastKeyboardHeight = keyboardHeight;

        if (lastKeyboardHeight > 0) {
            listener.onKeyboardDeployed();
        } else {
            listener.onKeyboardDismissed();
        }
    }

}

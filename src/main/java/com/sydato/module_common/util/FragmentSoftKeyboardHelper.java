package com.sydato.module_common.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * A SoftKeyboardHelper over a fragment's root view: it stops watching once that view leaves the
 * window, so a destroyed fragment view is not told of the keyboard.
 */
public class FragmentSoftKeyboardHelper extends SoftKeyboardHelper {

    public FragmentSoftKeyboardHelper(ViewGroup rootLayout, Listener listener) {
        super(rootLayout, listener);
        rootLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(FragmentSoftKeyboardHelper.this);
                view.removeOnAttachStateChangeListener(this);
            }
        });
    }
}

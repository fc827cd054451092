package com.sydato.ui.util;

import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutUtil {

    /** Runs action once, after the view's next layout pass (when its size is known). */
    public static void afterLayout(final View view, final Runnable action) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }
}

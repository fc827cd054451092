package com.sydato.ui.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a state-list background of flat colors.
 */
public class StateListDrawableUtil {

    /**
     * states[i] shows colors[i]. The first matching state set wins, so an empty set, which
     * matches every state, belongs last.
     */
    public static StateListDrawable fromStates(int[][] states, int[] colors) {
        if (states.length != colors.length) {
            throw new IllegalArgumentException("One color per state set");
        }
        StateListDrawable drawable = new StateListDrawable();
        for (int i = 0; i < states.length; i++) {
            drawable.addState(states[i], new ColorDrawable(colors[i]));
        }
        return drawable;
    }
}

package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The current user's avatar, as the profile menu item's action view shows it.
 */
public class CurrentUserView extends CircularUserImageView {

    public CurrentUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.ui.R;

/**
 * Empty state that shows its Guidebook image only in the app's own space. In any other current
 * space it shows the plain image, tinted like the rest of that space.
 */
public class SpaceAwareEmptyState extends ComponentEmptyState {

    public SpaceAwareEmptyState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the super constructor too, so it reads no fields of this class. Without a
     * current space, or before SpacesManager is set up, the app's own space is assumed.
     */
    @Override
    protected boolean isGuidebookSpace() {
        Space current;
        try {
            current = SpacesManager.get().getCurrentSpace();
        } catch (IllegalStateException e) {
            return true;
        }
        return current == null || getContext().getString(R.string.space_uid).equals(current.getUid());
    }
}

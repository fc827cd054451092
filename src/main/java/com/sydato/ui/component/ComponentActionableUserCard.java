/*
 * Builds the card's view tree in code: a vertical, horizontally centred column inside a white
 * frame, holding the close text, avatar, title, subtitle and action button from top to bottom. The
 * constructor sets each part once as a protected final field, so subclasses read and fill them
 * after super returns but cannot replace them.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.util.DimensionUtil;

/**
 * A card about one user with an action: the user's avatar, a title and subtitle, an action button
 * and a close button. Subclasses fill the parts and react to the buttons.
 */
public class ComponentActionableUserCard extends FrameLayout {

    protected final CircularUserImageView userAvatar;
    protected final TextView title;
    protected final TextView subtitle;
    protected final ComponentButton action;
    protected final TextView closeButton;

    public ComponentActionableUserCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // 16dp is converted to pixels for this device's density and used on all four sides of the
        // column.
        int padding = DimensionUtil.dpToPx(context, 16f);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);

        closeButton = new TextView(context);
        closeButton.setText(R.string.CLOSE);
        closeButton.setClickable(true);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Gravity END puts the close text on the trailing edge, even though the column centres its
        // other children.
        closeParams.gravity = Gravity.END;
        content.addView(closeButton, closeParams);

        // The avatar is a fixed 56dp square, which CircularUserImageView clips to a circle.
        int avatarSize = DimensionUtil.dpToPx(context, 56f);
        // It is created with null attributes, so only the view's defaults and the oval set in its
        // constructor apply.
        userAvatar = new CircularUserImageView(context, null);
        content.addView(userAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));

        title = new TextView(context);
        title.setTextSize(18f);
        title.setGravity(Gravity.CENTER);
        content.addView(title);

        subtitle = new TextView(context);
        subtitle.setGravity(Gravity.CENTER);
        content.addView(subtitle);

        action = new ComponentButton(context, null);
        content.addView(action);

        // The column fills the card's width and wraps its content in height.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
